/*
 * Holds the app-wide constants that other classes share: integer codes for dialogs, alerts,
 * activity requests, intents and small state machines; string keys and file names for stored
 * settings and image-cache entries; layout sizes; prices; and a few compile-time switches. Almost
 * every member is a static final primitive or String with a constant initializer, so javac copies
 * its value into each class that reads it, and changing one means recompiling those readers as
 * well. The storage paths are different: they are computed once, when the class is first
 * initialized, from the platform's external storage directory. The non-final statics (the ItemNum
 * counters and workDir) are shared mutable state that other code must assign before reading; until
 * then they hold 0 and null.
 */
package com.velvavan.MustacheBooth;

import android.os.Environment;

import java.io.File;

/**
 * Every member is static, so an instance of this class carries no state; the compiler-supplied
 * constructor is never needed to reach any value here.
 */
public class Const {

    /**
     * 8388607 is 2^23 − 1, the largest value that fits in 23 bits. HALF_MAX_VALUE is that number
     * halved with integer rounding down (8388607 / 2 = 4194303), which also equals 2^22 − 1.
     */
    public static final int MAX_VALUE = 8388607;
    public static final int HALF_MAX_VALUE = 4194303;
	public static final String NULLSTRING = "";
	/**
	 * The dot is part of each extension constant, so a name is built by plain concatenation, for
	 * example "items" + DOT_PLIST gives "items.plist".
	 */
	public static final String DOT_PLIST = ".plist";
	public static final String DOT_TABLE = ".table";
	public static final String CommonDataName = "MPFace.data";
	public static final String DEF_FACE_NAME = "def_face";
	/**
	 * Kept as floats so ratios and scale factors computed from them do not truncate; 320 / 480
	 * gives a width-to-height ratio of about 0.667 rather than the integer 0.
	 */
	public static final float DEF_IMG_WIDTH = 320;
	public static final float DEF_IMG_HEIGHT = 480;
	public static final String DATA_NUM_KEY = "znum";
	/**
	 * PARAM_SUFFIX and BG_IMG_SUFFIX both end in DATA_SUFFIX, so a name test using
	 * endsWith(DATA_SUFFIX) also matches parameter and background files; test the longer suffixes
	 * first when the kinds must be told apart. ZIP_SUFFIX does not end in DATA_SUFFIX, so zipped
	 * files are not caught by that test.
	 */
	public static final String DATA_SUFFIX = ".data";
	public static final String ZIP_SUFFIX = ".data.zip";
	public static final String PARAM_SUFFIX = "_params.data";
	/**
	 * Two thumbnail suffixes exist, one per image format; code that looks for a thumbnail by name
	 * must try the one matching the format it was written in.
	 */
	public static final String THUMB_SUFFIX = "_thumb.png";
	public static final String THUMB_SUFFIX_JPG = "_thumb.jpg";
	public static final int THUMB_SIZE = 64;
	public static final String BG_IMG_SUFFIX = "_bg.data";
	/**
	 * DATA_TABLE_NAME equals DATA_TABLE_PREFIX + "Zlist" + DOT_TABLE, but it is written out as one
	 * literal, so editing the prefix or extension constant does not change it; all three must be
	 * kept in step by hand.
	 */
	public static final String DATA_TABLE_PREFIX = "VelvaVan.MustacheBooth.";
	public static final String DATA_TABLE_NAME = "VelvaVan.MustacheBooth.Zlist.table";
    /**
     * "zdata_" is itself a prefix of "zdata_place_", so startsWith(FACE_TABLE_KEY_PREF) is true
     * for place keys too; check FACE_TABLE_KEY_PREF_PLACE first when the two kinds of key need
     * separating.
     */
    public static final String FACE_TABLE_KEY_PREF = "zdata_";
    public static final String FACE_TABLE_KEY_PREF_PLACE = "zdata_place_";
	/**
	 * The error codes occupy 200–202, 209 and 210; they are plain ints, so nothing stops them from
	 * being compared with codes from the alert or dialog groups that reuse the same numbers.
	 */
	public static final int ERROR_NOFACE = 210;
	public static final int ERROR_NO_INTERNET_CONNECTION = 200;
	public static final int ERROR_OTHER = 201;
	public static final int ERROR_REQUEST = 202;
	public static final int ERROR_UNKNOWN = 209;
	/**
	 * Progress dialog ids come in three bands: 1–3 here, 11–16 just below, and a 300-range group
	 * (301–308) spread across this class; a new id should avoid all of them.
	 */
	public static final int PROGRESS_DIALOG_GENENV = 1;
	public static final int PROGRESS_DIALOG_LOADFACE = 2;
	public static final int PROGRESS_DIALOG_DL = 3;
	public static final int PROGRESS_DIALOG = 305;
	/**
	 * These match the platform's ViewGroup.LayoutParams values: −1 is MATCH_PARENT (also named
	 * FILL_PARENT) and −2 is WRAP_CONTENT, so they can be passed directly as a width or height.
	 */
	public static final int FP = -1;
	public static final int WC = -2;
	public static final int PROGRESS_DIALOG_CHANGE = 11;
	public static final int PROGRESS_DIALOG_CAPTURING = 12;
	public static final int PROGRESS_DIALOG_MOVIE_GENERATING = 13;
	public static final int PROGRESS_DIALOG_SHARE_UPLOADING = 14;
	public static final int PROGRESS_FACEBOOK_REQUEST = 15;
	public static final int PROGRESS_FACEBOOK_IMAGES_DOWNDLOADING = 16;
	public static final int PROGRESS_DIALOG_BLANK = 307;
	public static final int PROGRESS_DIALOG_BLANC = 308;
	public static final float LOGO_THIS_APP_HEIGHT = 17f;
	/**
	 * Evaluated by javac as the float 17 / 133, about 0.128, so it is height divided by width; the
	 * logo's width follows as height / aspect, giving 17 / 0.128 ≈ 133.
	 */
	public static final float LOGO_THIS_APP_ASPECT = LOGO_THIS_APP_HEIGHT/133f;
	public static final float LOGO_YOURZOMBIES_HEIGHT = 36f;
	public static final float APPSBAR_HEIGHT = 78f;
	/**
	 * Keys of the form "key.x.y" are names, not values. If a key is used for saved data, renaming
	 * it leaves anything already stored under the old text unreachable.
	 */
	public static final String KEY_ORIENTATION = "key.orientation";
	public static final String KEY_MATRIX_ELEMENTS = "key.matrix.elements";
	public static final String KEY_EXIF_ORIENTATION = "key.exif.orientation";
	public static final String KEY_IMAGE_BMP = "key.image.bmp";
	/**
	 * Skin and eyes start at index 0, while mouth, scar and special start at −1, which lies
	 * outside any 0-based index and so must be checked before it is used to index an array.
	 */
	public static final int DEFAULT_INDEX_SKIN = 0;
	public static final int DEFAULT_INDEX_EYES = 0;
	public static final int DEFAULT_INDEX_MOUTH = -1;
	public static final int DEFAULT_INDEX_SCAR = -1;
	public static final int DEFAULT_INDEX_SPECIAL = -1;
	public static final String KEY_IMAGE_DATA = "key.image.data";
	public static final String KEY_IMAGE_PARAMS = "key.image.params";
	public static final String KEY_JPEG_NAME = "key.jpeg.name" ;
	public static final String KEY_JPEG_NAME_SAVE = "key.jpeg.name.save" ;
	public static final String KEY_JPEG_NAME_TMP = "key.jpeg.name.tmp" ;
	public static final String KEY_JPEG_URL = "key.jpeg.url" ;
	public static final String KEY_IMAGE_DIRECTION = "key.image.direction" ;
	public static final String KEY_IMAGE_WIDTH = "key.image.width" ;
	public static final String KEY_IMAGE_HEIGHT = "key.image.height" ;
	/**
	 * One key per item category; the eyes key has two companions below (the inner-eye count and
	 * the saved inner-eye value), so changes to eye handling may need all three.
	 */
	public static final String KEY_ITEM_PLIST_SKIN = "key.item.plist.skin" ;
	public static final String KEY_ITEM_PLIST_EYES = "key.item.plist.eyes" ;
	public static final String KEY_ITEM_PLIST_MOUTH = "key.item.plist.mouth" ;
	public static final String KEY_ITEM_PLIST_SCAR = "key.item.plist.scar" ;
	public static final String KEY_ITEM_PLIST_SPECIAL = "key.item.plist.special" ;
	public static final String KEY_ITEM_PLIST_SP_NUM = "key.item.plist.sp.num";
	public static final String KEY_ITEM_PLIST_EYEIN_NUM = "key.item.plist.eyein.num";
	public static final String KEY_ITEM_PLIST_EYES_IN_SAVED = "key.item.plist.eyes.in.saved";
	public static final String KEY_EDIT2_MOVE_X = "key.edit2.move.x";

	public static final int zomVoiceMax = 4 ;
	/**
	 * Every pair is Off = 0 and On = 1, so each state holds the same two values; the numbering
	 * goes 0–3 and then jumps to 14–16, and no constants exist for the numbers in between.
	 */
	public static final int IdleState0Off = 0;
	public static final int IdleState0On = 1;
	public static final int IdleState1Off = 0;
	public static final int IdleState1On = 1;
	public static final int IdleState2Off = 0;
	public static final int IdleState2On = 1;
	public static final int IdleState3Off = 0;
	public static final int IdleState3On = 1;
	public static final int IdleState14Off = 0;
	public static final int IdleState14On = 1;
	public static final int IdleState15Off = 0;
	public static final int IdleState15On = 1;
	public static final int IdleState16Off = 0;
	public static final int IdleState16On = 1;
	public static final int CatchState0Off = 0;
	public static final int CatchState0On = 1;
    /**
     * The bite states run 0 to 4 with no gaps, so a value can be range-checked with 0 ≤ s ≤
     * BiteStateReleaseFailed.
     */
    public static final int BiteStateIdle = 0;
    public static final int BiteStateFollow = 1;
    public static final int BiteStateCatch = 2;
    public static final int BiteStateRelease = 3;
    public static final int BiteStateReleaseFailed = 4;
    /**
     * Sound states are consecutive from 0 (SND_NOTHING) to 5 (SND_STOPPED), so a freshly zeroed
     * int field reads as SND_NOTHING.
     */
    public static final int SND_NOTHING = 0;
    public static final int SND_PREPARED = 1;
    public static final int SND_PLAYING = 2;
    public static final int SND_COMPLETE = 3;
    public static final int SND_PAUSED = 4;
    public static final int SND_STOPPED = 5;

    /**
     * Request codes run 501–512 in order, then 551 is declared before 550; codes are compared by
     * value, so the order of declaration has no effect.
     */
    public static final int REQUEST_OPEN = 501;
	public static final int REQUEST_DISP = 502;
	public static final int REQUEST_NEW = 503;
	public static final int REQUEST_PHOTO_LIBRARY = 504;
	public static final int REQUEST_CAMERA = 505;
	public static final int REQUEST_IMAGE_CONFIRM = 506;
	public static final int REQUEST_NAME = 507;
	public static final int REQUEST_TWITTER_AUTH = 508;
	public static final int REQUEST_PICK_CONTACT = 509;
	public static final int REQUEST_SEND_EMAIL = 510;
	public static final int REQUEST_GOOGLE_TASK = 511;
	public static final int REQUEST_PURCHASE_REQUEST = 512;
	public static final int REQUEST_KDDI_ID_PASS = 551;
	public static final int REQUEST_KDDI_MARKET_APP_DOWNLOAD = 550;

	/**
	 * Animation states 0–5; as with the sound states, an int that has not been assigned starts at
	 * 0, which is AnimationStateStatic.
	 */
	public static final int AnimationStateStatic = 0;
	public static final int AnimationStateFadeIn = 1;
	public static final int AnimationStateHorrorStatic = 2;
	public static final int AnimationStateChanging = 3;
	public static final int AnimationStateFadeOut = 4;
	public static final int AnimationStateCustomize = 5;

	/**
	 * Installation states go from 0 (none) to 3 (new), and the two update states sit between them,
	 * so a numeric comparison such as state ≥ NEAR_UPDATE covers both updates and a new install.
	 */
	public static final int INSTALLATION_STATE_NONE = 0;
	public static final int INSTALLATION_STATE_NEAR_UPDATE = 1;
	public static final int INSTALLATION_STATE_FAR_UPDATE = 2;
	public static final int INSTALLATION_STATE_NEW = 3;
	/**
	 * Stored-settings file names follow the pattern DATA_TABLE_PREFIX + name + DOT_PLIST, written
	 * out in full rather than concatenated.
	 */
	public static final String APP_INSTALLATION_PREFFERENCE = "VelvaVan.MustacheBooth.allinstall.plist";

	public final static String PRESENT_PREF_MAIN = "VelvaVan.MustacheBooth.present.main.plist";
	/**
	 * These two values do not start with DATA_TABLE_PREFIX, so any code that selects names by that
	 * prefix does not pick them up.
	 */
	public final static String PRESENT_INSTALL_PREF_APP = "MotoinPortrait.MustacheBooth.install.present.app";
	public final static String PRESENT_TIME_PREF_APP = "MotoinPortrait.MustacheBooth.time.present.app";


	/**
	 * Item kinds run 0 to 8 with no gaps, which lets a kind serve directly as an index into a
	 * nine-slot array; EyesOut/EyesIn (3, 4) and Special0/Special1 (7, 8) are separate kinds, not
	 * sub-values of Eyes and Special.
	 */
	public static final int ItemKindSkin = 0;
	public static final int ItemKindMouth = 1;
	public static final int ItemKindEyes = 2;
	public static final int ItemKindEyesOut = 3;
	public static final int ItemKindEyesIn = 4;
	public static final int ItemKindScar = 5;
	public static final int ItemKindSpecial = 6;
	public static final int ItemKindSpecial0 = 7;
	public static final int ItemKindSpecial1 = 8;

	/**
	 * Draw-part kinds are a separate 0–4 numbering from ItemKind, so the two sets of values must
	 * not be mixed even though their ranges overlap.
	 */
	public static final int DRAW_PARTS_KIND_EYEBASE = 0;
	public static final int DRAW_PARTS_KIND_TEETH = 1;
	public static final int DRAW_PARTS_KIND_GLASS = 2;
	public static final int DRAW_PARTS_KIND_HIGE = 3;
	public static final int DRAW_PARTS_KIND_HAIR = 4;

    public static final String DATE_PREFERENCE = "VelvaVan.MustacheBooth.date.plist";
    /**
     * Unlike most keys here, these two have no "key." prefix; they are the literal strings
     * "accessToken" and "accessTokenSecret".
     */
    public static final String KEY_TW_ACCESSTOKEN_SECRET = "accessTokenSecret";
    public static final String KEY_TW_ACCESSTOKEN = "accessToken";

    public static final String FB_APP_ID = "YOUR_FACEBOOK_APP_ID";

    /**
     * COIN_ITEM_ID_PREFF is the leading text of both COIN_ITEM_COMMODITY_ID and COIN_ITEM_SUMMARY,
     * so startsWith(COIN_ITEM_ID_PREFF) matches both.
     */
    public static final String COIN_ITEM_COMMODITY_ID = "MPZBCO.....commodity-id";
    public static final String COIN_ITEM_ID_PREFF = "MPZBCO";
    public static final String COIN_ITEM_SUMMARY = "MPZBCO.....summary";

    // item counts per kind, filled in at run time
    public static int ItemNumMouth;
    /**
     * Like ItemNumMouth, these counters are 0 when the class is loaded, so a loop bounded by one
     * of them runs zero times until some other code assigns the real count.
     */
    public static int ItemNumSkin;
    public static int ItemNumEyes;
    public static int ItemNumEyesOut;
    public static int ItemNumEyesIn;
    public static int ItemNumSp0;
    public static int ItemNumSp1;
    public static int ItemNumScar;
    public static int ItemNumSp;

    /**
     * Completes the 300-range progress ids; 305, 307 and 308 are declared earlier, so the full
     * band is 301–308.
     */
    public final static int PROGRESS_DIALOG_SAVE = 301 ;
    public final static int PROGRESS_DIALOG_VIDEO = 302 ;
    public final static int PROGRESS_DIALOG_INITIALIZING = 303 ;
    public final static int PROGRESS_DIALOG_VIDEO_SYNTH = 304 ;
    public final static int PROGRESS_DIALOG_RECOG = 306 ;

    // RelativeLayout rule values
    public final static int RL_PL = 9 ;
    /**
     * These match the platform's RelativeLayout rule numbers: RL_PL (9) is ALIGN_PARENT_LEFT, then
     * ALIGN_PARENT_TOP (10), ALIGN_PARENT_RIGHT (11), ALIGN_PARENT_BOTTOM (12), CENTER_HORIZONTAL
     * (14) and CENTER_VERTICAL (15); 13, CENTER_IN_PARENT, has no constant.
     */
    public final static int RL_PT = 10 ;
    public final static int RL_PR = 11 ;
    public final static int RL_PB = 12 ;
    public final static int RL_CH = 14 ;
    public final static int RL_CV = 15 ;
    /**
     * Bar heights are floats so that fractional sizes such as 151.5 are kept exactly before they
     * are scaled into pixels.
     */
    public final static float BTMBAR_HEIGHT = 58 ;
    public final static float BTMBAR_HEIGHT_L = 84 ;
    public final static float BTMBAR_HEIGHT_S = 151.5f ;
    public final static float TOPBAR_HEIHGT = 50 ;
    /**
     * The back and edit buttons use the same size (50 by 30) and a 4-unit margin, one measured
     * from the left edge and the other from the right, so they sit as mirror images.
     */
    public final static float BACK_BTN_LEFT_MARGIN = 4 ;
    public final static float BACK_BTN_HEIGHT = 30 ;
    public final static float BACK_BTN_WIDTH = 50 ;
    public final static float EDIT_BTN_RIGHT_MARGIN = 4 ;
    public final static float EDIT_BTN_HEIGHT = 30 ;
    public final static float EDIT_BTN_WIDTH = 50 ;

    public static final String APPLICATION_NAME = "MustacheBooth" ;

    /**
     * Not final and not derived from the sdcard paths below; it stays null until some other code
     * assigns it, so reading it first requires a null check.
     */
    public static  String workDir ;

	public static final int SYNTH_SCCS = 211;
	/**
	 * Constant booleans like these let javac leave out any if-block guarded by a false one, so
	 * changing a flag changes which code is compiled in, not just run-time behaviour.
	 */
	public static final boolean SYNTH_WITH_EDIT = true;
	public static final boolean IMAGE_MODIFY_ON_EDIT = true;

    /**
     * Resolved once, at class initialization, because this is not a compile-time constant. Reading
     * only inlined constants from this class does not trigger initialization; the first read of a
     * field like this one does.
     */
    public static final File sdcardDir = Environment.getExternalStorageDirectory() ;

    /**
     * These initializers are evaluated top to bottom and each uses one declared above it, so they
     * cannot be moved above their sources (Java rejects the forward reference). For example, with
     * storage at /storage/emulated/0, sdcardAppWorkDir becomes
     * /storage/emulated/0/MustacheBooth/data/work.
     */
    public static final String sdcardAppDir = sdcardDir + "/" +APPLICATION_NAME ;
    public static final String sdcardAppDataDir = sdcardAppDir+"/data" ;
    public static final String sdcardAppSnapshotDir = sdcardAppDir+"/snapshot" ;
    public static final String sdcardAppWorkDir = sdcardAppDataDir+"/work" ;
    public static final String sdcardAppImageDir = sdcardAppDir+"/images" ;

    public static final String KEY_RETURN_INSTRUCTION = "key.return.instruction" ;

    public static final String KEY_SHARE_PHOTO_TWITTER_ON = "key.share.photo.twitter.on" ;
    public static final String KEY_SHARE_PHOTO_FACEBOOK_ON = "key.share.photo.facebook.on" ;
    public static final String KEY_SHARE_PHOTO_EMAIL_ON = "key.share.photo.email.on" ;
    public static final String KEY_SHARE_PHOTO_SAVE_ON = "key.share.photo.save.on" ;
    public static final String KEY_SHARE_PHOTO_EMAIL_ADDRESSES = "key.share.photo.email.addresses" ;
    public static final String KEY_SHARE_MOVIE_YOUTUBE_ON = "key.share.movie.youtube.on" ;
    public static final String KEY_SHARE_MOVIE_FACEBOOK_ON = "key.share.movie.facebook.on" ;
    public static final String KEY_SHARE_MOVIE_EMAIL_ON = "key.share.movie.email.on" ;
    public static final String KEY_SHARE_MOVIE_SAVE_ON = "key.share.movie.save.on" ;
    public static final String KEY_SHARE_MOVIE_EMAIL_ADDRESSES = "key.share.movie.email.addresses" ;
    /**
     * The confirm-screen keys carry screen and bitmap sizes and their ratio together, so a writer
     * should set all of them or the reader may mix old and new values.
     */
    public static final String KEY_CONFIRM_SCREEN_W = "key.confirm.screen.w" ;
    public static final String KEY_CONFIRM_SCREEN_H = "key.confirm.screen.h" ;
    public static final String KEY_CONFIRM_REPLACE_WH = "key.confirm.replace.wh" ;
    public static final String KEY_CONFIRM_REF_BMP_SIZE = "key.confirm.ref.bmp.size" ;
    public static final String KEY_CONFIRM_REF_SCREEN_SIZE = "key.confirm.ref.screen.size" ;
    public static final String KEY_CONFIRM_SCREEN_BMP_RATIO = "key.confirm.screen.bmp.ratio" ;
    public static final String KEY_IMAGE_INPUT_SELECT = "key.image.input.select" ;
    public static final String KEY_CONFIRM_RESULT_MAJOR = "key.confirm.result.major" ;
    public static final String KEY_CAMERA_OR_ALBUM = "key.camera.or.album" ;
    public static final String KEY_MOVIE_PATH = "key.movie.path" ;
    public static final String KEY_MOVIE_TMP_PATH = "key.movie.tmp.path" ;

    public static final String KEY_SHARE_MOVIE_YOUTUBE_VALID = "key.share.movie.youtube.valid" ;
    public static final String KEY_SHARE_MOVIE_FACEBOOK_VALID = "key.share.movie.facebook.valid" ;
    public static final String KEY_SHARE_PHOTO_TWITTER_VALID = "key.share.photo.twitter.valid" ;
    public static final String KEY_SHARE_PHOTO_FACEBOOK_VALID = "key.share.photo.facebook.valid" ;
    /**
     * Input sources 0–2 line up with the order used for the input-select images further down
     * (camera, library, then the third source).
     */
    public final static int IMAGE_INPUT_SELECT_CAMERA = 0 ;
    public final static int IMAGE_INPUT_SELECT_LIBRARY = 1 ;
    public final static int IMAGE_INPUT_SELECT_FACEBOOK = 2 ;
    /**
     * Each small group here starts at 0 for its "none" or default case, so an int field that was
     * never set falls into that case.
     */
    public final static int SHARE_VIEW_STATE_NONE = 0 ;
    public final static int SHARE_VIEW_STATE_PHOTO = 1 ;
    public final static int SHARE_VIEW_STATE_MOVIE = 2 ;
    public final static int MODE_CAPTURED_IMAGE_SHRINK = 0 ;
    public final static int MODE_CAPTURED_IMAGE_EXPAND = 1 ;
    public final static int MODE_CAPTURED_IMAGE_OUT = 2 ;
    public final static int STATE_SWITCH_VIEW_NONE = 0 ;
    public final static int STATE_SWITCH_VIEW_SHOW = 1 ;
    public final static int STATE_SWITCH_VIEW_SETTING = 2 ;
    /**
     * Return instructions 0–2, carried under KEY_RETURN_INSTRUCTION above.
     */
    public static final int RETURN_INSTRUCTION_NONE = 0;
    public static final int RETURN_INSTRUCTION_DELETE = 1;
    public static final int RETURN_INSTRUCTION_EDIT = 2;
    /**
     * 86,400,000 is exactly 24 times 3,600,000; at one millisecond per unit these are one hour and
     * one day, which matches the hourly and daily bonus keys below.
     */
    public static final long PERIOD_FOR_INC = 3600000 ;
    public static final long PERIOD_FOR_VIRUS_INC = 86400000 ;
    public static final String KEY_PREV_TIME_STAMP = "key.prev.time.stamp";

    /**
     * Starting amount 3, plus 1 per periodic step and 3 at install; the large update bonus (10)
     * has the same value as BLOOD_QUANTITY_10, so those two are told apart by name, not by value.
     */
    public static final int BLOOD_INITIAL = 3 ;
    public static final int BLOOD_INC_PERIODIC = 1 ;
    public static final int BLOOD_INC_INSTALL = 3 ;
    public static final int BLOOD_UPDATE_BONUS_LARGE = 10 ;
    public static final int BLOOD_UPDATE_BONUS_SMALL = 5 ;
    public static final int BLOOD_QUANTITY_10 = 10 ;
    public static final int BLOOD_QUANTITY_30 = 30 ;

    public static final String KEY_BONUS_DAILY = "key.bonus.daily" ;
    public static final String KEY_BONUS_HOURLY = "key.bonus.hourly" ;
    public static final String KEY_BONUS_INSTALL = "key.bonus.install" ;

    /**
     * Each preferences file is paired with the key written under it: GPIAP_INITIALIZED_PREFERENCE
     * with KEY_GPIAP_INITIALIZED, GPIAP_PAYED_PREFERENCE with KEY_GPIAP_PAYED.
     */
    public static final String GPIAP_INITIALIZED_PREFERENCE
    	= "VelvaVan.MustacheBooth.GPIAPinitialized.plist";

    public static final String KEY_GPIAP_INITIALIZED = "key.gpiap.initialized";

    public static final String GPIAP_PAYED_PREFERENCE
    	= "VelvaVan.MustacheBooth.GPIAPpayed.plist";
    public static final String KEY_GPIAP_PAYED = "key.gpiap.payed";

    /**
     * One status-list key per item kind that has a stored list; Special0 and Special1 have
     * separate keys, matching their separate ItemKind values.
     */
    public static final String ITEMS_STATUS_LIST_PREFERENCE =  "VelvaVan.MustacheBooth.ItemsStatusList.plist";
    public static final String KEY_ITEMS_STATUS_LIST_MOUTH_PREF = "key.items.list.mouth";
    public static final String KEY_ITEMS_STATUS_LIST_SKIN_PREF = "key.items.list.sk";
    public static final String KEY_ITEMS_STATUS_LIST_EYES_OUT_PREF = "key.items.list.eyes.out";
    public static final String KEY_ITEMS_STATUS_LIST_EYES_IN_PREF = "key.items.list.eyes.in";
    public static final String KEY_ITEMS_STATUS_LIST_SPECIAL_PREF0 = "key.items.list.sp0";
    public static final String KEY_ITEMS_STATUS_LIST_SPECIAL_PREF1 = "key.items.list.sp1";
    public static final String KEY_ITEMS_STATUS_LIST_SCAR_PREF = "key.items.list.scar";
    public static final String KEY_INTENT_RESULT_MODE = "key.intent.result.mode";

    public static final String BILLED_ITEMS_STATE_PLIST = "VelvaVan.MustacheBooth.BilledItemsState.plist" ;
    public static final String KEY_BILLED_ITEM_BLOOD = "key.billed.item.blood" ;
    public static final String KEY_BILLED_ITEM_BLOOD_INFINITE = "key.billed.item.blood.infinite" ;

    /**
     * The non-zero prices triple at each step: 100, 300, 900.
     */
    public static final int ITEM_PRICE_ZERO = 0 ;
    public static final int ITEM_PRICE_LOW = 100 ;
    public static final int ITEM_PRICE_MEDIUM = 300 ;
    public static final int ITEM_PRICE_HIGH = 900 ;

    /**
     * Alert ids are not in one ascending run and several share numbers with other groups (for
     * example 200 is also ERROR_NO_INTERNET_CONNECTION), so look them up by name and avoid the
     * listed numbers when adding one.
     */
    public static final int ALERT_UNKNOWN_HOST = 100 ;
    public static final int ALERT_FACE_NOT_FOUND = 101 ;
    public static final int ALERT_REQUEST_ERROR = 102 ;
    public static final int ALERT_UNKNOWN_ERROR = 109 ;
    public static final int ALERT_NO_CONNECTION = 121 ;
    public static final int ALERT_REMOVE_FACE = 110 ;
    public static final int ALERT_RESET_VOICE = 120 ;
    public static final int ALERT_RENAME_VOICE = 122 ;
    public static final int ALERT_REMOVE_VOICE = 114 ;
    public static final int ALERT_CANNOT_REMOVE_VOICE = 113 ;
    public static final int ALERT_EDIT_REMOVE_VOICE = 112 ;
    public static final int ALERT_CANNOT_REMOVE_FACE = 111 ;
    public static final int ALERT_NO_SDCARD = 400 ;
    public static final int ALERT_NOT_ALLOWED = 401 ;
    public static final int ALERT_GET_ITEM_CONFIRM = 403 ;
    public static final int ALERT_GET_COINS_SELECT = 404 ;
    public static final int ALERT_GET_COINS_CONFIRM = 405 ;
    public static final int ALERT_COIN_SHORTAGE_CONFIRM = 406 ;
    public static final int ALERT_CHANGE_FACE_PARTS_CONFIRM = 407 ;
    public static final int ALERT_COIN_ADDED = 408 ;
    public static final int ALERT_COIN_INITIAL_ADDED = 409 ;
    public static final int ALERT_ADD_MAIL_SELECT_OR_INPUT = 410 ;
    public static final int ALERT_SHARE_IMAGE = 300 ;
    public static final int ALERT_INVALID_LICENSE = 1000 ;
    public static final int ALERT_WRITE_ERROR = 103 ;
    public static final int ALERT_CAMERA_OR_GALLERY = 200 ;
    public static final int ALERT_PURCHASE_FAILED = 700 ;
    public static final int ALERT_FACEBOOK_AUTH_ERROR = 411 ;
    public static final int ALERT_FACEBOOK_NO_ALBUM = 412 ;
    public static final int ALERT_DELETE_OR_EDIT = 413 ;
    public static final int ALERT_CONFIRM_DELETE_FACE = 414 ;
    public static final int ALERT_PHOTO_SAVED = 415 ;
    public static final int ALERT_MOVIE_SAVED = 416 ;
    public static final int ALERT_ALREADY_VIRUS_INFINITE = 417 ;
    public static final int ALERT_SOMETHING_WRONG_WITH_GPIAP = 418 ;
    public static final int ALERT_VIRUS_SHORTAGE = 419 ;
    public static final int ALERT_VIRUS_ADDED = 420 ;
    public static final int ALERT_COIN_AND_VIRUS_ADDED = 421 ;
    public static final int ALERT_REQUIRE_AA_INSTALLATION = 422 ;
    public static final int ALERT_REQUIRE_HB_INSTALLATION = 423 ;
    public static final int ALERT_REQUIRE_VB_INSTALLATION = 424 ;
    public static final int ALERT_REQUIRE_ZB_INSTALLATION = 425 ;
    public static final int ALERT_FILE_TOO_LARGE = 426 ;
    public static final int ALERT_IMAGE_TOO_LARGE = 427 ;
    public static final int ALERT_NOT_A_JPEG = 428 ;
    public static final int ALERT_GET_AA = 429 ;
    public static final int ALERT_GET_HB = 430 ;
    public static final int ALERT_GET_ZB = 431 ;
    public static final int ALERT_GET_VB = 432 ;
    public static final int ALERT_CONFIRM_BACK = 433 ;
    public static final int ALERT_CANNOT_EDIT_SAMPLE = 434 ;
    public static final int ALERT_UPLOAD_DONE = 435 ;
    public static final int ALERT_INSTALLATION_BONUS = 436 ;
    public static final int ALERT_INSTRUCTION_VIRUS = 437 ;
    public static final int ALERT_INSTRUCTION_COIN = 438 ;
    public static final int ALERT_INSTALLATION_BONUS_AA = 444 ;
    public static final int ALERT_INSTALLATION_BONUS_HB = 445 ;
    public static final int ALERT_INSTALLATION_BONUS_AA_HB = 446 ;
    public static final int ALERT_INSTALLATION_BONUS_VB = 611 ;
    public static final int ALERT_INSTALLATION_BONUS_ZB = 610 ;
    public static final int ALERT_INSTALLATION_BONUS_HF = 612 ;
    public static final int ALERT_INSTALLATION_BONUS_MB = 615 ;
    public static final int ALERT_INSTALLATION_BONUS_MF = 614 ;
    public static final int ALERT_INSTALLATION_BONUS_PS = 613 ;
    public static final int ALERT_INSTALLATION_BONUS_MP = 616 ;
    public static final int ALERT_UPDATE_BONUS = 448 ;
    public static final int ALERT_YOU_GOT_INF_BLOOD = 450 ;
    public static final int ALERT_YOU_GOT_10_BLOOD = 451 ;
    public static final int ALERT_YOU_GOT_30_BLOOD = 452 ;
    public static final int ALERT_YOU_GOT_FACE_ITEM = 453 ;
    public static final int ALERT_YOU_GOT_FIXED_BLOOD = 454 ;
    /**
     * A progress id placed inside the alert range: 439 falls between ALERT_INSTRUCTION_COIN (438)
     * and ALERT_CANCELLED (440), so new alert ids must skip it.
     */
    public static final int PROGRESS_WAIT_FOR_PURCHASE = 439 ;
    /**
     * ALERT_FATAL_ERROR (20000) and the 10000–10018 block are kept far from the small alert ids,
     * so a single switch over all alerts cannot collide with them.
     */
    public static final int ALERT_FATAL_ERROR = 20000 ;
    public static final int ALERT_ALML_APPLICATION_ERROR = 10001 ;
    public static final int ALERT_ALML_PC_RELATION_ERROR = 10016 ;
    public static final int ALERT_ALML_ALREADY_BOUGHT = 10014 ;
    public static final int ALERT_ALML_ILLEGAL_ACCESS = 10002 ;
    public static final int ALERT_ALML_NEED_VERSION_UP = 10003 ;
    public static final int ALERT_ALML_UPDATING = 10004 ;
    public static final int ALERT_ALML_AUTH_ERROR = 10005 ;
    public static final int ALERT_ALML_SERVER_MAINTENANCE = 10006 ;
    public static final int ALERT_ALML_SERVER_ERROR = 10007 ;
    public static final int ALERT_ALML_ITEM_BUY_CANCEL = 10013 ;
    public static final int ALERT_ALML_CONNECT_ERROR = 10008 ;
    public static final int ALERT_ALML_PERMISSION_ERROR = 10010 ;
    public static final int ALERT_ALML_OVER_CREDIT_LIMIT = 10017 ;
    public static final int ALERT_ALML_CAPTCHA_ERROR = 10012 ;
    public static final int ALERT_ALML_MARKET_APP_DISCONNECT = 10018 ;
    public static final int ALERT_ALML_NOT_REGISTERED = 10015 ;
    public static final int ALERT_CANNOT_CONNECT_TO_AU_MARKET_APP = 10009 ;
    public static final int ALERT_CANCELLED = 440 ;

    /**
     * 441 and 442 complete the 440s band with ALERT_CANCELLED (440) and
     * ALERT_CONFIRM_DELETE_FACE_GALLERY (443).
     */
    public static final int DIALOG_ALREADY_HAVE_INFINITE_VIRUS = 442 ;
    public static final int DIALOG_BILLING_NOT_SUPPORTED_ID = 441 ;
    public static final int ALERT_DIALOG_REC = 10 ;
    public static final int ALERT_KDDI_MARKET_APP_NOT_INSTALLED = 10000 ;
    public static final int ALERT_CONFIRM_DELETE_FACE_GALLERY = 443 ;

    /**
     * The 600 range is split three ways: 600–604 for "require installation", 610–616 for
     * installation bonuses (declared earlier) and 620–624 for "get".
     */
    public static final int ALERT_GET_HF = 622 ;
    public static final int ALERT_GET_MB = 620 ;
    public static final int ALERT_GET_MF = 621 ;
    public static final int ALERT_GET_PS = 623 ;
    public static final int ALERT_GET_MP = 624 ;
    public static final int ALERT_REQUIRE_HF_INSTALLATION = 600 ;
    public static final int ALERT_REQUIRE_MB_INSTALLATION = 603 ;
    public static final int ALERT_REQUIRE_MF_INSTALLATION = 601 ;
    public static final int ALERT_REQUIRE_PS_INSTALLATION = 602 ;
    public static final int ALERT_REQUIRE_MP_INSTALLATION = 604 ;

    /**
     * The trailing dot means a key is formed by appending directly, for example P_IMG_PRICE_ICON +
     * "3" gives "preffix.imagecache.key.price.icon.3".
     */
    public static final String P_IMG_PRICE_ICON = "preffix.imagecache.key.price.icon." ;
    /**
     * Cache keys do not all share one leading segment, so always refer to them through these
     * constants rather than rebuilding a key from a pattern.
     */
    public static final String IMG_BG_LIST = "imagacache.key.bg.list" ;
    public static final String IMG_BG_START = "imagecache.key.bg.start" ;
    public static final String IMG_CONFIRM_PHOTO_IMAGE = "imagecache.key.confirm.photo.image" ;
    public static final String IMG_PHOTO_LIBRARY = "imagecache.key.photo.library" ;
    public static final String IMG_CAMERA = "imagecache.key.camera" ;
    public static final String IMG_RECORDING = "imagecache.key.recording" ;
    public static final String IMG_RECORDING_ON = "imagacache.key.recording.on" ;
    public static final String IMG_FOOTER = "imagecache.key.footer" ;
    public static final String IMG_BAT_S = "imagecache.key.bat.s" ;
    public static final String IMG_BLOOD = "imagecache.key.blood" ;
    public static final String IMG_INST = "imagacache.key.inst" ;
    public static final String IMG_SHUFFLE = "imagecache.key.shuffle" ;
    public static final String IMG_SHUFFLE_ON = "imagecache.key.shuffle.on" ;
    public static final String IMG_LENS_COL = "imagecache.key.lens.col" ;
    public static final String IMG_LENS_COL_MOUTH = "imagecache.key.lens.col.mouth" ;
    public static final String IMG_LENS_IMG = "imagecache.key.lens.img" ;
    public static final String IMG_POINTER_MOUTH = "imagecache.key.pointer.mouth" ;
    public static final String IMG_POINTER_EYE = "imagecache.key.pointer.eye" ;
    public static final String IMG_CAPTURED_IMAGE = "imagecache.key.captured.image" ;
    public static final String IMG_SHUTTER = "imagacache.key.shutter" ;
    public static final String IMG_ADDRESS_ADD_BASE = "imagecache.key.address.add.base" ;
    public static final String IMG_ADDRESS_BASE = "imagecache.key.address.base" ;
    public static final String IMG_MESSAGE_BACK = "imagecache.key.message.back" ;
    public static final String IMG_FOOTER90 = "imagecache.key.footer90" ;
    public static final String IMG_BT_HOME = "imagacache.key.bt.home" ;
    public static final String IMG_BT_PLUS = "imagecache.key.bt.plus" ;
    public static final String IMG_BT_PLUS_ON = "imagecache.key.bt.plus.on" ;
    public static final String IMG_MOVIE_FRAME = "imagaceche.key.movie.frame" ;
    public static final String IMG_BT_CAMERA = "imagacache.key.bt.camera" ;
    public static final String IMG_BT_CAMERA90 = "imagecache.key.bt.camera.90" ;
    public static final String IMG_CAMERA_SWITCH_BTN = "imagecache.key.camera.switch.btn" ;
    public static final String IMG_CAMERA_SWITCH_BASE = "imagecache.key.camera.switch.base" ;
    public static final String IMG_TRANSPARENT = "imagecache.key.image.transparent" ;
    public static final String IMG_ITEM_FRAME = "imagecache.key.item.frame" ;
    public static final String IMG_ROUND_BUTTON_BASE_S = "imagecache.key.round.button.base.s" ;
    public static final String IMG_ROUND_BUTTON_BASE_S_ON = "imagecache.key.round.button.base.s.on" ;
    public static final String IMG_ROUND_BUTTON_BASE_S_RED = "imagecache.key.round.button.base.s.red" ;
    public static final String IMG_SKULL_S = "imagecache.key.skull.s" ;
    public static final String IMG_BOTTOM_BAR = "imagacache.key.bottom.bar" ;
    public static final String IMG_BOTTOM_BAR90 = "imagacache.key.bottom.bar.90" ;
    public static final String IMG_BT_OPEN = "imagacache.key.bt.open" ;
    public static final String IMG_BT_NEW = "imagacache.key.bt.new" ;
    public static final String IMG_BT_Q = "imagacache.key.bt.q" ;
    public static final String IMG_TOP_BAR = "imagacache.key.top.bar" ;
    public static final String IMG_TOP_BAR90 = "imagacache.key.top.bar.90" ;
    public static final String IMG_BT_EDIT = "imagecache.key.bt.edit" ;
    public static final String IMG_BT_REVERT = "imagecache.key.bt.revert" ;
    public static final String IMG_BT_REVERT90 = "imagecache.key.bt.revert.90" ;
    public static final String IMG_BT_TRUSH = "imagecache.key.bt.trush" ;
    public static final String IMG_BT_OK = "imagecache.key.bt.ok" ;
    public static final String IMG_BT_UP = "imagecache.key.bt.up" ;
    public static final String IMG_BT_DOWN = "imagecache.key.bt.down" ;
    public static final String IMG_BT_SHARE = "imagacache.key.bt.share" ;
    public static final String IMG_COIN_BG = "imagecache.key.coin.bg" ;
    public static final String IMG_ROUND_RECT_BUTTON_BASE = "imagecache.key.round.rect.button.base" ;
    public static final String IMG_ROUND_RECT_BUTTON_BASE_ON = "imagecache.key.round.rect.button.base.on" ;
    public static final String IMG_ROUND_RECT_BUTTON_BASE_RED = "imagecache.key.round.rect.button.base.red" ;
    public static final String IMG_SELECT_BG = "imagecache.key.selsect.bg" ;
    public static final String IMG_ITEM_BUTTON_BACK = "imagacache.key.item.button.back" ;
    public static final String IMG_NO_AD_TXT = "imagecache.key.no.ad.txt" ;
    public static final String IMG_IMAGE_INPUT_SELECT_BT = "imagecache.key.image.input.select.bg" ;
    public static final String IMG_IMAGE_INPUT_SELECT_CAMERA = "imagecache.key.image.input.select.camera" ;
    public static final String IMG_IMAGE_INPUT_SELECT_FACEBOOK = "imagecache.key.image.input.select.facebook" ;
    public static final String IMG_IMAGE_INPUT_SELECT_LIBRARY = "imagecache.key.image.input.select.library" ;

    public static final String IMG_HEADER = "imagecache.key.header" ;
    public static final String IMG_HEADER90 = "imagecache.key.header90" ;
    public static final String IMG_UP = "imagecache.key.up" ;
    public static final String IMG_START_BLOOD = "imagecache.key.start.blood" ;
    public static final String IMG_START_ADD_BUTTON = "imagecache.key.start.add.button" ;
    public static final String IMG_START_START_BUTTON = "imagecache.key.start.start.button" ;
    public static final String IMG_START_THUMB_BASE = "imagecache.key.start.thumb.base" ;
    public static final String IMG_START_SHADOW_TOP = "imagecache.key.start.shadow.top" ;
    public static final String IMG_START_SHADOW_BTM = "imagecache.key.start.shadow.btm" ;
    public static final String IMG_ICON_BACK = "imagecache.key.icon.back" ;
    public static final String IMG_ICON_BACK_ON = "imagecache.key.icon.back.on" ;
    public static final String IMG_BT_L_BG_ON = "imagecache.key.bt.l.bg.on" ;
    public static final String IMG_BT_L_BG_RED = "imagecache.key.bt.l.bg.red" ;
    public static final String IMG_BT_L_BG = "imagecache.key.bt.l.bt" ;
    public static final String IMG_ICON_SAVE = "imagacache.key.icon.save" ;
    public static final String IMG_ICON_SHARE = "imagecache.key.icon.share" ;
    public static final String IMG_ICON_SHUFFLE = "imagecache.key.icon.shuffle" ;
    public static final String CANCELED = "CANCELED" ;
    public static final String IMG_PRICE_NUM_BASE = "imagacache.key.price.num.base" ;
    public static final String IMG_PRICE_COIN_ICON = "imagecache.key.price.coin.icon" ;
    public static final String IMG_PRICE_AA_ICON = "imagacache.key.price.aa.icon" ;
    public static final String IMG_PRICE_HB_ICON = "imagecache.key.price.hb.icon" ;
    public static final String IMG_PRICE_VB_ICON = "imagacache.key.price.vb.icon" ;
    public static final String IMG_PRICE_ZB_ICON = "imagacache.key.price.zb.icon" ;
    public static final String IMG_PRICE_MP_ICON = "imagacache.key.price.mp.icon" ;
    public static final String IMG_PRICE_HF_ICON = "imagacache.key.price.hf.icon" ;
    public static final String IMG_PRICE_MB_ICON = "imagacache.key.price.mb.icon" ;
    public static final String IMG_PRICE_MF_ICON = "imagacache.key.price.mf.icon" ;
    public static final String IMG_PRICE_PS_ICON = "imagacache.key.price.ps.icon" ;
    public static final String IMG_ADD_COIN_BUTTON = "imagecache.key.add.coin.button" ;
    /**
     * The pair to KEY_PREV_TIME_STAMP, giving each of the two bonus periods its own stored time.
     */
    public static final String KEY_PREV_VIRUS_TIME_STAMP = "key.prev.virus.time.stamp" ;

    public static final String IMG_VIRUS_BASE = "imagecache.key.virus.base" ;

    public static final String KEY_INTENT_SELECTED_INDEX = "key.intent.selected.index";

    /**
     * Keys for an item's attribute dictionary; unlike the dotted lowercase keys elsewhere, these
     * are CamelCase literals.
     */
    public static final String KEY_ITEM_DIC_DRAW_PARTS_KIND = "KeyItemDicDrawPartsKind";
    public static final String KEY_ITEM_DIC_HOW_TO_GET = "KeyItemDicHowToGet";
    public static final String KEY_ITEM_DIC_IAP_ID = "KeyItemDicIAPID";
    public static final String KEY_ITEM_DIC_INDEX_IN_KIND = "KeyItemDicIndexInKind";
    public static final String KEY_ITEM_DIC_LAYER_ID = "KeyItemDicLayerID";
    public static final String KEY_ITEM_DIC_OWN = "KeyItemDicOwn";

    /**
     * Each prefix ends in a dot, so the thumbnail key for an item is the prefix plus its index,
     * for example ItemThumbPreffixMouth + 2 gives "imagacache.key.item.mouth.bitmap.2".
     */
    public static final String ItemThumbPreffixSkin = "imagacache.key.item.skin.bitmap." ;
    public static final String ItemThumbPreffixMouth = "imagacache.key.item.mouth.bitmap." ;
    public static final String ItemThumbPreffixEyes = "imagacache.key.item.eyes.bitmap." ;
    public static final String ItemThumbPreffixSpecial = "imagacache.key.item.special.bitmap." ;
    public static final String ItemThumbPreffixScar = "imagacache.key.item.scar.bitmap." ;


    public static final String TIME_STAMP_PREFERENCE = "VelvaVan.MustacheBooth.timestamp.plist";
    public static final String VIRUS_TIME_STAMP_PREFERENCE = "VelvaVan.MustacheBooth.virus.time.stamp.plist";
    /**
     * Appended to a base name, so "base" + SUFFIX_ITEM_PLIST gives "base_itemset.plist".
     */
    public static final String SUFFIX_ITEM_PLIST = "_itemset.plist" ;
    /**
     * Held as an int so that a value stored under KEY_ITEM_VERSION compares numerically with it,
     * and a larger number sorts after a smaller one.
     */
    public static final int ITEM_VERSION = 1301017;
    public static final String ITEM_VERSION_PREFERENCE = "VelvaVan.MustacheBooth.ItemVersion.plist";
    public static final String KEY_ITEM_VERSION = "key.item.version" ;
    public static final String KEY_DATE = "key.date" ;
    public static final String ITEMS_DLL_NAME = "items_dll";
    /**
     * A resource id from the generated R class, for the raw resource named items_dll_zip;
     * ITEMS_DLL_NAME is a separate string and is not derived from it.
     */
    public static final int RSC_ITEMS_DLL = R.raw.items_dll_zip;

    public static final String TW_ACCESS_TOKEN_PLIST = "VelvaVan.MustacheBooth.twitterAccesstoken.plist";

    public static final String SHARE_PHOTO_PLIST = "VelvaVan.MustacheBooth.photoSharing.plist";
    public static final String SHARE_MOVIE_PLIST = "VelvaVan.MustacheBooth.videoSharing.plist";

    /**
     * Both flags are constant, so if-tests on them are settled by javac.
     */
    public static final int EXTRA_ITEM_INDEX = 10;
    public static final boolean EXTRA_ITEM_ORDER = true;
    public static final String VOLATILE_PURCHASE_HISTORY_PLIST = "VelvaVan.MustacheBooth.volatile.purchase.history.plist";

	/**
	 * Item ids of the same kind share a lowercase prefix followed by a zero-padded five-digit
	 * number ("mask00000", "sp00002").
	 */
	public static final String ITEM_ID_MASK_00000 = "mask00000";
	public static final String ITEM_ID_MASK_00001 = "mask00001";
    public static final String ITEM_ID_SP_00002 = "sp00002";
    public static final String ITEM_ID_POTION_10 = "potion_10pm";
    public static final String ITEM_ID_POTION_30 = "potion_30pm";
    /**
     * Ten part names: a base eye name, four numbered eye variants (00–03), then iris, pupil,
     * eyelash shadow and two teeth parts. final fixes only the array reference; a write to any
     * element is seen by every reader.
     */
    public static final String[] faceParts = {
    	"eye_base",
    	"eye_base00",
    	"eye_base01",
    	"eye_base02",
    	"eye_base03",
    	"iris",
    	"pupil",
    	"shadow_eyelash",
    	"lower_teeth",
    	"upper_teeth"
    };

	/**
	 * Every ITEM_PRICE_AS_ value lies between 9999990 and 9999999, far above ITEM_PRICE_APPS_MIN,
	 * while ordinary prices stop at 900; so one comparison, price ≥ ITEM_PRICE_APPS_MIN, separates
	 * the two kinds of price.
	 */
	public static final int ITEM_PRICE_AS_PHOTOSPEAK = 9999992 ;
	public static final int ITEM_PRICE_AS_MILLIONFACE = 9999993 ;
	public static final int ITEM_PRICE_AS_HOURFACE = 9999994 ;
	public static final int ITEM_PRICE_AS_VELVAVAN = 9999995 ;
	public static final int ITEM_PRICE_AS_MUSTACHEBOOTH = 9999996 ;
	public static final int ITEM_PRICE_AS_VAMPIREBOOTH = 9999997 ;
	public static final int ITEM_PRICE_AS_ALIENAVATAR = 9999998 ;
	public static final int ITEM_PRICE_AS_HAUNTEDBOOTH = 9999999 ;
    public static final int ITEM_PRICE_AS_ZOMBIEBOOTH = 9999990 ;
    public static final int ITEM_PRICE_APPS_MIN = 9999900 ;

    /**
     * GPIAP_ITEM_TYPE_BLOOD is 0, the default of an unset int, so a stored type that was never
     * written reads as the blood item type.
     */
    public static final String KEY_GPIAP_ITEM_TYPE = "key.gpiap.item.type";
    public static final int GPIAP_ITEM_TYPE_BLOOD = 0;
    public static final boolean GPIAP_VIEW_DEBUG = false;

    public static final String gpPublicLicenseKey = "YOUR_GOOGLE_PLAY_LICENSE_KEY";

	/**
	 * Nested enums are implicitly static; values() returns MANAGED, UNMANAGED, SUBSCRIPTION in
	 * that order, with ordinals 0, 1 and 2.
	 */
	public static enum Managed {MANAGED, UNMANAGED, SUBSCRIPTION };

    /**
     * Same numeric value as TOPBAR_HEIHGT; both are unscaled heights, like the other float sizes
     * in this class.
     */
    public static final float ADMOB_VIEW_HEIGHT = 50f;

    public static final String ADMOB_PUBLISHER_ID = "YOUR_ADMOB_PUBLISHER_ID";
    public static final String ADMOB_MEDIATION_ID = "YOUR_ADMOB_MEDIATION_ID";
    public static final String medibaAdId = "YOUR_MEDIBA_AD_ID";

    /**
     * Test and debug switches; each is a constant false, so code guarded by one is left out of the
     * compiled output until the value is changed.
     */
    public static final boolean SHOW_DIALOG_ON_PURCHASE = false;

    public static final boolean PRESENT_TEST = false;

    public static final boolean UPDATE_BONUS_TEST = false;

    // use of KDDI is off
    public static final boolean USE_KDDI = false;

    /**
     * IN_APP_BILLING_ON and NO_BILLING are two independent constants, so code that checks only one
     * of them is not affected by the other.
     */
    public static final boolean IN_APP_BILLING_ON = true;
    public static final boolean NO_BILLING = false;

	/**
	 * Further compile-time switches; CONSUME_BLOOD works together with the
	 * consumption-confirmation file and key declared beside it.
	 */
	public static final boolean NO_SAMPLE = true;
	public static final String PLIST_CONFIRMED_COIN_CONSUMPTION = "VelvaVan.MustacheBooth.confirm.coin.consumption.plist";
	public static final String KEY_CONFIRMED_COIN_CONSUMPTION = "key.confirmed.con.consumption";
	public static final boolean CONSUME_BLOOD = true;

    /**
     * Intent ids run from 0 to 20 with no gaps, 0 being "none"; the result modes 0–3 are a
     * separate numbering carried under KEY_INTENT_RESULT_MODE.
     */
    public static final int INTENT_NONE = 0;
    public static final int INTENT_SPLASH = 1;
    public static final int INTENT_START = 2;
    public static final int INTENT_DISP = 3;
    public static final int INTENT_SNAPSHOT = 4;
    public static final int INTENT_MOVIE = 5;
    public static final int INTENT_ITEMS = 6;
    public static final int INTENT_CAMERA = 7;
    public static final int INTENT_PHOTO_LIBRARY = 8;
    public static final int INTENT_CONFIRM = 9;
    public static final int INTENT_SHARE_PHOTO = 10;
    public static final int INTENT_SHARE_MOVIE = 11;
    public static final int INTENT_GOOGLE_TASK = 12;
    public static final int INTENT_ITEMSVIEW = 13;
    public static final int INTENT_IMAGE_INPUT_SELECT = 14;
    public static final int INTENT_ALBUM_FACEBOOK = 15;
    public static final int INTENT_EDIT = 16;
    public static final int INTENT_GPIAP = 17;
    public static final int INTENT_EDIT2 = 18;
    public static final int INTENT_INFO = 19;
    public static final int INTENT_GALLERY = 20;
    public static final int INTENT_RESULT_MODE_BACK = 0;
    public static final int INTENT_RESULT_MODE_OPEN = 1;
    public static final int INTENT_RESULT_MODE_NEW = 2;
    public static final int INTENT_RESULT_MODE_INFO = 3;

    /**
     * OWN_ALL is a constant false, so any ownership shortcut guarded by it is compiled out.
     */
    public static final boolean CONFIRM_IMAGE_BEFORE_DETECT = false;
    public static final boolean OWN_ALL = false;

    public static final String IMG_ICON_MF = "imagecache.key.icon.mf";

    /**
     * One icon cache key for each short code that also appears in the ALERT_GET_, ALERT_REQUIRE_
     * and price-icon groups.
     */
    public static final String IMG_ICON_ZB = "imagecache.key.icon.zb";
    public static final String IMG_ICON_PS = "imagecache.key.icon.ps";
    public static final String IMG_ICON_MP = "imagecache.key.icon.mp";
    public static final String IMG_ICON_HB = "imagecache.key.icon.hb";
    public static final String IMG_ICON_MB = "imagecache.key.icon.mb";
    public static final String IMG_ICON_AA = "imagecache.key.icon.aa";
    public static final String IMG_ICON_VB = "imagecache.key.icon.vb";
    public static final String IMG_ICON_HF = "imagecache.key.icon.hf";

    public static final String IMG_ICON_COIN = "imagecache.key.icon.coin";

    public static final String TAPJOY_APP_ID = "YOUR_TAPJOY_APP_ID";
    public static final String TAPJOY_APP_SECRET = "YOUR_TAPJOY_APP_SECRET";

    /**
     * Full package names, matched exactly and case-sensitively; they are kept separate from the
     * ITEM_PRICE_AS_ numbers, which use different values for similar names.
     */
    public static final String GP_APP_PACKAGE_ZOMBIEBOOTH = "com.velvavan.ZombieBooth";
    public static final String GP_APP_PACKAGE_HAUNTEDBOOTH = "com.velvavan.HauntedFace";
    public static final String GP_APP_PACKAGE_VAMPIREBOOTH = "com.velvavan.VampireBooth";
    public static final String GP_APP_PACKAGE_VELVAVAN = "com.velvavan.VelvaVan";
    public static final String GP_APP_PACKAGE_HOURFACE = "com.velvavan.HourFace";
    public static final String GP_APP_PACKAGE_MILLIONFACE = "com.velvavan.MillionFace";
    public static final String GP_APP_PACKAGE_ALIAEN_AVATAR = "com.velvavan.PhotoAvatarAU";
    public static final String GP_APP_PACKAGE_HAUNTEDBOOTH_FREE = "com.velvavan.HauntedFaceFree";
	public static final String GP_APP_PACKAGE_MUSTACHEBOOTH = "com.velvavan.MustacheBooth";
	public static final String GP_APP_PACKAGE_PHOTOSPEAK = "com.velvavan.PhotoSpeak";
	public static final String GP_APP_PACKAGE_HAUNTEDBOOTH_AU = "com.velvavan.HauntedFaceAUOne";
	public static final String GP_APP_PACKAGE_ZOMBIEBOOTH_AU = "com.velvavan.ZombieBoothAUOne";

	/**
	 * Each count is left-padded to five characters ("  400", " 1200", " 3000", "10000") so the
	 * colons line up when the entries are shown in a fixed-width font.
	 */
	public static final CharSequence[] coinPackages = {
		"  400 coins : 85 yen",
		" 1200 coins : 255 yen",
		" 3000 coins : 425 yen",
		"10000 coins : 1100 yen"
	};

    /**
     * A parallel array to addMailAddressMethodIDs below: index 0 is picking from contacts and
     * index 1 is typing by hand, so both arrays must keep the same length and order.
     */
    public static final CharSequence[] addMailAddressMethods = {"select from contacts","input using keyboard"};

    /**
     * Resource ids that match, in order, the literal labels in addMailAddressMethods above.
     */
    public static final int addMailAddressMethodIDs[] = {
    	R.string.select_from_contacts,
    	R.string.input_yourself
    };

    /**
     * A constant true, so any branch that limits the gallery count is settled at compile time.
     */
    public static final boolean ITEM_GALLERY_NUM_INF = true;

}
