/*
 * Holds the app's process-wide state in static fields: view references for each screen, cached
 * bitmaps, the item catalogue with ownership, sharing settings, install and bonus flags, and the
 * coin balance. Each pair of check and update methods loads a group of fields from its
 * SharedPreferences file, writing defaults on first run, and saves them back with a synchronous
 * commit. The item data flows in one direction: checkItemsStatusList builds itemDictionaryArray
 * from itemNames, the item directories and stored preferences; getOwnAndNotOwnItemsArray sorts
 * that list into index arrays; selectRandomItem picks and unlocks itemIndexAtSynth;
 * showProcessingWall then displays the chosen item. The installed-app flags feed ownership, so
 * checkInstallations or checkInstallationsNoCount must run before checkItemsStatusList, and that
 * method must run before anything that indexes itemDictionaryArray. The release methods detach
 * images from views and the delete methods drop named entries from ImageCache.
 */
package com.velvavan.MustacheBooth;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.widget.VideoView;

import com.google.ads.AdView;
import com.velvavan.iap3.util.IabHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.security.PublicKey;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;

/**
 * Every member is static, so one copy of all this state lives for the whole process and is shared
 * by every activity that touches it; a value written on one screen is what the next screen reads.
 */
public class PartsSet {
	public static final List<String> READ_PERMISSIONS = Arrays.asList("user_photos");
	public static final List<String> PUBLISH_PERMISSIONS = Arrays.asList("publish_actions");

	public static AppMain appMainInst = null;

	// google play iap
	public static IabHelper mHelper = null;
	public static AdView admobAdview = null;
	public static RelativeLayout admobAdviewBase = null;

	/**
	 * Mirrors the boolean in its own preferences file: checkGPIAPinitialized loads it and
	 * markGPIAPinitialized sets it to true and saves it.
	 */
	public static boolean GPIAP_INITIALIZED = false;
	public static String mItemSku;
	public static PublicKey mPublicKey = null;
	public static String mItemName;
	public static Const.Managed mManagedType;

	public static boolean TapjoyRewardOn = true;

	/**
	 * Holds the placeholder 9999999 until checkItemVersion replaces it with Const.ITEM_VERSION;
	 * updateItemVersion saves whatever value it holds at that moment.
	 */
	public static int ItemVersion = 9999999;
	public static boolean ItemVersionMet = false;

	/**
	 * Each entry is "<layer>_<name>": checkItemsStatusList splits at underscores, parses the first
	 * part as the layer, and rejoins the rest as the IAP id. For example, "6_ssp_hair00002"
	 * becomes layer 6 and id "ssp_hair00002". The position in this array is the item index used by
	 * every per-item array, and selectRandomItem's groups assume entries 0–24 are the ordinary
	 * items and 25 onward are the ssp ones.
	 */
	public static final String[] itemNames = { "4_hige00000", "4_hige00001", "4_hige00002", "4_hige00003",
			"4_hige00004", "4_hige00005", "4_hige00006", "4_hige00007", "4_hige00008", "4_hige00009", "4_hige10000",
			"4_hige10001", "4_hige10002", "4_hige10003", "4_hige10004", "4_hige20000", "4_hige20001", "4_hige20002",
			"4_hige20003", "4_hige20004", "4_hige30000", "4_hige30001", "4_hige30002", "4_hige30003", "4_hige30004",
			"5_ssp_glass00001", "6_ssp_hair00002", "6_ssp_hair00003", "3_ssp_hair00004", "6_ssp_hair00005",
			"6_ssp_hair00006" };

	/**
	 * Parallel to itemNames, one drawable for each index; showProcessingWall looks up the icon
	 * with itemIndexAtSynth, so both arrays must keep the same order and length.
	 */
	public static final int[] itemIcons = { R.drawable.item_hige00000, R.drawable.item_hige00001,
			R.drawable.item_hige00002, R.drawable.item_hige00003, R.drawable.item_hige00004, R.drawable.item_hige00005,
			R.drawable.item_hige00006, R.drawable.item_hige00007, R.drawable.item_hige00008, R.drawable.item_hige00009,
			R.drawable.item_hige10000, R.drawable.item_hige10001, R.drawable.item_hige10002, R.drawable.item_hige10003,
			R.drawable.item_hige10004, R.drawable.item_hige20000, R.drawable.item_hige20001, R.drawable.item_hige20002,
			R.drawable.item_hige20003, R.drawable.item_hige20004, R.drawable.item_hige30000, R.drawable.item_hige30001,
			R.drawable.item_hige30002, R.drawable.item_hige30003, R.drawable.item_hige30004,
			R.drawable.item_ssp_glass00001, R.drawable.item_ssp_hair00002, R.drawable.item_ssp_hair00003,
			R.drawable.item_ssp_hair00004, R.drawable.item_ssp_hair00005, R.drawable.item_ssp_hair00006 };

	public static ImageButton[] sspItemButtons = new ImageButton[itemNames.length];

	// googleplay iap
	public static final String[] itemNamesGPIAP = { "mask00000", "mask00001", "sp00002" };
	/**
	 * Fixed at itemNames.length (31). Every per-item array below is sized by it, and each paired
	 * Num counter says how many leading slots of its array currently hold valid indexes.
	 */
	public static int allItemNum = itemNames.length;
	public static String[] itemPlistNames = new String[allItemNum];
	/**
	 * Per-face on/off flags (0 or 1) indexed like itemNames; checkFaceItems loads them from the
	 * current face's preferences file and updateFaceItems saves them.
	 */
	public static int[] currentItemsOnOff = new int[allItemNum];
	/**
	 * One map per item, holding layer, draw kind, index in kind, cost and owned flag.
	 * checkItemsStatusList appends to it rather than clearing it, so item indexes line up with
	 * itemNames only for the entries added by its first run.
	 */
	public static List<HashMap<String, Object>> itemDictionaryArray = new ArrayList<HashMap<String, Object>>();
	/**
	 * Filled by getFreeAndPricedItemsArray; freeItemIndexNum and pricedItemIndexNum give how many
	 * slots of each array are valid.
	 */
	public static int[] freeItemIndexArray = new int[allItemNum];
	public static int freeItemIndexNum = 0;
	public static int[] pricedItemIndexArray = new int[allItemNum];
	public static int pricedItemIndexNum = 0;

	public static int[] HairLayerTable = new int[8];
	public static int[] HigeLayerTable = new int[8];

	// iAP
	public static int[] ownedItemIndexArray = new int[allItemNum];
	/**
	 * Ordinary items, split by owned flag, are rebuilt by each call to getOwnAndNotOwnItemsArray;
	 * the ssp arrays below hold the items whose cost is 9999900 or above.
	 */
	public static int ownedItemIndexNum = 0;
	public static int[] notOwnedItemIndexArray = new int[allItemNum];
	public static int notOwnedItemIndexNum = 0;
	public static int[] sspOwnedItemIndexArray = new int[allItemNum];
	public static int sspOwnedItemIndexNum = 0;
	public static int[] sspNotOwnedItemIndexArray = new int[allItemNum];
	public static int sspNotOwnedItemIndexNum = 0;
	public static int[] normItemIndexArray = new int[allItemNum];
	public static int normItemIndexNum = 0;
	public static int[] sspItemIndexArray = new int[allItemNum];
	public static int sspItemIndexNum = 0;

	// apps installation
	public static boolean AppInstalledHauntedBooth = false;
	/**
	 * These flags are only ever set to true, by checkInstallations or checkInstallationsNoCount;
	 * nothing in this class resets them, so an app seen once in a run stays counted as installed
	 * until the process restarts.
	 */
	public static boolean AppInstalledHauntedBoothFree = false;
	public static boolean AppInstalledHauntedBoothAU = false;
	public static boolean AppInstalledAlienAvatar = false;
	public static boolean AppInstalledVampireBooth = false;
	public static boolean AppInstalledMustacheBooth = false;
	public static boolean AppInstalledHourFace = false;
	public static boolean AppInstalledPhotoSpeak = false;
	public static boolean AppInstalledMillionFace = false;
	public static boolean AppInstalledVelvaVan = false;
	public static boolean AppInstalledZombieBooth = false;
	public static boolean AppInstalledZombieBoothAU = false;

	/**
	 * Set by checkTimeStamp: all three flags are true only when no stored time stamp exists yet.
	 */
	public static boolean startupAtFirst = true;
	public static boolean startupInstructionVirus = true;
	public static boolean startupInstructionCoin = true;
	public static long previousTimeMillis = 0;

	/**
	 * Sizes every start-screen and info-screen per-app array; the release loops use it as their
	 * bound, so changing it resizes those arrays and their loops together.
	 */
	public static int appsNum = 5;

	/**
	 * Name of the preferences file that holds a 0/1 pending flag for each IAP id, used by the
	 * waiting-list methods.
	 */
	private static String waitingListPlistName = "VelvaVan.MustacheBooth.waitingListForPurchaseResult.plist";
	/**
	 * Maps Const.FACE_TABLE_KEY_PREF + index to a face data name. Slot 0 always holds
	 * Const.DEF_FACE_NAME after reloadFaceListTable, and FaceListNum counts the slots including
	 * that one.
	 */
	public static Hashtable<String, String> FaceTable = null;
	public static int FaceListNum = 0;
	public static String savedCameraJpg = null;
	public static String selectedPhotoJpg = null;

	public static int currIntent;
	public static int prevIntent;
	public static int nextIntent;

	// splash
	public static ImageView splashBG = null;
	public static ImageView splashTopBar = null;
	public static ImageView splashBtmBar = null;

	// gallery screen
	public static RelativeLayout galleryTopbar = null;
	/**
	 * These view references are assigned by the screens that build them and stay null until then,
	 * which is why every release method checks each one for null before touching it.
	 */
	public static Button galleryBackBtn = null;
	public static Button galleryEditBtn = null;
	public static TextView galleryTopbarTitle = null;
	public static ScrollView galleryGalleryScroll = null;
	public static RelativeLayout galleryGalleryContent = null;

	// start screen
	public static RelativeLayout startTopbar = null;
	public static RelativeLayout startBtmbar = null;
	public static RelativeLayout startAppsbar = null;
	public static ImageView startLogoZombie = null;
	public static ImageView startLargeIcon = null;
	public static RelativeLayout startGalleryIconBase = null;
	public static ImageView startGalleryIcon = null;
	public static ImageButton startStartButton = null;
	public static ImageButton startAddButton = null;
	public static TextView startBloodLabel = null;
	/**
	 * Sized by appsNum; releaseStartActBmps walks these arrays with the same bound, and it skips
	 * any slot that is still null.
	 */
	public static ImageView[] startIcons = new ImageView[appsNum];
	public static RelativeLayout[] startIconBases = new RelativeLayout[appsNum];
	public static ImageView startIconTitle;
	public static RelativeLayout startIconTitleBase;
	public static RelativeLayout startIconsBase;
	public static HorizontalScrollView startIconsScrollView;
	public static ImageView startVirusBase = null;
	public static RelativeLayout startVirusBaseBase = null;
	public static TextView startRemainTimeTxt = null;
	public static ImageView[] startIconOvlys = new ImageView[appsNum];
	public static ImageButton startInfoBtn = null;

	public static ImageButton startPresentMain = null;
	public static ImageButton[] startPresentTimeApp = new ImageButton[appsNum];
	public static ImageButton[] startPresentInstallApp = new ImageButton[appsNum];
	// camera screen
	public static RelativeLayout cameraBase = null;
	public static RelativeLayout cameraTopBarBase = null;
	public static RelativeLayout cameraBtmBarBase = null;
	public static ImageView cameraTopBar = null;
	public static ImageView cameraBtmBar = null;
	public static ImageButton cameraShutterButton = null;
	public static ImageView cameraShutterButtonRed = null;
	public static Button cameraBackButton = null;

	// confirm
	public static ImageView confirmImage = null;
	public static RelativeLayout confirmBottomBar = null;
	public static ImageView confirmBottomBarBg = null;
	public static RelativeLayout confirmTopBar = null;
	public static ImageView confirmTopBarBg = null;
	public static Button confirmOk = null;
	public static ImageView confirmOkRed = null;
	public static Button confirmCancel = null;

	public static float imageOrgCenterX = 0f;
	public static float imageOrgCenterY = 0f;
	public static float imageOrgOffX = 0f;
	public static float imageOrgOffY = 0f;
	public static float imageOrgW = 0f;
	public static float imageOrgH = 0f;
	public static Matrix imageOrgMatrix = null;
	public static Matrix imageCurrMatrix = null;
	public static Matrix imageAddMatrix = null;
	public static float imageOffX = 0f;
	public static float imageOffY = 0f;
	public static float imageZoom = 1f;
	public static float rotationAngle = 0f;
	public static float cameraScreenLeftMargin = 0f;
	public static float cameraScreenTopMargin = 0f;
	public static float cameraScreenWidth = 0f;
	public static float cameraScreenHeight = 0f;

	public static Button confirmRot90 = null;
	public static ImageView confirmRot90Overlay = null;
	public static RelativeLayout confirmRotBase = null;

	// edit
	public static Bitmap editImageBitmap = null;
	public static RelativeLayout editImageBase = null;
	public static ImageView editImage = null;
	public static ImageView editImageLEye = null;
	public static ImageView editImageREye = null;
	public static ImageView editImageMouth = null;
	public static RelativeLayout editBottomBar = null;
	public static RelativeLayout editTopBar = null;
	public static Button editOk = null;
	public static Button editCancel = null;
	public static RelativeLayout editLensBase = null;
	public static LensView editLensImage = null;
	public static ImageView editLensCol = null;
	public static ImageView editLensPointer = null;
	public static TextView editTitle = null;
	public static Button editRot90 = null;
	public static ImageView editRot90Overlay = null;
	public static RelativeLayout editRotBase = null;

	public static RelativeLayout edit2ImageBase = null;
	public static ImageView edit2Image = null;
	public static ImageView edit2ImageLEye = null;
	public static ImageView edit2ImageREye = null;
	public static ImageView edit2ImageMouth = null;
	public static RelativeLayout edit2BottomBar = null;
	public static RelativeLayout edit2TopBar = null;
	public static Button edit2Ok = null;
	public static Button edit2Cancel = null;
	public static RelativeLayout edit2LensBase = null;
	public static LensView edit2LensImage = null;
	public static ImageView edit2LensCol = null;
	public static ImageView edit2LensPointer = null;
	public static TextView edit2Title = null;
	public static ImageButton edit2TrushBtn = null;

	// disp
	public static RelativeLayout dispTopbar = null;
	public static ImageButton dispBackBtn = null;
	public static RelativeLayout dispBtmbar = null;
	public static ImageButton dispCameraBtn = null;
	public static ImageButton dispVideoBtn = null;
	public static RelativeLayout dispCameraVideoBase = null;
	public static ImageButton dispItemsBtn = null;
	public static ImageButton dispUpBtn = null;
	public static ImageButton dispSSPBtn = null;
	public static ImageButton dispTrushBtn = null;
	public static Button dispEditBtn = null;

	public static RelativeLayout dispItemsBase = null;
	public static HorizontalScrollView dispItemsScroll = null;
	public static ImageView dispItemsBound = null;
	public static RelativeLayout dispItemsScrollContent = null;

	// items view
	public static RelativeLayout itemsView = null;
	public static RelativeLayout itemsViewTopbar = null;
	public static RelativeLayout itemsViewBtmbar = null;
	public static ImageView itemsViewTopbarBg = null;
	public static ImageView itemsViewBtmbarBg = null;
	public static Button itemsViewBackBtn = null;
	public static ImageButton itemsViewCoinBtn = null;
	public static Button itemsViewConfirmBtn = null;
	public static ImageView itemsViewConfirmRed = null;
	public static TextView itemsViewCoinsNumText = null;
	public static TextView itemsViewPriceText = null;
	public static ImageView itemsViewCoinBg = null;
	public static ImageView itemsViewCoinIcon = null;
	public static ImageView itemsViewBtmCoinIcon = null;
	public static RelativeLayout itemsViewFaceBase = null;
	public static ImageView itemsViewFaceBg = null;
	public static ImageView itemsViewFaceLEyeI = null;
	public static ImageView itemsViewFaceREyeI = null;
	public static ImageView itemsViewFaceFace = null;
	public static ImageView itemsViewFaceHige = null;
	public static ImageView itemsViewFaceHair = null;
	public static ImageView itemsViewFaceSpecial = null;
	public static ImageButton itemsViewRandomButton = null;
	public static ImageView itemsViewRandomRed = null;
	public static TextView itemsViewRandomTxt = null;
	public static RelativeLayout itemsViewCoinBase = null;

	public static boolean itemsViewSkinHasNone = true;

	// info screen
	public static ImageView infoBg = null;
	public static RelativeLayout infoTopbar = null;
	public static ImageView infoTopbarBg = null;
	public static ImageView infoTopbarLogo = null;
	public static Button infoBackBtn = null;
	public static ImageButton infoFacebookBtn = null;
	public static ImageView infoFacebookRed = null;
	public static ImageButton infoTwitterBtn = null;
	public static ImageView infoTwitterRed = null;
	public static RelativeLayout infoCreditsBase = null;
	public static TextView infoAlsoBy = null;
	public static RelativeLayout infoAppsBase = null;
	public static RelativeLayout[] infoBases = new RelativeLayout[appsNum];
	public static ImageView[] infoBgs = new ImageView[appsNum];
	public static ImageView[] infoBtns = new ImageView[appsNum];
	public static ImageView[] infoOverlays = new ImageView[appsNum];
	/**
	 * Sized 8, not appsNum; releaseInfo loops over it with a literal 8 to match.
	 */
	public static RelativeLayout[] infoDummies = new RelativeLayout[8];

	public static Bitmap capturedBitmap = null;
	public static String capturedBitmapName = null;

	public static int InstallationState = 0;
	public static boolean newUserOrOldVersionUser = false;

	public static int eyeInSavedIndex = 0;

	private static boolean FixIndex = true;

	/**
	 * Set by reloadFaceListTable: true when the face table already had a stored count, false when
	 * that call had to create the table.
	 */
	public static boolean userAlreadyHasModelDataPreference = false;

	public static RelativeLayout sharePhotoTopBar = null;
	public static RelativeLayout sharePhotoBtmBar = null;
	public static ImageView sharePhotoImage = null;
	public static ImageView sharePhotoTopBarBg = null;
	public static ImageView sharePhotoBtmBarBg = null;
	public static Button sharePhotoBackButton = null;
	public static Button sharePhotoUploadButton = null;
	public static ImageButton sharePhotoSaveButton = null;
	public static ImageButton sharePhotoMailButton = null;
	public static TextView sharePhotoSaveText = null;
	public static TextView sharePhotoMailText = null;
	public static ImageView sharePhotoUploadRed = null;
	public static ImageView sharePhotoSaveRed = null;
	public static ImageView sharePhotoShareRed = null;
	public static ImageButton sharePhotoShareButton = null;
	public static TextView sharePhotoShareText = null;
	public static RelativeLayout sharePhotoSwitchesBase = null;
	public static EditText sharePhotoDescription = null;
	public static TextView sharePhotoLabelSave = null;
	public static TextView sharePhotoLabelTwitter = null;
	public static TextView sharePhotoLabelFacebook = null;
	public static ImageView sharePhotoMessageBack = null;
	public static ImageView sharePhotoBg = null;
	public static RelativeLayout sharePhotoMethodTwitter = null;
	public static RelativeLayout sharePhotoMethodFacebook = null;
	public static ImageView sharePhotoMethodTwitterBg = null;
	public static ImageView sharePhotoMethodFacebookBg = null;
	public static TextView sharePhotoTitle = null;

	public static ToggleButton sharePhotoToggleSave = null;
	public static ToggleButton sharePhotoToggleTwitter = null;
	public static ToggleButton sharePhotoToggleFacebook = null;
	public static Button sharePhotoSettingTwitter = null;
	public static Button sharePhotoSettingFacebook = null;

	public static RelativeLayout mailAddressesBase = null;
	public static LinearLayout mailAddressesListLL = null;
	public static ScrollView mailAddressesListBase = null;
	public static Button mailAddressesAddButton = null;

	public static RelativeLayout shareMovieTopBar = null;
	public static RelativeLayout shareMovieBtmBar = null;
	public static ImageView shareMovieTopBarBg = null;
	public static ImageView shareMovieBtmBarBg = null;
	public static Button shareMovieBackButton = null;
	public static Button shareMovieUploadButton = null;
	public static ImageButton shareMovieSaveButton = null;
	public static TextView shareMovieSaveText = null;
	public static ImageView shareMovieSaveRed = null;
	public static ImageView shareMovieShareRed = null;
	public static ImageButton shareMovieShareButton = null;
	public static TextView shareMovieShareText = null;
	public static ImageButton shareMovieMailButton = null;
	public static TextView shareMovieMailText = null;
	public static RelativeLayout shareMovieSwitchesBase = null;
	public static EditText shareMovieDescription = null;
	public static TextView shareMovieLabelSave = null;
	public static TextView shareMovieLabelYoutube = null;
	public static TextView shareMovieLabelFacebook = null;
	public static TextView shareMovieTitle = null;
	public static ImageView shareMovieFrameImage = null;
	public static VideoView shareMovieVideoView = null;
	public static RelativeLayout shareMovieVideoBase = null;
	public static ImageView shareMovieMessageBack = null;
	public static ImageView shareMovieBg = null;
	public static RelativeLayout shareMovieMethodFacebook = null;
	public static ImageView shareMovieMethodFacebookBg = null;
	public static ImageView shareMovieMethodEmailBg = null;
	public static ToggleButton shareMovieToggleSave = null;
	public static ToggleButton shareMovieToggleYoutube = null;
	public static ToggleButton shareMovieToggleFacebook = null;
	public static Button shareMovieSettingYoutube = null;
	public static Button shareMovieSettingFacebook = null;

	public static ImageView qView = null;
	public static RelativeLayout shareBackTopBar = null;
	public static RelativeLayout shareBackBtmBar = null;
	public static RelativeLayout glArea = null;
	public static ImageView shareBackTopBarBg = null;
	public static ImageView shareBackBtmBarBg = null;
	public static ImageView titleView = null;
	public static ImageView ifoView = null;
	public static ImageView gripBtmBar = null;
	public static ImageView gripBackBiew = null;
	public static ImageView titleTopBar = null;
	public static ImageView titleBtmBar = null;
	public static ImageView botViewPreview = null;
	public static ImageView listBack = null;
	public static ImageView listBottom = null;
	public static ImageView listTop = null;
	public static ListView modelListView = null;
	public static ImageView cameraFooter = null;
	public static ImageButton infoButton = null;
	public static ImageButton tellButton = null;
	public static ImageButton webButton = null;
	public static ImageButton closeButton = null;
	public static ImageButton cancelBtnFaceGrid = null;
	public static ImageButton shutterBtn = null;
	public static ImageButton cancelCameraBtn = null;

	public static ImageButton imageInputSelectCamera = null;
	public static ImageButton imageInputSelectLibrary = null;
	public static ImageView imageInputSelectBg = null;
	public static RelativeLayout imageInputSelectTopbar = null;
	public static RelativeLayout imageInputSelectBtmbar = null;
	public static ImageView imageInputSelectTopbarBg = null;
	public static ImageView imageInputSelectBtmbarBg = null;
	public static Button imageInputSelectBackButton = null;
	public static ImageView imageInputSelectHowto = null;

	public static TextView imageInputSelectInstruction = null;
	public static TextView imageInputSelectBtmInstruction = null;

	public static TextView imageInputSelectTitle = null;

	// google play iap screen
	public static RelativeLayout GPIAPview = null;
	public static ImageView GPIAPbg = null;
	public static RelativeLayout GPIAPtopbar = null;
	public static ImageView GPIAPtopbarBg = null;
	public static Button GPIAPbackBtn = null;
	public static TextView GPIAPtitle = null;
	public static RelativeLayout GPIAPcoinSumBase = null;
	public static ImageView GPIAPcoinSumBg = null;
	public static ImageView GPIAPcoinIcon = null;
	public static TextView GPIAPcoinSumText = null;
	/**
	 * Four list rows on the purchase screen; releaseGPIAP iterates with a literal 4 to match this
	 * size.
	 */
	public static RelativeLayout[] GPIAPlistItem = new RelativeLayout[4];
	public static ImageView[] GPIAPlistItemBg = new ImageView[4];
	public static TextView[] GPIAPlistItemName = new TextView[4];
	public static Button[] GPIAPlistItemBtn = new Button[4];
	public static ImageView[] GPIAPlistItemBtnRed = new ImageView[4];
	public static ImageView[] GPIAPlistItemIcon = new ImageView[4];
	public static ImageView[] GPIAPlistItemNoAd = new ImageView[4];
	public static boolean GPIAP_PurchaseEffective = false;
	public static Set<String> mOwnedItems = new HashSet<String>();

	public static Bitmap edit2Bitmap = null;

	/**
	 * Shared bitmaps kept across screens; releaseOnTerminate drops these references so the bitmaps
	 * can be collected once no view still displays them.
	 */
	public static Bitmap commonBackgroundBmp = null;
	public static Bitmap commonTopbarBmp = null;
	public static Bitmap commonBtmbarBmp = null;
	public static Bitmap commonBtmbarLBmp = null;
	public static Bitmap commonBtmbarSBmp = null;
	public static Bitmap commonAppsbarBmp = null;
	public static Bitmap commonInfoAppsbarBmp = null;

	public static ImageView[] ivArray = null;
	public static ImageView[] ibArray = null;

	/**
	 * Saved scroll offset of the gallery, set by the setter below and reset to 0 by
	 * resetGalleryScrollPosition.
	 */
	public static int galleryScrollPosition = 0;

	public static void resetGalleryScrollPosition() {
		galleryScrollPosition = 0;
	}

	public static void setGalleryScrollPosition(int pos) {
		galleryScrollPosition = pos;
	}

	public static void releaseGalleryListView() {
	}

	public static void releaseAlbumFacebook() {
	}

	public static void deleteAlbumFacebook() {

	}

	/**
	 * Only detaches the bitmaps from the title views; the bitmaps themselves stay in ImageCache
	 * until releaseTitleBitmap removes their entries.
	 */
	public static void releaseTitle() {
		if (titleView != null) {
			titleView.setImageBitmap(null);
		}
		if (titleBtmBar != null) {
			titleBtmBar.setImageBitmap(null);
		}
		if (titleTopBar != null) {
			titleTopBar.setImageBitmap(null);
		}
	}

	/**
	 * Removes the title screen's entries from ImageCache by name. IMG_TOP_BAR is also removed by
	 * releaseOpenBitmap, so whichever screen needs it next reloads it through getCachedBitmap.
	 */
	public static void releaseTitleBitmap() {
		ImageCache.deleteImage(Const.IMG_SHUTTER);
		ImageCache.deleteImage(Const.IMG_BOTTOM_BAR);
		ImageCache.deleteImage(Const.IMG_TOP_BAR);
		ImageCache.deleteImage(Const.IMG_BT_NEW);
		ImageCache.deleteImage(Const.IMG_BT_OPEN);
	}

	/**
	 * Clears the open-list screen's views; pair it with releaseOpenBitmap to also drop the cache
	 * entries.
	 */
	public static void releaseOpen() {
		if (listBack != null) {
			listBack.setImageBitmap(null);
		}
		if (listTop != null) {
			listTop.setImageBitmap(null);
		}
		if (cancelBtnFaceGrid != null) {
			cancelBtnFaceGrid.setImageBitmap(null);
		}
	}

	public static void releaseOpenBitmap() {
		ImageCache.deleteImage(Const.IMG_BG_LIST);
		ImageCache.deleteImage(Const.IMG_TOP_BAR);
		ImageCache.deleteImage(Const.IMG_BT_REVERT);
	}

	/**
	 * IMG_HEADER and IMG_FOOTER are also dropped by deleteEditBitmaps and deleteEdit2Bitmaps, so
	 * any of these calls forces the other screens to decode those images again.
	 */
	public static void deleteConfirmBitmap() {
		ImageCache.deleteImage(Const.IMG_HEADER);
		ImageCache.deleteImage(Const.IMG_FOOTER);
		ImageCache.deleteImage(Const.IMG_BT_OK);
		ImageCache.deleteImage(Const.IMG_BT_REVERT);
		ImageCache.deleteImage(Const.IMG_CONFIRM_PHOTO_IMAGE);
	}

	/**
	 * Besides the confirm screen, this also detaches bitmaps from the edit screen's photo, lens
	 * and eye/mouth views. setBackgroundResource(0) and setImageResource(0) remove the drawable
	 * without assigning a new one.
	 */
	public static void releaseConfirmBitmap() {
		if (confirmTopBarBg != null) {
			confirmTopBarBg.setImageBitmap(null);
		}
		if (confirmBottomBarBg != null) {
			confirmBottomBarBg.setImageBitmap(null);
		}
		if (confirmImage != null) {
			confirmImage.setImageBitmap(null);
		}
		if (editImage != null) {
			editImage.setImageBitmap(null);
		}
		if (editLensImage != null) {
			editLensImage.setImageBitmap(null);
		}
		if (editImageLEye != null) {
			editImageLEye.setImageBitmap(null);
		}
		if (editImageREye != null) {
			editImageREye.setImageBitmap(null);
		}
		if (editImageMouth != null) {
			editImageMouth.setImageBitmap(null);
		}
		if (confirmRot90 != null) {
			confirmRot90.setBackgroundResource(0);
		}
		if (confirmRot90Overlay != null) {
			confirmRot90Overlay.setImageResource(0);
		}

		if (confirmRot90 != null) {
			confirmRot90.setBackgroundResource(0);
		}
		if (confirmRot90Overlay != null) {
			confirmRot90Overlay.setImageResource(0);
		}
	}

	/**
	 * Clears resource-based images with setImageResource(0), while releaseConfirmBitmap clears the
	 * same eye and mouth views with setImageBitmap(null); either call leaves them empty.
	 */
	public static void releaseEditBitmaps() {
		if (editOk != null) {
			editOk.setBackgroundResource(0);
		}
		if (editCancel != null) {
			editCancel.setBackgroundResource(0);
		}
		if (editRot90 != null) {
			editRot90.setBackgroundResource(0);
		}
		if (editRot90Overlay != null) {
			editRot90Overlay.setImageResource(0);
		}
		if (editImageLEye != null) {
			editImageLEye.setImageResource(0);
		}
		if (editImageREye != null) {
			editImageREye.setImageResource(0);
		}
		if (editImageMouth != null) {
			editImageMouth.setImageResource(0);
		}
		if (editLensCol != null) {
			editLensCol.setImageResource(0);
		}
		if (editLensPointer != null) {
			editLensPointer.setImageResource(0);
		}
	}

	public static void deleteEditBitmaps() {
		ImageCache.deleteImage(Const.IMG_HEADER);
		ImageCache.deleteImage(Const.IMG_FOOTER);
		ImageCache.deleteImage(Const.IMG_ROUND_RECT_BUTTON_BASE_RED);

	}

	public static void releaseEdit2Bitmaps() {
		if (edit2Ok != null) {
			edit2Ok.setBackgroundResource(0);
		}
		if (edit2Cancel != null) {
			edit2Cancel.setBackgroundResource(0);
		}
		if (edit2TrushBtn != null) {
			edit2TrushBtn.setBackgroundResource(0);
			edit2TrushBtn.setImageResource(0);
		}
		if (edit2ImageLEye != null) {
			edit2ImageLEye.setImageResource(0);
		}
		if (edit2ImageREye != null) {
			edit2ImageREye.setImageResource(0);
		}
		if (edit2ImageMouth != null) {
			edit2ImageMouth.setImageResource(0);
		}
		if (edit2LensCol != null) {
			edit2LensCol.setImageResource(0);
		}
		if (edit2LensPointer != null) {
			edit2LensPointer.setImageResource(0);
		}
	}

	public static void deleteEdit2Bitmaps() {
		ImageCache.deleteImage(Const.IMG_HEADER);
		ImageCache.deleteImage(Const.IMG_FOOTER);
		ImageCache.deleteImage(Const.IMG_ROUND_RECT_BUTTON_BASE_RED);

	}

	/**
	 * Also blanks the three text views, so their strings have to be set again when the screen is
	 * rebuilt.
	 */
	public static void releaseImageInput() {
		if (imageInputSelectBg != null) {
			imageInputSelectBg.setImageResource(0);
		}
		if (imageInputSelectTopbarBg != null) {
			imageInputSelectTopbarBg.setImageResource(0);
		}
		if (imageInputSelectBtmbarBg != null) {
			imageInputSelectBtmbarBg.setImageResource(0);
		}
		if (imageInputSelectCamera != null) {
			imageInputSelectCamera.setImageResource(0);
			imageInputSelectCamera.setBackgroundResource(0);
		}
		if (imageInputSelectLibrary != null) {
			imageInputSelectLibrary.setImageResource(0);
			imageInputSelectLibrary.setBackgroundResource(0);
		}
		if (imageInputSelectBackButton != null) {
			imageInputSelectBackButton.setBackgroundResource(0);
		}
		if (imageInputSelectHowto != null) {
			imageInputSelectHowto.setImageResource(0);
		}

		if (imageInputSelectTitle != null) {
			imageInputSelectTitle.setText("");
		}
		if (imageInputSelectInstruction != null) {
			imageInputSelectInstruction.setText("");
		}
		if (imageInputSelectBtmInstruction != null) {
			imageInputSelectBtmInstruction.setText("");
		}
	}

	/**
	 * Each button has both its foreground image and its background cleared, so the view keeps no
	 * reference to either drawable.
	 */
	public static void releaseDispBitmap() {
		if (dispBackBtn != null) {
			dispBackBtn.setImageResource(0);
			dispBackBtn.setBackgroundResource(0);
		}
		if (dispTrushBtn != null) {
			dispTrushBtn.setImageResource(0);
			dispTrushBtn.setBackgroundResource(0);
		}
		if (dispEditBtn != null) {
			dispEditBtn.setBackgroundResource(0);
		}
		if (dispItemsBtn != null) {
			dispItemsBtn.setImageResource(0);
			dispItemsBtn.setBackgroundResource(0);
		}
		if (dispSSPBtn != null) {
			dispSSPBtn.setImageResource(0);
			dispSSPBtn.setBackgroundResource(0);
		}
		if (dispCameraBtn != null) {
			dispCameraBtn.setImageResource(0);
			dispCameraBtn.setBackgroundResource(0);
		}
		if (dispVideoBtn != null) {
			dispVideoBtn.setImageResource(0);
			dispVideoBtn.setBackgroundResource(0);
		}
		if (dispCameraVideoBase != null) {
			dispCameraVideoBase.setBackgroundResource(0);
		}
		if (dispUpBtn != null) {
			dispUpBtn.setImageResource(0);
		}
	}

	public static void deleteDispBitmap() {
	}

	public static void releaseCameraBitmap() {
		if (cameraTopBar != null) {
			cameraTopBar.setImageResource(0);
		}
		if (cameraBtmBar != null) {
			cameraBtmBar.setImageResource(0);
		}
		if (cameraShutterButton != null) {
			cameraShutterButton.setImageResource(0);
			cameraShutterButton.setBackgroundResource(0);
		}
		if (cameraShutterButtonRed != null) {
			cameraShutterButtonRed.setImageResource(0);
		}
	}

	public static void deleteCameraBitmap() {
	}

	/**
	 * Walks all three per-app arrays with the appsNum bound, clearing icons, overlays and both
	 * kinds of present buttons.
	 */
	public static void releaseStartActBmps() {
		if (startStartButton != null) {
			startStartButton.setImageResource(0);
		}
		if (startAddButton != null) {
			startAddButton.setImageResource(0);
		}
		for (int i = 0; i < appsNum; i++) {
			if (startIcons[i] != null) {
				startIcons[i].setImageResource(0);
			}
		}
		if (startIconTitle != null) {
			startIconTitle.setImageResource(0);
		}
		if (startVirusBase != null) {
			startVirusBase.setImageResource(0);
		}
		for (int i = 0; i < appsNum; i++) {
			if (startIconOvlys[i] != null) {
				startIconOvlys[i].setImageResource(0);
			}
		}
		if (startInfoBtn != null) {
			startInfoBtn.setImageResource(0);
		}
		if (startPresentMain != null) {
			startPresentMain.setImageResource(0);
		}
		for (int i = 0; i < appsNum; i++) {
			if (startPresentTimeApp[i] != null) {
				startPresentTimeApp[i].setImageResource(0);
			}
			if (startPresentInstallApp[i] != null) {
				startPresentInstallApp[i].setImageResource(0);
			}
		}
	}

	/**
	 * Only drops the static references; the null checks do not change the outcome, since each
	 * field ends up null either way.
	 */
	public static void releaseOnTerminate() {
		if (commonBackgroundBmp != null) {
			commonBackgroundBmp = null;
		}
		if (commonTopbarBmp != null) {
			commonTopbarBmp = null;
		}
		if (commonBtmbarBmp != null) {
			commonBtmbarBmp = null;
		}
		if (commonBtmbarLBmp != null) {
			commonBtmbarLBmp = null;
		}
		if (commonAppsbarBmp != null) {
			commonAppsbarBmp = null;
		}
		if (commonInfoAppsbarBmp != null) {
			commonInfoAppsbarBmp = null;
		}
	}

	public static void deleteStartActBmps() {
	}

	/**
	 * Clears the items-view drawables; the face preview views are not touched here.
	 */
	public static void releaseItemsViewImages() {
		if (itemsViewCoinBtn != null) {
			itemsViewCoinBtn.setImageResource(0);
		}
		if (itemsViewBtmbarBg != null) {
			itemsViewBtmbarBg.setImageResource(0);
		}
		if (itemsViewTopbarBg != null) {
			itemsViewTopbarBg.setImageResource(0);
		}
		if (itemsViewConfirmBtn != null) {
			itemsViewConfirmBtn.setBackgroundResource(0);
		}
		if (itemsViewConfirmRed != null) {
			itemsViewConfirmRed.setImageResource(0);
		}
		if (itemsViewCoinBg != null) {
			itemsViewCoinBg.setImageResource(0);
		}
		if (itemsViewCoinIcon != null) {
			itemsViewCoinIcon.setImageResource(0);
		}
		if (itemsViewBtmCoinIcon != null) {
			itemsViewBtmCoinIcon.setImageResource(0);
		}
		if (itemsViewRandomButton != null) {
			itemsViewRandomButton.setBackgroundResource(0);
			itemsViewRandomButton.setImageResource(0);
		}
		if (itemsViewRandomRed != null) {
			itemsViewRandomRed.setImageResource(0);
		}
		if (itemsViewBackBtn != null) {
			itemsViewBackBtn.setBackgroundResource(0);
		}
	}

	public static void deleteItemsViewImages() {

	}

	/**
	 * The save button's background is set to a transparent colour rather than resource 0, but the
	 * effect on the view is the same: no background drawable is kept.
	 */
	public static void releaseSharePhotoImages() {
		if (sharePhotoTopBarBg != null) {
			sharePhotoTopBarBg.setImageResource(0);
		}
		if (sharePhotoBackButton != null) {
			sharePhotoBackButton.setBackgroundResource(0);
		}
		if (sharePhotoUploadButton != null) {
			sharePhotoUploadButton.setBackgroundResource(0);
		}
		if (sharePhotoBtmBarBg != null) {
			sharePhotoBtmBarBg.setImageResource(0);
		}
		if (sharePhotoShareButton != null) {
			sharePhotoShareButton.setBackgroundResource(0);
			sharePhotoShareButton.setImageResource(0);
		}
		if (sharePhotoSaveButton != null) {
			sharePhotoSaveButton.setBackgroundColor(0x00000000);
		}
		if (sharePhotoSaveButton != null) {
			sharePhotoSaveButton.setImageResource(0);
		}
		if (sharePhotoUploadRed != null) {
			sharePhotoUploadRed.setImageResource(0);
		}
		if (sharePhotoShareRed != null) {
			sharePhotoShareRed.setImageResource(0);
		}
		if (sharePhotoSaveRed != null) {
			sharePhotoSaveRed.setImageResource(0);
		}
		if (mailAddressesAddButton != null) {
			mailAddressesAddButton.setBackgroundResource(0);
		}
		if (sharePhotoMessageBack != null) {
			sharePhotoMessageBack.setImageResource(0);
		}
		if (sharePhotoBg != null) {
			sharePhotoBg.setImageResource(0);
		}
		if (sharePhotoMethodTwitterBg != null) {
			sharePhotoMethodTwitterBg.setImageResource(0);
		}
		if (sharePhotoMethodFacebookBg != null) {
			sharePhotoMethodFacebookBg.setImageResource(0);
		}
		if (sharePhotoSettingTwitter != null) {
			sharePhotoSettingTwitter.setBackgroundResource(0);
		}
		if (sharePhotoSettingFacebook != null) {
			sharePhotoSettingFacebook.setBackgroundResource(0);
		}
		if (sharePhotoToggleTwitter != null) {
			sharePhotoToggleTwitter.setBackgroundResource(0);
		}
		if (sharePhotoToggleFacebook != null) {
			sharePhotoToggleFacebook.setBackgroundResource(0);
		}
		if (sharePhotoMailButton != null) {
			sharePhotoMailButton.setBackgroundResource(0);
		}
		if (sharePhotoMailButton != null) {
			sharePhotoMailButton.setImageResource(0);
		}
		if (sharePhotoImage != null) {
			sharePhotoImage.setImageBitmap(null);
		}
	}

	/**
	 * Drops the captured image entry from ImageCache; releaseSharePhotoImages should detach it
	 * from sharePhotoImage first so the view stops displaying it.
	 */
	public static void deleteSharePhotoImages() {
		ImageCache.deleteImage(Const.IMG_CAPTURED_IMAGE);
	}

	public static void releaseShareMovieImages() {
		if (shareMovieTopBarBg != null) {
			shareMovieTopBarBg.setImageResource(0);
		}
		if (shareMovieBackButton != null) {
			shareMovieBackButton.setBackgroundResource(0);
		}
		if (shareMovieUploadButton != null) {
			shareMovieUploadButton.setBackgroundResource(0);
		}
		if (shareMovieBtmBarBg != null) {
			shareMovieBtmBarBg.setImageResource(0);
		}
		if (shareMovieShareButton != null) {
			shareMovieShareButton.setBackgroundResource(0);
			shareMovieShareButton.setImageResource(0);
		}
		if (shareMovieSaveButton != null) {
			shareMovieSaveButton.setBackgroundResource(0);
		}
		if (shareMovieSaveButton != null) {
			shareMovieSaveButton.setImageResource(0);
		}
		if (shareMovieSaveRed != null) {
			shareMovieSaveRed.setImageResource(0);
		}
		if (shareMovieShareRed != null) {
			shareMovieShareRed.setImageResource(0);
		}
		if (mailAddressesAddButton != null) {
			mailAddressesAddButton.setBackgroundResource(0);
		}
		if (shareMovieMessageBack != null) {
			shareMovieMessageBack.setImageResource(0);
		}
		if (shareMovieBg != null) {
			shareMovieBg.setImageResource(0);
		}
		if (shareMovieMethodFacebookBg != null) {
			shareMovieMethodFacebookBg.setImageResource(0);
		}
		if (shareMovieMethodEmailBg != null) {
			shareMovieMethodEmailBg.setImageResource(0);
		}
		if (shareMovieSettingFacebook != null) {
			shareMovieSettingFacebook.setBackgroundResource(0);
		}
		if (shareMovieToggleFacebook != null) {
			shareMovieToggleFacebook.setBackgroundResource(0);
		}
		if (shareMovieMailButton != null) {
			shareMovieMailButton.setBackgroundResource(0);
		}
		if (shareMovieMailButton != null) {
			shareMovieMailButton.setImageResource(0);
		}
		if (shareMovieFrameImage != null) {
			shareMovieFrameImage.setImageBitmap(null);
		}
	}

	public static void deleteShareMovieImages() {
		ImageCache.deleteImage(Const.IMG_MOVIE_FRAME);
	}

	/**
	 * Clears the fixed four purchase rows; the no-ad text view is cleared through both its
	 * background and its bitmap.
	 */
	public static void releaseGPIAP() {
		if (GPIAPbg != null) {
			GPIAPbg.setImageResource(0);
		}
		if (GPIAPtopbarBg != null) {
			GPIAPtopbarBg.setImageResource(0);
		}
		if (GPIAPbackBtn != null) {
			GPIAPbackBtn.setBackgroundResource(0);
		}
		if (GPIAPcoinSumBg != null) {
			GPIAPcoinSumBg.setImageResource(0);
		}
		if (GPIAPcoinIcon != null) {
			GPIAPcoinIcon.setImageResource(0);
		}
		for (int i = 0; i < 4; i++) {
			if (GPIAPlistItemBg[i] != null) {
				GPIAPlistItemBg[i].setImageResource(0);
			}
			if (GPIAPlistItemBtn[i] != null) {
				GPIAPlistItemBtn[i].setBackgroundResource(0);
			}
			if (GPIAPlistItemBtnRed[i] != null) {
				GPIAPlistItemBtnRed[i].setImageResource(0);
			}
			if (GPIAPlistItemIcon[i] != null) {
				GPIAPlistItemIcon[i].setImageResource(0);
			}
			if (GPIAPlistItemNoAd[i] != null) {
				GPIAPlistItemNoAd[i].setBackgroundResource(0);
				GPIAPlistItemNoAd[i].setImageBitmap(null);
			}

			// Runs inside the row loop, so the same cache entry is removed up to four times;
			// removals after the first find nothing to remove.
			ImageCache.deleteImage(Const.IMG_NO_AD_TXT);
		}
	}

	/**
	 * Clears the header, the social buttons, the app tiles and the eight filler views, and blanks
	 * the "also by" label.
	 */
	public static void releaseInfo() {
		if (infoBg != null) {
			infoBg.setImageResource(0);
		}
		if (infoTopbarBg != null) {
			infoTopbarBg.setImageResource(0);
		}
		if (infoTopbarLogo != null) {
			infoTopbarLogo.setImageResource(0);
		}
		if (infoBackBtn != null) {
			infoBackBtn.setBackgroundResource(0);
		}
		if (infoFacebookBtn != null) {
			infoFacebookBtn.setBackgroundResource(0);
			infoFacebookBtn.setImageResource(0);
		}
		if (infoFacebookRed != null) {
			infoFacebookRed.setImageResource(0);
		}
		if (infoTwitterBtn != null) {
			infoTwitterBtn.setBackgroundResource(0);
			infoTwitterBtn.setImageResource(0);
		}
		if (infoTwitterRed != null) {
			infoTwitterRed.setImageResource(0);
		}
		if (infoAlsoBy != null) {
			infoAlsoBy.setText("");
		}
		if (infoAppsBase != null) {
			infoAppsBase.setBackgroundResource(0);
		}
		for (int i = 0; i < appsNum; i++) {
			if (infoBgs[i] != null) {
				infoBgs[i].setImageResource(0);
			}
		}
		for (int i = 0; i < 8; i++) {
			if (infoDummies[i] != null) {
				infoDummies[i].setBackgroundResource(0);
			}
		}

		for (int i = 0; i < appsNum; i++) {
			if (infoOverlays[i] != null) {
				infoOverlays[i].setImageResource(0);
			}
		}

		for (int i = 0; i < appsNum; i++) {
			if (infoBtns[i] != null) {
				infoBtns[i].setBackgroundResource(0);
				infoBtns[i].setImageResource(0);
			}
		}

	}

	/**
	 * Decodes the resource only when imgname is not already in ImageCache, then returns the cached
	 * entry. The key is the name alone, so a later call with a different rscid but the same name
	 * gets the first image back. is565 selects RGB_565, which uses 2 bytes per pixel and has no
	 * alpha, instead of ARGB_8888, which uses 4 bytes.
	 */
	public static Bitmap getCachedBitmap(int rscid, String imgname, boolean is565, Activity sender) {
		if (!ImageCache.hasImage(imgname)) {
			BitmapFactory.Options opt = new BitmapFactory.Options();
			if (is565) {
				opt.inPreferredConfig = Bitmap.Config.RGB_565;
			} else {
				opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
			}
			ImageCache.setImage(imgname, BitmapFactory.decodeResource(sender.getResources(), rscid, opt));
		}
		return ImageCache.getImage(imgname);
	}

	/**
	 * Decodes the file at full resolution. With forceReplace, an existing entry is removed and
	 * decoded again; without it, an existing entry is returned as it is.
	 */
	public static Bitmap getCachedBitmapWithFileScaleUnChanged(String fname, String imgname, boolean forceReplace) {
		boolean mustset = false;
		if (ImageCache.hasImage(imgname)) {
			if (forceReplace) {
				mustset = true;
				ImageCache.deleteImage(imgname);
			}
		} else {
			mustset = true;
		}
		if (mustset) {
			ImageCache.setImage(imgname, BitmapFactory.decodeFile(fname));
		}
		return ImageCache.getImage(imgname);
	}

	/**
	 * First pass reads only the image size; the second pass subsamples so the result roughly fits
	 * 380x420. Each factor is the integer quotient plus one. For example, a 1600x1200 file gives
	 * 1600/380 → 4+1 = 5 and 1200/420 → 2+1 = 3, so inSampleSize is 5 (the decoder may round it
	 * down to a power of two). An image exactly 380 wide still gets 2. A failed decode returns
	 * null without caching anything, and with forceReplace the old entry is already gone by then.
	 */
	public static Bitmap getCachedBitmapWithFile(String fname, String imgname, boolean forceReplace) {
		boolean mustset = false;
		if (ImageCache.hasImage(imgname)) {
			if (forceReplace) {
				mustset = true;
				ImageCache.deleteImage(imgname);
			}
		} else {
			mustset = true;
		}
		if (mustset) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;

			BitmapFactory.decodeFile(fname, options);

			double oww = 380.0;
			double ohh = 420.0;

			// For a file whose bounds could not be read, outWidth and outHeight stay non-positive,
			// so both factors come out as 1 and the full decode below decides whether the result
			// is null.
			int scalew = (int) (options.outWidth / oww) + 1;
			int scaleh = (int) (options.outHeight / ohh) + 1;

			int scale = 1;

			if (scalew >= scaleh) {
				scale = scalew;
			} else {
				scale = scaleh;
			}

			options.inJustDecodeBounds = false;
			options.inSampleSize = scale;

			Bitmap bmp0 = BitmapFactory.decodeFile(fname, options);
			if (bmp0 == null) {
				return null;
			}
			ImageCache.setImage(imgname, bmp0);
		}
		return ImageCache.getImage(imgname);
	}

	/**
	 * Same two-pass decode as getCachedBitmapWithFile, but it targets a 640x800 box. For example,
	 * a 3264x2448 file gives 5+1 = 6 for width and 3+1 = 4 for height, so inSampleSize is 6.
	 */
	public static Bitmap getCachedBitmapWithFile2(String fname, String imgname, boolean forceReplace) {
		boolean mustset = false;
		if (ImageCache.hasImage(imgname)) {
			if (forceReplace) {
				mustset = true;
				ImageCache.deleteImage(imgname);
			}
		} else {
			mustset = true;
		}
		if (mustset) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;

			BitmapFactory.decodeFile(fname, options);

			double oww = 640.0;
			double ohh = 800.0;

			int scalew = (int) (options.outWidth / oww) + 1;
			int scaleh = (int) (options.outHeight / ohh) + 1;

			int scale = 1;

			if (scalew >= scaleh) {
				scale = scalew;
			} else {
				scale = scaleh;
			}

			options.inJustDecodeBounds = false;
			options.inSampleSize = scale;

			Bitmap bmp0 = BitmapFactory.decodeFile(fname, options);
			if (bmp0 == null) {
				return null;
			}
			ImageCache.setImage(imgname, bmp0);
		}
		return ImageCache.getImage(imgname);
	}

	public static void deleteCachedBitmap(String imgname) {
		ImageCache.deleteImage(imgname);
	}

	// share photo things

	public static boolean SharePhotoSaveOn = false;
	/**
	 * Photo-share settings, loaded by checkSharePhotoSettings and saved by
	 * updateSharePhotoSettings; each On flag is only honoured while its Valid flag is true.
	 */
	public static boolean SharePhotoEmailOn = false;
	public static String SharePhotoEmailAddresses;
	public static boolean SharePhotoTwitterOn = false;
	public static boolean SharePhotoTwitterValid = false;
	public static boolean SharePhotoFacebookOn = false;
	public static boolean SharePhotoFacebookValid = false;

	/**
	 * The presence of the save-on key is treated as proof that the whole settings file exists. If
	 * that key is missing, every field is reset to off or empty and written back at once, so the
	 * next call takes the load path.
	 */
	public static void checkSharePhotoSettings(Activity sender) {
		SharedPreferences prefs = sender.getSharedPreferences(Const.SHARE_PHOTO_PLIST,
				Context.MODE_PRIVATE);
		if (prefs.contains(Const.KEY_SHARE_PHOTO_SAVE_ON)) {
			SharePhotoSaveOn = prefs.getBoolean(Const.KEY_SHARE_PHOTO_SAVE_ON, false);
			SharePhotoEmailOn = prefs.getBoolean(Const.KEY_SHARE_PHOTO_EMAIL_ON, false);
			SharePhotoEmailAddresses = prefs.getString(Const.KEY_SHARE_PHOTO_EMAIL_ADDRESSES, "");
			SharePhotoTwitterValid = prefs.getBoolean(Const.KEY_SHARE_PHOTO_TWITTER_VALID, false);
			SharePhotoTwitterOn = prefs.getBoolean(Const.KEY_SHARE_PHOTO_TWITTER_ON, false);
			// An enabled destination whose credentials are not marked valid is switched off in
			// memory. The stored On value is left unchanged until the next update call saves these
			// fields.
			if (!SharePhotoTwitterValid) {
				SharePhotoTwitterOn = false;
			}
			SharePhotoFacebookValid = prefs.getBoolean(Const.KEY_SHARE_PHOTO_FACEBOOK_VALID, false);
			SharePhotoFacebookOn = prefs.getBoolean(Const.KEY_SHARE_PHOTO_FACEBOOK_ON, false);
			if (!SharePhotoFacebookValid) {
				SharePhotoFacebookOn = false;
			}
		} else {
			SharePhotoSaveOn = false;
			SharePhotoEmailOn = false;
			SharePhotoEmailAddresses = "";
			SharePhotoTwitterValid = false;
			SharePhotoTwitterOn = false;
			SharePhotoFacebookValid = false;
			SharePhotoFacebookOn = false;
			updateSharePhotoSettings(sender);
		}
	}

	/**
	 * Writes all seven fields in one commit, which is synchronous and returns after the file is
	 * saved.
	 */
	public static void updateSharePhotoSettings(Activity sender) {
		SharedPreferences.Editor eprefs = sender.getSharedPreferences(Const.SHARE_PHOTO_PLIST,
				Context.MODE_PRIVATE).edit();
		eprefs.putBoolean(Const.KEY_SHARE_PHOTO_SAVE_ON, SharePhotoSaveOn);
		eprefs.putBoolean(Const.KEY_SHARE_PHOTO_EMAIL_ON, SharePhotoEmailOn);
		eprefs.putString(Const.KEY_SHARE_PHOTO_EMAIL_ADDRESSES, SharePhotoEmailAddresses);
		eprefs.putBoolean(Const.KEY_SHARE_PHOTO_TWITTER_VALID, SharePhotoTwitterValid);
		eprefs.putBoolean(Const.KEY_SHARE_PHOTO_TWITTER_ON, SharePhotoTwitterOn);
		eprefs.putBoolean(Const.KEY_SHARE_PHOTO_FACEBOOK_VALID, SharePhotoFacebookValid);
		eprefs.putBoolean(Const.KEY_SHARE_PHOTO_FACEBOOK_ON, SharePhotoFacebookOn);
		eprefs.commit();
	}

	public static boolean ShareMovieSaveOn = false;
	public static boolean ShareMovieEmailOn = false;
	public static String ShareMovieEmailAddresses;
	public static boolean ShareMovieYoutubeOn = false;
	public static boolean ShareMovieYoutubeValid = false;
	public static boolean ShareMovieFacebookOn = false;
	public static boolean ShareMovieFacebookValid = false;

	/**
	 * Same load-or-initialise pattern as checkSharePhotoSettings, applied to the movie settings
	 * file; the two On flags are forced off when their Valid flag is false.
	 */
	public static void checkShareMovieSettings(Activity sender) {
		SharedPreferences prefs = sender.getSharedPreferences(Const.SHARE_MOVIE_PLIST,
				Context.MODE_PRIVATE);
		if (prefs.contains(Const.KEY_SHARE_MOVIE_SAVE_ON)) {
			ShareMovieSaveOn = prefs.getBoolean(Const.KEY_SHARE_MOVIE_SAVE_ON, false);
			ShareMovieEmailOn = prefs.getBoolean(Const.KEY_SHARE_MOVIE_EMAIL_ON, false);
			ShareMovieEmailAddresses = prefs.getString(Const.KEY_SHARE_MOVIE_EMAIL_ADDRESSES, "");
			ShareMovieYoutubeValid = prefs.getBoolean(Const.KEY_SHARE_MOVIE_YOUTUBE_VALID, false);
			ShareMovieYoutubeOn = prefs.getBoolean(Const.KEY_SHARE_MOVIE_YOUTUBE_ON, false);
			if (!ShareMovieYoutubeValid) {
				ShareMovieYoutubeOn = false;
			}
			ShareMovieFacebookValid = prefs.getBoolean(Const.KEY_SHARE_MOVIE_FACEBOOK_VALID, false);
			ShareMovieFacebookOn = prefs.getBoolean(Const.KEY_SHARE_MOVIE_FACEBOOK_ON, false);
			if (!ShareMovieFacebookValid) {
				ShareMovieFacebookOn = false;
			}
		} else {
			ShareMovieSaveOn = false;
			ShareMovieEmailOn = false;
			ShareMovieEmailAddresses = "";
			ShareMovieYoutubeValid = false;
			ShareMovieYoutubeOn = false;
			ShareMovieFacebookValid = false;
			ShareMovieFacebookOn = false;
			updateShareMovieSettings(sender);
		}
	}

	public static void updateShareMovieSettings(Activity sender) {
		SharedPreferences.Editor eprefs = sender.getSharedPreferences(Const.SHARE_MOVIE_PLIST,
				Context.MODE_PRIVATE).edit();
		eprefs.putBoolean(Const.KEY_SHARE_MOVIE_SAVE_ON, ShareMovieSaveOn);
		eprefs.putBoolean(Const.KEY_SHARE_MOVIE_EMAIL_ON, ShareMovieEmailOn);
		eprefs.putString(Const.KEY_SHARE_MOVIE_EMAIL_ADDRESSES, ShareMovieEmailAddresses);
		eprefs.putBoolean(Const.KEY_SHARE_MOVIE_YOUTUBE_VALID, ShareMovieYoutubeValid);
		eprefs.putBoolean(Const.KEY_SHARE_MOVIE_YOUTUBE_ON, ShareMovieYoutubeOn);
		eprefs.putBoolean(Const.KEY_SHARE_MOVIE_FACEBOOK_VALID, ShareMovieFacebookValid);
		eprefs.putBoolean(Const.KEY_SHARE_MOVIE_FACEBOOK_ON, ShareMovieFacebookOn);
		eprefs.commit();
	}

	/**
	 * ItemVersionMet is true only when a stored version exists and equals Const.ITEM_VERSION;
	 * newUserOrOldVersionUser is true only when no version was stored at all. ItemVersion is set
	 * to the current version either way, so a later updateItemVersion records it.
	 */
	public static void checkItemVersion(Activity sender) {
		SharedPreferences prefs = sender.getSharedPreferences(Const.ITEM_VERSION_PREFERENCE,
				Context.MODE_PRIVATE);
		if (prefs.contains(Const.KEY_ITEM_VERSION)) {
			if (prefs.getInt(Const.KEY_ITEM_VERSION, 9999999) == Const.ITEM_VERSION) {
				ItemVersionMet = true;
			} else {
				ItemVersionMet = false;
			}
			newUserOrOldVersionUser = false;
		} else {
			ItemVersionMet = false;
			newUserOrOldVersionUser = true;
		}
		if (ItemVersionMet) {
			Log.e("CHECK ITEM VERSION", "MET");
		} else {
			Log.e("CHECK ITEM VERSION", "NOT met. needs replace items");
		}
		ItemVersion = Const.ITEM_VERSION;
	}

	public static void updateItemVersion(Activity sender) {
		SharedPreferences.Editor eprefs = sender.getSharedPreferences(Const.ITEM_VERSION_PREFERENCE,
				Context.MODE_PRIVATE).edit();
		eprefs.putInt(Const.KEY_ITEM_VERSION, ItemVersion);
		eprefs.commit();
	}

	/**
	 * The preferences file name is Const.DATA_TABLE_PREFIX + dataname + Const.SUFFIX_ITEM_PLIST,
	 * so each face has its own on/off table keyed by IAP id. itemDictionaryArray must already hold
	 * every item, or get(i) fails.
	 */
	public static void checkFaceItems(String dataname, Activity sender) {
		String datatablename = Const.DATA_TABLE_PREFIX + dataname + Const.SUFFIX_ITEM_PLIST;
		SharedPreferences prefs = sender.getSharedPreferences(datatablename, Context.MODE_PRIVATE);
		boolean isdirty = false;
		for (int i = 0; i < allItemNum; i++) {
			int isactive = 0;
			HashMap<String, Object> dict = itemDictionaryArray.get(i);
			String key = (String) dict.get(Const.KEY_ITEM_DIC_IAP_ID);
			if (prefs.contains(key)) {
				isactive = prefs.getInt(key, 0);
			} else {
				isactive = 0;
				// A missing key defaults to off and marks the table dirty, so the full table is
				// written back below.
				isdirty = true;
			}
			// Indexes 25 and above are the ssp entries of itemNames, so only those items are
			// logged.
			if (i >= 25) {
				Log.e("checkFaceItems", key + " isactive = " + isactive);
			}
			currentItemsOnOff[i] = isactive;
		}
		// When a synthesised item is in effect, among the ordinary items only itemIndexAtSynth is
		// switched on and all others are off; ssp flags keep their stored values. This relies on
		// normItemIndexArray, which is filled by getOwnAndNotOwnItemsArray.
		if (itemIndexAtSynthEffective) {
			for (int i = 0; i < normItemIndexNum; i++) {
				int ind = normItemIndexArray[i];
				if (itemIndexAtSynth == ind) {
					currentItemsOnOff[ind] = 1;
				} else {
					currentItemsOnOff[ind] = 0;
				}
			}
		}

		// updateFaceItems calls back into this method after writing. That second pass finds every
		// key present, so it does not write again and the recursion stops there.
		if (isdirty) {
			updateFaceItems(dataname, sender);

		}
	}

	/**
	 * Writes every item's flag under its IAP id, commits, then reloads through checkFaceItems. The
	 * reload also reapplies the itemIndexAtSynth override to the in-memory flags.
	 */
	public static void updateFaceItems(String dataname, Activity sender) {
		String datatablename = Const.DATA_TABLE_PREFIX + dataname + Const.SUFFIX_ITEM_PLIST;
		SharedPreferences.Editor eprefs = sender.getSharedPreferences(datatablename, Context.MODE_PRIVATE).edit();
		for (int i = 0; i < allItemNum; i++) {
			HashMap<String, Object> dict = itemDictionaryArray.get(i);
			String key = (String) dict.get(Const.KEY_ITEM_DIC_IAP_ID);
			eprefs.putInt(key, currentItemsOnOff[i]);
			if (i >= 25) {
				Log.e("updateFaceItems", key + " isactive = " + currentItemsOnOff[i]);
			}
		}
		eprefs.commit();
		checkFaceItems(dataname, sender);
	}

	/**
	 * Returns null for index 0, for indexes at or beyond FaceListNum, and for keys missing from
	 * FaceTable. The default face in slot 0 is never returned by this method.
	 */
	public static String getModelNameAtIndex(int index, Activity sender) {
		String s = null;
		if (index > 0 && index < FaceListNum) {
			String facekey = Const.FACE_TABLE_KEY_PREF + index;
			s = FaceTable.get(facekey);
		}
		return s;
	}

	/**
	 * Slot 0 cannot be deleted. The entries after the removed slot shift down by one, both in
	 * FaceTable and in the stored table. Example: with FaceListNum 4 and index 1, the count
	 * becomes 3, slot 1 takes slot 2's name, slot 2 takes slot 3's name, and key 3 is removed. The
	 * four data files named after the deleted face are then removed, and any that do not exist are
	 * skipped.
	 */
	public static void deleteModelAtIndex(int index, Activity sender) {
		if (index > 0 && index < FaceListNum) {
			int faceind = index;
			String facekey = Const.FACE_TABLE_KEY_PREF + faceind;
			String facename = FaceTable.get(facekey);
			FaceListNum--;
			for (int i = index; i < FaceListNum; i++) {
				String fk0 = Const.FACE_TABLE_KEY_PREF + (i);
				String fk1 = Const.FACE_TABLE_KEY_PREF + (i + 1);
				FaceTable.put(fk0, FaceTable.get(fk1));
				if (i == FaceListNum - 1) {
					FaceTable.remove(fk1);
				}
			}

			// Rewrites the count and every remaining slot, and removes the key one past the new
			// end, so the stored table matches the shifted in-memory table.
			SharedPreferences.Editor eprefs = sender.getSharedPreferences(Const.DATA_TABLE_NAME,
					Context.MODE_PRIVATE).edit();
			eprefs.putInt(Const.DATA_NUM_KEY, FaceListNum);
			String fk1 = Const.FACE_TABLE_KEY_PREF + FaceListNum;
			eprefs.remove(fk1);
			for (int i = 0; i < FaceListNum; i++) {
				String fk0 = Const.FACE_TABLE_KEY_PREF + i;
				eprefs.putString(fk0, FaceTable.get(fk0));
			}
			eprefs.commit();

			// delete data
			String dpath = Const.sdcardAppDataDir;
			String facepath = dpath + "/" + facename;
			String datapath = facepath + Const.DATA_SUFFIX;
			String thumbpath = facepath + Const.THUMB_SUFFIX;
			String parampath = facepath + Const.PARAM_SUFFIX;
			String bgimgpath = facepath + Const.BG_IMG_SUFFIX;

			File file = new File(datapath);
			if (file.exists()) {
				file.delete();
			}
			file = new File(thumbpath);
			if (file.exists()) {
				file.delete();
			}
			file = new File(parampath);
			if (file.exists()) {
				file.delete();
			}
			file = new File(bgimgpath);
			if (file.exists()) {
				file.delete();
			}

		}
	}

	/**
	 * Creates FaceTable on first use. Slot 0 is always set to Const.DEF_FACE_NAME without reading
	 * it from the stored table. Slots 1 to count-1 are read, and a missing slot falls back to the
	 * default name. When no table is stored, a table with count 1 and only slot 0 is created and
	 * saved.
	 */
	public static void reloadFaceListTable(Activity sender) {
		if (FaceTable == null) {
			FaceTable = new Hashtable<String, String>();
		}
		SharedPreferences prefs = sender.getSharedPreferences(Const.DATA_TABLE_NAME,
				Context.MODE_PRIVATE);
		boolean table_exist = false;
		if (prefs.contains(Const.DATA_NUM_KEY)) {
			table_exist = true;
			userAlreadyHasModelDataPreference = true;
		} else {
			table_exist = false;
			userAlreadyHasModelDataPreference = false;
		}
		if (table_exist) {
			int facenum = prefs.getInt(Const.DATA_NUM_KEY, 0);
			FaceListNum = facenum;
			int faceind = 0;
			String facekey = Const.FACE_TABLE_KEY_PREF + (faceind);
			FaceTable.put(facekey, Const.DEF_FACE_NAME);

			faceind++;

			// With a count of 0 or 1 only the default slot exists, so there is nothing more to
			// load.
			if (FaceListNum >= 2) {
				for (int i = 1; i < FaceListNum; i++) {
					String facename;
					String facekey1 = Const.FACE_TABLE_KEY_PREF + (faceind);
					facename = prefs.getString(facekey1, Const.DEF_FACE_NAME);
					FaceTable.put(facekey1, facename);
					faceind++;
				}
			} else {
				return;
			}
		} else {
			SharedPreferences.Editor eprefs = sender.getSharedPreferences(Const.DATA_TABLE_NAME,
					Context.MODE_PRIVATE).edit();
			int facenum = 1;
			eprefs.putInt(Const.DATA_NUM_KEY, facenum);
			FaceListNum = facenum;

			int faceind = 0;
			String facekey = Const.FACE_TABLE_KEY_PREF + (faceind);
			FaceTable.put(facekey, Const.DEF_FACE_NAME);
			eprefs.putString(facekey, Const.DEF_FACE_NAME);

			eprefs.commit();

		}
	}

	/**
	 * Returns the indexes within one kind whose ItemsStatusList value is 0 or less, and null for
	 * an unknown kind. Every key keypref + i for i below the kind's count must exist in
	 * ItemsStatusList, because the unboxing call on a missing entry throws.
	 */
	public static ArrayList<Integer> freeItemList(int itemkind) {
		ArrayList<Integer> rtnlist = new ArrayList<Integer>();
		int itemall = 0;
		boolean show = true;
		String keypref = null;
		if (itemkind == Const.ItemKindSkin) {
			itemall = Const.ItemNumSkin;
			keypref = Const.KEY_ITEMS_STATUS_LIST_SKIN_PREF;
		} else if (itemkind == Const.ItemKindMouth) {
			itemall = Const.ItemNumMouth;
			keypref = Const.KEY_ITEMS_STATUS_LIST_MOUTH_PREF;
		} else if (itemkind == Const.ItemKindEyesOut) {
			itemall = Const.ItemNumEyesOut;
			keypref = Const.KEY_ITEMS_STATUS_LIST_EYES_OUT_PREF;
		} else if (itemkind == Const.ItemKindEyesIn) {
			itemall = Const.ItemNumEyesIn;
			keypref = Const.KEY_ITEMS_STATUS_LIST_EYES_IN_PREF;
		} else if (itemkind == Const.ItemKindScar) {
			itemall = Const.ItemNumScar;
			keypref = Const.KEY_ITEMS_STATUS_LIST_SCAR_PREF;
		} else if (itemkind == Const.ItemKindSpecial0) {
			itemall = Const.ItemNumSp0;
			keypref = Const.KEY_ITEMS_STATUS_LIST_SPECIAL_PREF0;
		} else if (itemkind == Const.ItemKindSpecial1) {
			itemall = Const.ItemNumSp1;
			keypref = Const.KEY_ITEMS_STATUS_LIST_SPECIAL_PREF1;
		} else {
			show = false;
		}
		if (!show) {
			return null;
		}

		for (int i = 0; i < itemall; i++) {
			String key = keypref + i;
			int value = ItemsStatusList.get(key).intValue();
			if (value <= 0) {
				rtnlist.add(i);
			}
		}
		return rtnlist;
	}

	/**
	 * Compares case-insensitively and returns the first matching index, or -1 when no item has
	 * that id; null maps and null ids are skipped.
	 */
	public static int getIndexOfIAPID(String iapid) {
		for (int i = 0; i < allItemNum; i++) {
			HashMap<String, Object> dict = itemDictionaryArray.get(i);
			if (dict != null) {
				String iap = (String) dict.get(Const.KEY_ITEM_DIC_IAP_ID);
				if (iap != null) {
					if (iap.equalsIgnoreCase(iapid)) {
						return i;
					}
				}
			}
		}
		return -1;
	}

	/**
	 * Sets the owned flag in the item's map and saves it to that item's own preferences file; an
	 * index with a null map is ignored.
	 */
	public static void setFaceItemOwnedWithIndex(int index, Activity sender) {
		HashMap<String, Object> dict = itemDictionaryArray.get(index);
		if (dict != null) {
			dict.put("KeyItemDicOwn", 1);
			updateItemsStatus(index, sender);
		}
	}

	/**
	 * Ids with no matching catalogue item are ignored, because getIndexOfIAPID returns -1 and
	 * fails the range check.
	 */
	public static void setFaceItemOwnedWithIAPID(String iapid, Activity sender) {
		int index = getIndexOfIAPID(iapid);
		if (index >= 0 && index < PartsSet.allItemNum) {
			setFaceItemOwnedWithIndex(index, sender);
		}
	}

	/**
	 * Holds purchases reported before the catalogue existed. The flags are indexed like
	 * itemNamesGPIAP and are applied by checkResumedAsOwn, which checkItemsStatusList calls once
	 * itemDictionaryArray is filled.
	 */
	public static boolean[] resumedItemsAsOwn = new boolean[itemNamesGPIAP.length];

	public static void clearItemsResumedAsOwn() {
		for (int i = 0; i < PartsSet.itemNamesGPIAP.length; i++) {
			resumedItemsAsOwn[i] = false;
		}
	}

	/**
	 * Case-insensitive position in itemNamesGPIAP, or -1. iapid must not be null, since
	 * equalsIgnoreCase is called on it.
	 */
	public static int getIAPIndexFromIAPID(String iapid) {
		for (int i = 0; i < PartsSet.itemNamesGPIAP.length; i++) {
			if (iapid.equalsIgnoreCase(PartsSet.itemNamesGPIAP[i])) {
				return i;
			}
		}
		return -1;
	}

	public static void registerResumedAsOwn(String iapid) {
		int iapidindex = getIAPIndexFromIAPID(iapid);
		if (iapidindex >= 0) {
			resumedItemsAsOwn[iapidindex] = true;
		}
	}

	/**
	 * Each pending flag is cleared before it is applied, so repeated calls apply each flag once.
	 * An id only takes effect if some catalogue item carries it as its IAP id.
	 */
	public static void checkResumedAsOwn(Activity sender) {
		for (int i = 0; i < PartsSet.itemNamesGPIAP.length; i++) {
			if (resumedItemsAsOwn[i]) {
				resumedItemsAsOwn[i] = false;
				setFaceItemOwnedWithIAPID(PartsSet.itemNamesGPIAP[i], sender);
			}
		}
	}

	/**
	 * Reads and clears in one step: it returns 1 if the id was waiting and resets the flag to 0,
	 * so an immediate second call returns 0. Ids never set return 0 and nothing is written.
	 */
	public static int checkWatingListOfPurchaseResult(String iapid, Activity sender) {
		SharedPreferences pref = sender.getSharedPreferences(waitingListPlistName, Context.MODE_PRIVATE);
		int waiting = pref.getInt(iapid, 0);
		if (waiting != 0) {
			clearWaitingListOfPurchaseResult(iapid, sender);
		}
		return waiting;
	}

	public static void setWaitingListOfPurchaseResult(String iapid, Activity sender) {
		SharedPreferences.Editor epref = sender.getSharedPreferences(waitingListPlistName, Context.MODE_PRIVATE)
				.edit();
		epref.putInt(iapid, 1);
		epref.commit();
	}

	public static void clearWaitingListOfPurchaseResult(String iapid, Activity sender) {
		SharedPreferences.Editor epref = sender.getSharedPreferences(waitingListPlistName, Context.MODE_PRIVATE)
				.edit();
		epref.putInt(iapid, 0);
		epref.commit();
	}

	public static boolean itemsStatusListInitialized = false;

	/**
	 * Keyed by a kind prefix plus the index within that kind. A value of 0 or less marks an item
	 * as free or unlocked for freeItemList and the thumbnail builders, which unbox values without
	 * a null check.
	 */
	public static Hashtable<String, Integer> ItemsStatusList = new Hashtable<String, Integer>();

	/**
	 * Builds one map per itemNames entry, in order. The layer and name come from the entry, the
	 * draw kind from the layer or from files in the item directory, and cost and ownership from
	 * price.txt together with the installed-app flags. Values stored in the item's preferences
	 * file can raise ownership and supply the index in kind. Each map is written back so the file
	 * mirrors what was computed. Afterwards, purchases that were waiting in resumedItemsAsOwn are
	 * applied.
	 */
	public static void checkItemsStatusList(String itemFilesDirectory, Activity sender) {
		int layer = 0;
		int iik = 0;
		int owned = 0;
		int kind = 0;
		int cost = 0;
		int itemnum = allItemNum;
		for (int i = 0; i < itemnum; i++) {
			HashMap<String, Object> dict = new HashMap<String, Object>();
			iik = 0;
			owned = 0;
			kind = 0;
			cost = 0;
			String name = "";
			String nameWithLn = itemNames[i];
			Log.e("checkItemsStatusList", "index = " + i + " name = " + nameWithLn);
			// Integer.parseInt throws for a prefix that is not a number, so every itemNames entry
			// must start with digits and an underscore.
			String[] nary = nameWithLn.split("_");
			layer = Integer.parseInt(nary[0]);
			name = nary[1];
			// The parts after the second are joined back with underscores, so an id may itself
			// contain underscores.
			if (nary.length > 2) {
				for (int ii = 2; ii < nary.length; ii++) {
					name += "_" + nary[ii];
				}
			}
			// Same directory that getItemDirPath builds, with a trailing slash added so file names
			// can be appended.
			String dirpath = Const.workDir + Const.ITEMS_DLL_NAME + "/" + nameWithLn + "/";
			// draw parts kind from the layer, or from the files in the item directory
			if (layer == 0) {
				// Layers 0 and 1 keep their number as the kind, layer 2 maps to kind 3, and every
				// other layer is decided by which file is present: glass.dll gives 2, edpr11.txt
				// gives 4, and neither gives 3.
				kind = 0;
			} else if (layer == 1) {
				kind = 1;
			} else if (layer == 2) {
				kind = 3;
			} else {
				String gpath = dirpath + "glass.dll";
				String edpr11 = dirpath + "edpr11.txt";

				File tmpfile = new File(gpath);
				if (tmpfile.exists()) {
					kind = 2;
				} else {
					tmpfile = new File(edpr11);
					if (tmpfile.exists()) {
						kind = 4;
					} else {
						kind = 3;
					}
				}
			}

			// price codes of 9999990 and above stand for items unlocked by another installed app
			String pricefile = dirpath + "price.txt";
			// Only the first line of price.txt is read. A missing file leaves the cost at 0, which
			// means free. An IOException is logged and the cost is reset to 0.
			File tmpfile = new File(pricefile);
			if (tmpfile.exists()) {
				String tmpstr = "";
				try (BufferedReader br = new BufferedReader(new FileReader(tmpfile))) {
					tmpstr = br.readLine();
					// Two-letter codes are compared case-insensitively and each maps to its own
					// cost in the 9999990–9999999 range. Ownership comes from the matching
					// AppInstalled flags, so those must be set before this runs.
					if (tmpstr.equalsIgnoreCase("zb")) {
						cost = 9999990;

						if (AppInstalledZombieBooth) {
							owned = 1;
						}
						if (AppInstalledZombieBoothAU) {
							owned = 1;
						}
					} else if (tmpstr.equalsIgnoreCase("hb")) {
						cost = 9999999;
						if (AppInstalledHauntedBooth) {
							owned = 1;
						}
						if (AppInstalledHauntedBoothAU) {
							owned = 1;
						}
						if (AppInstalledHauntedBoothFree) {
							owned = 1;
						}
					} else if (tmpstr.equalsIgnoreCase("aa")) {
						cost = 9999998;
						if (AppInstalledAlienAvatar) {
							owned = 1;
						}
					} else if (tmpstr.equalsIgnoreCase("vb")) {
						cost = 9999997;
						if (AppInstalledVampireBooth) {
							owned = 1;
						}
					} else if (tmpstr.equalsIgnoreCase("hf")) {
						cost = 9999994;
						if (AppInstalledHourFace) {
							owned = 1;
						}
					} else if (tmpstr.equalsIgnoreCase("ps")) {
						cost = 9999992;
						if (AppInstalledPhotoSpeak) {
							owned = 1;
						}
					} else if (tmpstr.equalsIgnoreCase("mf")) {
						cost = 9999993;
						if (AppInstalledMillionFace) {
							owned = 1;
						}
					} else if (tmpstr.equalsIgnoreCase("mb")) {
						// This code sets a cost but checks no installed-app flag, so such an item
						// is only owned through its stored flag.
						cost = 9999996;
					} else if (tmpstr.equalsIgnoreCase("mp")) {
						cost = 9999995;
						if (AppInstalledVelvaVan) {
							owned = 1;
						}
					} else if (tmpstr.startsWith("tier")) {
						// The "tier" prefix is matched case-sensitively and the rest is parsed as
						// the cost. For example, "tier3" gives cost 3, and text that is not a
						// number after "tier" throws.
						cost = Integer.parseInt(tmpstr.substring("tier".length()));
					} else {
						cost = 0;
					}
					Log.e("CHECK ITEMS STATUS LIST", "name = " + name + " , price = " + cost);
				} catch (IOException e) {
					e.printStackTrace();
					cost = 0;
				}
			}

			// Item 0 is owned from the start, and the merge below can only keep or raise an owned
			// value.
			if (i == 0) {
				owned = 1;
			}
			// Each item has its own preferences file named after its itemNames entry;
			// updateItemsStatus writes to the same file through this array.
			itemPlistNames[i] = "VelvaVan.MustacheBooth." + nameWithLn + ".plist";
			SharedPreferences pref = sender.getSharedPreferences(itemPlistNames[i], Context.MODE_PRIVATE);
			// -1 marks a value that was never stored. A stored index in kind replaces 0. A stored
			// owned value only counts when it is positive, so a stored 0 never takes away
			// ownership granted by an installed app.
			int rd_iik = pref.getInt("KeyItemDicIndexInKind", -1);
			int rd_own = pref.getInt("KeyItemDicOwn", -1);
			if (rd_iik >= 0) {
				iik = rd_iik;
			}
			if (rd_own > 0) {
				owned = rd_own;
			}

			// Layer, kind and cost are recomputed from the item files on every run and overwrite
			// the stored values; only ownership and the index in kind carry over from earlier
			// runs.
			dict.put(Const.KEY_ITEM_DIC_LAYER_ID, layer);
			dict.put(Const.KEY_ITEM_DIC_DRAW_PARTS_KIND, kind);
			dict.put(Const.KEY_ITEM_DIC_INDEX_IN_KIND, iik);
			dict.put(Const.KEY_ITEM_DIC_HOW_TO_GET, cost);
			dict.put(Const.KEY_ITEM_DIC_IAP_ID, name);
			dict.put(Const.KEY_ITEM_DIC_OWN, owned);

			SharedPreferences.Editor epref = sender.getSharedPreferences(itemPlistNames[i], Context.MODE_PRIVATE)
					.edit();
			epref.putInt(Const.KEY_ITEM_DIC_LAYER_ID, layer);
			epref.putInt(Const.KEY_ITEM_DIC_DRAW_PARTS_KIND, kind);
			epref.putInt(Const.KEY_ITEM_DIC_INDEX_IN_KIND, iik);
			epref.putInt(Const.KEY_ITEM_DIC_HOW_TO_GET, cost);
			epref.putString(Const.KEY_ITEM_DIC_IAP_ID, name);
			epref.putInt(Const.KEY_ITEM_DIC_OWN, owned);
			epref.commit();

			itemDictionaryArray.add(dict);
		}
		itemsStatusListInitialized = true;
		// The catalogue now exists, so purchases recorded earlier by registerResumedAsOwn can be
		// applied.
		checkResumedAsOwn(sender);
	}

	/**
	 * The item chosen by selectRandomItem and shown by showProcessingWall. While
	 * itemIndexAtSynthEffective is true, checkFaceItems turns on only this item among the ordinary
	 * ones.
	 */
	public static int itemIndexAtSynth = 0;
	public static boolean itemIndexAtSynthEffective = false;

	/**
	 * Saves only the owned flag, read from the map under Const.KEY_ITEM_DIC_OWN; the other fields
	 * in the file are left as checkItemsStatusList wrote them.
	 */
	public static void updateItemsStatus(int index, Activity sender) {
		HashMap<String, Object> dict = itemDictionaryArray.get(index);

		int owned = (Integer) dict.get(Const.KEY_ITEM_DIC_OWN);
		Log.e("SSP ITEM", "index " + index + " : updateItemsStatus to " + owned);
		String plist = itemPlistNames[index];
		SharedPreferences.Editor eprefs = sender.getSharedPreferences(plist, Context.MODE_PRIVATE).edit();
		eprefs.putInt(Const.KEY_ITEM_DIC_OWN, owned);
		eprefs.commit();
	}

	public static void updateItemsStatusList(Activity sender) {
		for (int i = 0; i < allItemNum; i++) {
			updateItemsStatus(i, sender);
		}
	}

	public static int getPriceOfItemIndex(int index) {
		HashMap<String, Object> dict = itemDictionaryArray.get(index);
		int price = (Integer) dict.get(Const.KEY_ITEM_DIC_HOW_TO_GET);
		return price;
	}

	/**
	 * Starts at index 3, so items 0–2 never appear in either list. Cost 0 is free, and cost 1 is
	 * free once owned. The three sentinel costs checked here count as free when their package was
	 * ever recorded by markInstallationOfPackage. Any other cost falls into neither list.
	 */
	public static void getFreeAndPricedItemsArray(Activity sender) {
		int countf = 0;
		int countp = 0;
		int startindex = 3;
		for (int i = startindex; i < allItemNum; i++) {

			HashMap<String, Object> dict = itemDictionaryArray.get(i);
			int price = (Integer) dict.get("KeyItemDicHowToGet");
			int own = (Integer) dict.get("KeyItemDicOwn");
			if (price == 0) {
				freeItemIndexArray[countf++] = i;
			} else {
				if (price == 1) {
					// if price == 1 check own item
					if (own == 0) {
						pricedItemIndexArray[countp++] = i;
					} else {
						freeItemIndexArray[countf++] = i;
					}
				} else if (price == 9999990) {
					// This checks the install history kept in preferences, not the current package
					// list, so an app that was once seen keeps its items free after it is removed.
					if (checkMarkedInstallationOfPackage("com.velvavan.ZombieBooth", sender)) {
						freeItemIndexArray[countf++] = i;
					} else if (checkMarkedInstallationOfPackage("com.velvavan.ZombieBoothAUOne", sender)) {
						freeItemIndexArray[countf++] = i;
					} else {
						pricedItemIndexArray[countp++] = i;
					}
				} else if (price == 9999999) {
					if (checkMarkedInstallationOfPackage("com.velvavan.HauntedFace", sender)) {
						freeItemIndexArray[countf++] = i;
					} else if (checkMarkedInstallationOfPackage("com.velvavan.HauntedFaceFree", sender)) {
						freeItemIndexArray[countf++] = i;
					} else if (checkMarkedInstallationOfPackage("com.velvavan.HauntedFaceAUOne", sender)) {
						freeItemIndexArray[countf++] = i;
					} else {
						pricedItemIndexArray[countp++] = i;
					}
				} else if (price == 9999998) {
					if (checkMarkedInstallationOfPackage("com.velvavan.PhotoAvatarAU", sender)) {
						freeItemIndexArray[countf++] = i;
					} else {
						pricedItemIndexArray[countp++] = i;
					}

				}
			}

		}
		freeItemIndexNum = countf;
		pricedItemIndexNum = countp;
	}

	/**
	 * Shared generator; it is reseeded by seed() before each random pick.
	 */
	private static Random rndGen = new Random();

	/**
	 * The seed is seconds * 1000 + milliseconds within the current minute, from 0 to 59999. For
	 * example, 12.345 s gives 12345. Two calls at the same point in different minutes replay the
	 * same sequence.
	 */
	public static void seed() {
		Calendar cal = Calendar.getInstance();
		int second = cal.get(Calendar.SECOND);
		int milli = cal.get(Calendar.MILLISECOND);

		long seed = second * 1000 + milli;
		rndGen.setSeed(seed);
	}

	public static boolean higeCompleted = false;

	public static boolean itemIndexIsNew = true;

	/**
	 * One row per item kind. Rows are allocated by initItemThumbImages and set back to null by
	 * deleteItemThumbImages, so a row must be initialised before thumbnails in it are read or
	 * updated.
	 */
	public static Bitmap[][] itemThumbBitmaps = new Bitmap[8][];

	/**
	 * Refreshes the owned and not-owned arrays, then picks an item. If any ordinary item is still
	 * locked, it draws one at random from the first group that has a locked item, unlocks it and
	 * saves it, and marks it as new. Otherwise it draws at random from the owned items and marks
	 * the pick as not new.
	 */
	public static void selectRandomItem(Activity sender) {
		seed();
		getOwnAndNotOwnItemsArray(sender);
		Log.e("select random item", "not owned item index num = " + notOwnedItemIndexNum);
		Log.e("select random item", "owned item index num = " + ownedItemIndexNum);
		if (notOwnedItemIndexNum != 0) {
			// pick a not owned item from the first group that still has one

			int list_length = 20;
			// A group spans at most 10 indexes, so 20 slots are enough to hold every locked index
			// of one group.
			int[] lockedlist = new int[list_length];
			int lockednum = 0;

			int num = 4;
			int[] groupStartIndexes = new int[num];
			// The groups are [0,10), [10,20) and [20,25). The loop only visits pairs of
			// neighbouring start indexes, so the bound 25 ends the last group. Example: with
			// locked items {12, 13, 22}, group 0 has none, so group 1 yields {12, 13} and one of
			// those is picked.
			groupStartIndexes[0] = 0;
			groupStartIndexes[1] = 10;
			groupStartIndexes[2] = 20;
			groupStartIndexes[3] = 25;

			for (int j = 0; j < num - 1; j++) {
				int sind = groupStartIndexes[j];
				int eind = groupStartIndexes[j + 1];
				lockednum = 0;
				for (int i = 0; i < notOwnedItemIndexNum; i++) {
					int indread = notOwnedItemIndexArray[i];
					if (indread >= sind && indread < eind) {
						lockedlist[lockednum++] = indread;
					}
				}
				if (lockednum > 0) {
					break;
				}
			}

			int indind = rndGen.nextInt(lockednum);
			int ind = lockedlist[indind];

			itemIndexAtSynth = ind;
			itemIndexIsNew = true;

			higeCompleted = false;
			// Unlocking happens here, at selection time, and is saved at once through
			// updateItemsStatus.
			setFaceItemOwnedWithIndex(ind, sender);

		} else {
			// select randomly from owned_item_array

			int indind = rndGen.nextInt(ownedItemIndexNum);
			int ind = ownedItemIndexArray[indind];
			itemIndexIsNew = false;
			higeCompleted = true;

			itemIndexAtSynth = ind;
			itemIndexIsNew = false;
			higeCompleted = true;
		}
	}

	/**
	 * Resets all six counters and re-sorts every item. Items whose cost is 9999900 or above go to
	 * the ssp lists and all others to the ordinary lists, and within each list items are split by
	 * an owned flag that is 0 or less versus positive. For five sentinel costs, ownership is
	 * re-derived from the installed-app flags and saved; it is only ever raised, never cleared.
	 */
	public static void getOwnAndNotOwnItemsArray(Activity sender) {
		normItemIndexNum = 0;
		sspItemIndexNum = 0;
		ownedItemIndexNum = 0;
		notOwnedItemIndexNum = 0;
		sspOwnedItemIndexNum = 0;
		sspNotOwnedItemIndexNum = 0;
		for (int i = 0; i < allItemNum; i++) {
			HashMap<String, Object> dict = itemDictionaryArray.get(i);
			int price = (Integer) dict.get("KeyItemDicHowToGet");
			int own = (Integer) dict.get("KeyItemDicOwn");
			String name = (String) dict.get("KeyItemDicIAPID");
			if (price >= 9999900) {
				sspItemIndexArray[sspItemIndexNum++] = i;
				if (price == 9999998) {
					if (AppInstalledAlienAvatar) {
						own = 1;
						dict.put("KeyItemDicOwn", own);
						updateItemsStatus(i, sender);
					}
				} else if (price == 9999999) {
					if (AppInstalledHauntedBooth || AppInstalledHauntedBoothAU || AppInstalledHauntedBoothFree) {
						own = 1;
						dict.put("KeyItemDicOwn", own);
						updateItemsStatus(i, sender);
					}
				} else if (price == 9999990) {
					if (AppInstalledZombieBooth || AppInstalledZombieBoothAU) {
						own = 1;
						dict.put("KeyItemDicOwn", own);
						updateItemsStatus(i, sender);
					}
				} else if (price == 9999997) {
					if (AppInstalledVampireBooth) {
						own = 1;
						dict.put("KeyItemDicOwn", own);
						updateItemsStatus(i, sender);
					}
				} else if (price == 9999994) {
					if (AppInstalledHourFace) {
						own = 1;
						dict.put("KeyItemDicOwn", own);
						updateItemsStatus(i, sender);
						Log.e("SSP ITEMS", "HOURFACE APP owned");
					} else {
						Log.e("SSP ITEMS", "HOURFACE APP not owned");
					}
				}

				// own holds the value that may have just been raised above, so the ssp split
				// reflects the current installed apps.
				if (own <= 0) {
					sspNotOwnedItemIndexArray[sspNotOwnedItemIndexNum++] = i;
				} else {
					sspOwnedItemIndexArray[sspOwnedItemIndexNum++] = i;
				}
			} else {
				normItemIndexArray[normItemIndexNum++] = i;
				Log.e("getOwnAndNotOwnItemsArray", "name = " + name + " , own = " + own);
				if (own <= 0) {
					notOwnedItemIndexArray[notOwnedItemIndexNum++] = i;
				} else {
					ownedItemIndexArray[ownedItemIndexNum++] = i;
				}
			}
		}
		Log.e("GET OWN and NOT OWN ITEM INDEX ARRAY", "norm, ssp : " + normItemIndexNum + " , " + sspItemIndexNum);
		Log.e("GET OWN and NOT OWN ITEM INDEX ARRAY",
				"ssp own, not own : " + sspOwnedItemIndexNum + " , " + sspNotOwnedItemIndexNum);
		Log.e("GET OWN and NOT OWN ITEM INDEX ARRAY",
				"norm own, not own : " + ownedItemIndexNum + " , " + notOwnedItemIndexNum);
	}

	/**
	 * Same path that checkItemsStatusList builds, without the trailing slash.
	 */
	public static String getItemDirPath(int index) {
		String dirpath = Const.workDir + Const.ITEMS_DLL_NAME + "/" + itemNames[index];
		return dirpath;
	}

	/**
	 * Appends the face at index FaceListNum, saves the new count and name together, and returns
	 * the new index. FaceTable must already exist, which reloadFaceListTable ensures.
	 */
	public static int addFaceToListTable(Activity sender, String dataname) {
		int newIndex = FaceListNum;
		SharedPreferences.Editor eprefs = sender.getSharedPreferences(Const.DATA_TABLE_NAME,
				Context.MODE_PRIVATE).edit();
		FaceListNum++;
		eprefs.putInt(Const.DATA_NUM_KEY, FaceListNum);
		String facekey = Const.FACE_TABLE_KEY_PREF + newIndex;
		FaceTable.put(facekey, dataname);
		eprefs.putString(facekey, dataname);
		eprefs.commit();
		return newIndex;
	}

	/**
	 * Shared animation instances, null until initTranslateAnimation runs. Because fill-after is
	 * set, a view stays where the animation ends.
	 */
	public static TranslateAnimation transShowTop = null;
	public static TranslateAnimation transHideTop = null;
	public static TranslateAnimation transShowBtm = null;
	public static TranslateAnimation transHideBtm = null;
	public static AlphaAnimation fadeIn = null;
	public static AlphaAnimation fadeOut = null;

	public static void initTranslateAnimation() {
		// Offsets are fractions of the view's own size: "show top" slides from one height above to
		// its place, "hide top" goes the other way, and the bottom pair uses one height below.
		transShowTop = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
		transHideTop = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, -1.0f);

		transShowBtm = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
		transHideBtm = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 1.0f);

		fadeIn = new AlphaAnimation(0.0f, 1.0f);
		fadeOut = new AlphaAnimation(1.0f, 0.0f);

		transShowTop.setDuration(300);
		transHideTop.setDuration(300);
		transShowBtm.setDuration(300);
		transHideBtm.setDuration(300);
		fadeIn.setDuration(100);
		fadeOut.setDuration(100);

		transShowTop.setFillAfter(true);
		transHideTop.setFillAfter(true);
		transShowBtm.setFillAfter(true);
		transHideBtm.setFillAfter(true);
		fadeIn.setFillAfter(true);
		fadeOut.setFillAfter(true);
	}

	public static void moveValueAtMoveS(float[] sp, float[] ep, float[] movvalue) {
		moveValueAtMoveS(sp[0], sp[1], ep[0], ep[1], movvalue);
	}

	/**
	 * Writes the displacement from the start point to the end point into movvalue[0] and
	 * movvalue[1]; movvalue needs at least two slots.
	 */
	public static void moveValueAtMoveS(float sx, float sy, float ex, float ey, float[] movvalue) {
		movvalue[0] = ex - sx;
		movvalue[1] = ey - sy;
	}

	public static void moveValueAtMoveD(float[] sp0, float[] sp1, float[] ep0, float[] ep1, float[] movvalue) {
		moveValueAtMoveD(sp0[0], sp0[1], sp1[0], sp1[1], ep0[0], ep0[1], ep1[0], ep1[1], movvalue);
	}

	/**
	 * Averages the displacements of the two touch points. For example, finger 0 moving (10, 0) and
	 * finger 1 moving (20, 4) gives (15, 2).
	 */
	public static void moveValueAtMoveD(float sx0, float sy0, float sx1, float sy1, float ex0, float ey0, float ex1,
			float ey1, float[] movvalue) {
		float dx = ex0 - sx0;
		float dy = ey0 - sy0;
		dx += ex1 - sx1;
		dy += ey1 - sy1;
		movvalue[0] = dx * 0.5f;
		movvalue[1] = dy * 0.5f;
	}

	public static float zoomValueAtMove(float[] sp0, float[] sp1, float[] ep0, float[] ep1) {
		return zoomValueAtMove(sp0[0], sp0[1], sp1[0], sp1[1], ep0[0], ep0[1], ep1[0], ep1[1]);
	}

	/**
	 * Returns the ratio of the finger distance after the move to the distance before it. For
	 * example, 100 px growing to 150 px gives 1.5. A starting distance below 0.0001 returns 1 to
	 * avoid dividing by zero.
	 */
	public static float zoomValueAtMove(float sx0, float sy0, float sx1, float sy1, float ex0, float ey0, float ex1,
			float ey1) {
		float lx0 = sx1 - sx0;
		float ly0 = sy1 - sy0;
		float lx1 = ex1 - ex0;
		float ly1 = ey1 - ey0;
		float len0 = (float) Math.sqrt((lx0 * lx0) + (ly0 * ly0));
		float len1 = (float) Math.sqrt((lx1 * lx1) + (ly1 * ly1));
		return (len0 < 0.0001) ? 1.0f : (len1 / len0);
	}

	public static float angleBetweenLinesInRadians(float[] sp0, float[] sp1, float[] ep0, float[] ep1) {
		return angleBetweenLinesInRadians(sp0[0], sp0[1], sp1[0], sp1[1], ep0[0], ep0[1], ep1[0], ep1[1]);
	}

	/**
	 * Returns the arcsine of the negated, normalised cross product of the two lines. The result
	 * lies between -π/2 and π/2, so a 120° turn reads the same as a 60° one. For example, a start
	 * line (1,0) and an end line (0,1) give -π/2. The clamp absorbs rounding just past ±1. If
	 * either line has zero length the division gives NaN, which passes the clamp and is returned.
	 */
	public static float angleBetweenLinesInRadians(float sx0, float sy0, float sx1, float sy1, float ex0, float ey0,
			float ex1, float ey1) {
		double a = sx1 - sx0;
		double b = sy1 - sy0;
		double c = ex1 - ex0;
		double d = ey1 - ey0;
		double xprod = a * d - b * c;
		double sinval = -xprod / Math.sqrt((a * a + b * b) * (c * c + d * d));
		if (sinval < -1.0) {
			sinval = -1.0;
		} else if (sinval > 1.0) {
			sinval = 1.0;
		}
		return (float) Math.asin(sinval);
	}

	/**
	 * The row for kind must already be allocated by initItemThumbImages, and index must lie inside
	 * it.
	 */
	public static Bitmap getItemThumbImage(int kind, int index) {
		return itemThumbBitmaps[kind][index];
	}

	/**
	 * Lists of indexes that get the "new" badge, per kind. Only the special kind has entries (12
	 * and 13); every other kind has a count of 0 and gets no badge.
	 */
	private static int numSpNew = 2;
	private static int numSspNew = 0;
	private static int numEyeInNew = 0;
	private static int numEyeOutNew = 0;
	private static int numMouthNew = 0;
	private static int numScarNew = 0;
	private static int numSkinNew = 0;

	private static int[] indexSpNew = { 12, 13 };
	private static int[] indexSspNew = null;
	private static int[] indexEyeInNew = null;
	private static int[] indexEyeOutNew = null;
	private static int[] indexMouthNew = null;
	private static int[] indexScarNew = null;
	private static int[] indexSkinNew = null;

	/**
	 * Rebuilds one thumbnail inside an existing row. The eyes and special kinds store two ranges
	 * in one row: indexes below the first range's count use the first directory and key prefix,
	 * and higher indexes use the second, with a local index equal to itemindex minus that count. A
	 * price of 0 or less gives a plain thumbnail; any other price gets the price overlays.
	 */
	public static void updateItemThumbImage(int itemid, int itemindex, Activity sender) {
		int key_num = 0;
		int[] key_index = null;
		String dp0 = null;
		String keypref = null;
		boolean procen = true;
		if (itemid == Const.ItemKindSkin) {
			key_num = numSkinNew;
			key_index = indexSkinNew;
			dp0 = "skin";
			keypref = Const.KEY_ITEMS_STATUS_LIST_SKIN_PREF;
		} else if (itemid == Const.ItemKindMouth) {
			key_num = numMouthNew;
			key_index = indexMouthNew;
			dp0 = "mouth";
			keypref = Const.KEY_ITEMS_STATUS_LIST_MOUTH_PREF;
		} else if (itemid == Const.ItemKindEyes) {
			key_num = numEyeInNew;
			key_index = indexEyeInNew;
			dp0 = "eyebase";
			keypref = Const.KEY_ITEMS_STATUS_LIST_EYES_IN_PREF;
			if (itemindex >= Const.ItemNumEyesIn) {
				procen = false;
			}
		} else if (itemid == Const.ItemKindScar) {
			key_num = numScarNew;
			key_index = indexScarNew;
			dp0 = "scar";
			keypref = Const.KEY_ITEMS_STATUS_LIST_SCAR_PREF;
		} else if (itemid == Const.ItemKindSpecial) {
			key_num = numSpNew;
			key_index = indexSpNew;
			dp0 = "sp";
			keypref = Const.KEY_ITEMS_STATUS_LIST_SPECIAL_PREF0;
			if (itemindex >= Const.ItemNumSp0) {
				procen = false;
			}
		} else {
			return;
		}

		if (procen) {
			boolean addnew = false;

			if (key_num > 0) {
				for (int ii = 0; ii < key_num; ii++) {
					if (itemindex == key_index[ii]) {
						addnew = true;
						break;
					}
				}
			}

			String key = keypref + itemindex;
			// The key must exist in ItemsStatusList, because unboxing a missing value throws.
			int price = ItemsStatusList.get(key);

			String dirname = null;
			// Pads to five digits for indexes below 1000: 7 becomes "skin00007", 42 becomes
			// "skin00042", and 123 becomes "skin00123".
			if (itemindex < 10) {
				dirname = dp0 + "0000" + itemindex;
			} else if (itemindex < 100) {
				dirname = dp0 + "000" + itemindex;
			} else {
				dirname = dp0 + "00" + itemindex;
			}

			String imgpath = Const.workDir + "zbitem_dll/" + dirname + "/thumb.dll";
			if (price <= 0) {
				itemThumbBitmaps[itemid][itemindex] = embossBitmapDll(imgpath, addnew, sender);
			} else {
				setPricedBitmapsToThumbArrayDll(itemid, itemindex, price, imgpath, addnew, sender);
			}
		}
		// the second part of the eyes and special kinds has its own directories and keys
		if (itemid == Const.ItemKindEyes) {
			int localindex;
			// An index from the first range was already handled above, so only second-range
			// indexes continue past this point.
			if (itemindex >= Const.ItemNumEyesIn) {
				localindex = itemindex - Const.ItemNumEyesIn;
			} else {
				return;
			}
			key_num = numEyeOutNew;
			key_index = indexEyeOutNew;
			dp0 = "eye";
			keypref = Const.KEY_ITEMS_STATUS_LIST_EYES_OUT_PREF;

			boolean addnew = false;

			if (key_num > 0) {
				for (int ii = 0; ii < key_num; ii++) {
					if (localindex == key_index[ii]) {
						addnew = true;
						break;
					}
				}
			}

			String key = keypref + localindex;
			int price = ItemsStatusList.get(key);

			String dirname = null;
			if (localindex < 10) {
				dirname = dp0 + "0000" + localindex;
			} else if (localindex < 100) {
				dirname = dp0 + "000" + localindex;
			} else {
				dirname = dp0 + "00" + localindex;
			}

			String imgpath = Const.workDir + "zbitem_dll/" + dirname + "/thumb.dll";
			if (price <= 0) {
				itemThumbBitmaps[itemid][itemindex] = embossBitmapDll(imgpath, addnew, sender);
			} else {
				setPricedBitmapsToThumbArrayDll(itemid, itemindex, price, imgpath, addnew, sender);
			}
		} else if (itemid == Const.ItemKindSpecial) {
			int localindex;
			if (itemindex >= Const.ItemNumSp0) {
				localindex = itemindex - Const.ItemNumSp0;
			} else {
				return;
			}
			key_num = numSspNew;
			key_index = indexSspNew;
			dp0 = "ssp";
			keypref = Const.KEY_ITEMS_STATUS_LIST_SPECIAL_PREF1;

			boolean addnew = false;

			if (key_num > 0) {
				for (int ii = 0; ii < key_num; ii++) {
					if (localindex == key_index[ii]) {
						addnew = true;
						break;
					}
				}
			}

			String key = keypref + localindex;
			int price = ItemsStatusList.get(key);

			String dirname = null;
			if (localindex < 10) {
				dirname = dp0 + "0000" + localindex;
			} else if (localindex < 100) {
				dirname = dp0 + "000" + localindex;
			} else {
				dirname = dp0 + "00" + localindex;
			}

			String imgpath = Const.workDir + "zbitem_dll/" + dirname + "/thumb.dll";
			if (price <= 0) {
				itemThumbBitmaps[itemid][itemindex] = embossBitmapDll(imgpath, addnew, sender);
			} else {
				setPricedBitmapsToThumbArrayDll(itemid, itemindex, price, imgpath, addnew, sender);
			}
		}

	}

	/**
	 * Clears the entries of both ranges for two-part kinds, then drops the whole row.
	 * getItemThumbImage and updateItemThumbImage cannot be used for that kind until
	 * initItemThumbImages runs again.
	 */
	public static void deleteItemThumbImages(int itemid, Activity sender) {
		int itemnum = 0;
		if (itemid == Const.ItemKindSkin) {
			itemnum = Const.ItemNumSkin;
		} else if (itemid == Const.ItemKindMouth) {
			itemnum = Const.ItemNumMouth;
		} else if (itemid == Const.ItemKindEyes) {
			itemnum = Const.ItemNumEyesIn;
		} else if (itemid == Const.ItemKindScar) {
			itemnum = Const.ItemNumScar;
		} else if (itemid == Const.ItemKindSpecial) {
			itemnum = Const.ItemNumSp0;
		} else {
			return;
		}
		for (int i = 0; i < itemnum; i++) {
			if (itemThumbBitmaps[itemid][i] != null) {
				itemThumbBitmaps[itemid][i] = null;
			}
		}
		if (itemid == Const.ItemKindEyes || itemid == Const.ItemKindSpecial) {
			int eindex;
			if (itemid == Const.ItemKindEyes) {
				itemnum = Const.ItemNumEyesOut;
				eindex = Const.ItemNumEyesIn;
				for (int i = 0; i < itemnum; i++) {
					if (itemThumbBitmaps[itemid][eindex] != null) {
						itemThumbBitmaps[itemid][eindex] = null;
					}
					eindex++;
				}
			} else if (itemid == Const.ItemKindSpecial) {
				itemnum = Const.ItemNumSp1;
				eindex = Const.ItemNumSp0;
				for (int i = 0; i < itemnum; i++) {
					if (itemThumbBitmaps[itemid][eindex] != null) {
						itemThumbBitmaps[itemid][eindex] = null;
					}
					eindex++;
				}
			}
			itemThumbBitmaps[itemid] = null;
		} else {
			itemThumbBitmaps[itemid] = null;
		}
	}

	public static boolean dateUpdated = false;

	public static boolean justAfterInstallation = true;

	/**
	 * Allocates the kind's row and fills it. Two-part kinds get a row sized for both ranges, with
	 * the first range filled from index 0 and the second starting right after it. A price of 0 or
	 * less gives a plain thumbnail. In the special kind's second range, each sentinel cost gives a
	 * plain thumbnail when its AppInstalled flag is set; any other positive price gets the price
	 * overlays.
	 */
	public static void initItemThumbImages(int itemid, Activity sender) {
		int itemnum = 0;
		String keypref0 = "";
		String keypref1 = "";
		String dp0 = null;
		int key_num = 0;
		int key_num0 = 0;
		int key_num1 = 0;
		int[] key_index = null;
		int[] key_index0 = null;
		int[] key_index1 = null;
		if (itemid == Const.ItemKindSkin) {
			itemnum = Const.ItemNumSkin;
			dp0 = "skin";
			keypref0 = Const.KEY_ITEMS_STATUS_LIST_SKIN_PREF;
			itemThumbBitmaps[itemid] = new Bitmap[itemnum];
			key_num = numSkinNew;
			key_index = indexSkinNew;
		} else if (itemid == Const.ItemKindMouth) {
			itemnum = Const.ItemNumMouth;
			dp0 = "mouth";
			keypref0 = Const.KEY_ITEMS_STATUS_LIST_MOUTH_PREF;
			itemThumbBitmaps[itemid] = new Bitmap[itemnum];
			key_num = numMouthNew;
			key_index = indexMouthNew;
		} else if (itemid == Const.ItemKindEyes) {
			itemnum = Const.ItemNumEyesIn;
			dp0 = "eyebase";
			keypref0 = Const.KEY_ITEMS_STATUS_LIST_EYES_IN_PREF;
			keypref1 = Const.KEY_ITEMS_STATUS_LIST_EYES_OUT_PREF;
			// Sized for both the inner and the outer eye ranges; the second loop below writes from
			// index ItemNumEyesIn onward.
			itemThumbBitmaps[itemid] = new Bitmap[Const.ItemNumEyes];
			key_num0 = numEyeInNew;
			key_num1 = numEyeOutNew;
			key_index0 = indexEyeInNew;
			key_index1 = indexEyeOutNew;
		} else if (itemid == Const.ItemKindScar) {
			itemnum = Const.ItemNumScar;
			dp0 = "scar";
			keypref0 = Const.KEY_ITEMS_STATUS_LIST_SCAR_PREF;
			itemThumbBitmaps[itemid] = new Bitmap[itemnum];
			key_num = numScarNew;
			key_index = indexScarNew;
		} else if (itemid == Const.ItemKindSpecial) {
			itemnum = Const.ItemNumSp0;
			dp0 = "sp";
			keypref0 = Const.KEY_ITEMS_STATUS_LIST_SPECIAL_PREF0;
			keypref1 = Const.KEY_ITEMS_STATUS_LIST_SPECIAL_PREF1;
			itemThumbBitmaps[itemid] = new Bitmap[Const.ItemNumSp];
			key_num0 = numSpNew;
			key_num1 = numSspNew;
			key_index0 = indexSpNew;
			key_index1 = indexSspNew;
		} else {
			return;
		}

		for (int i = 0; i < itemnum; i++) {
			// For two-part kinds the first range's badge list is selected on each pass, because
			// the second loop below swaps in the other list.
			if (itemid == Const.ItemKindEyes) {
				key_num = key_num0;
				key_index = key_index0;
			} else if (itemid == Const.ItemKindSpecial) {
				key_num = key_num0;
				key_index = key_index0;
			}
			boolean addnew = false;

			if (key_num > 0) {
				boolean newfound = false;
				for (int ii = 0; ii < key_num; ii++) {
					if (i == key_index[ii]) {
						newfound = true;
						break;
					}
				}
				if (newfound) {
					addnew = true;
				}
			}

			String key = keypref0 + i;
			// Every key prefix + i for the kind's count must be present in ItemsStatusList, or the
			// unboxing throws.
			int price = ItemsStatusList.get(key);

			String dirname = null;
			if (i < 10) {
				dirname = dp0 + "0000" + i;
			} else if (i < 100) {
				dirname = dp0 + "000" + i;
			} else {
				dirname = dp0 + "00" + i;
			}
			String imgpath = Const.workDir + "zbitem_dll/" + dirname + "/thumb.dll";

			if (price <= 0) {
				itemThumbBitmaps[itemid][i] = embossBitmapDll(imgpath, addnew, sender);
			} else {
				setPricedBitmapsToThumbArrayDll(itemid, i, price, imgpath, addnew, sender);
			}
		}
		if (itemid == Const.ItemKindEyes || itemid == Const.ItemKindSpecial) {
			int eindex;
			if (itemid == Const.ItemKindEyes) {
				dp0 = "eye";
				itemnum = Const.ItemNumEyesOut;
				// eindex continues the row after the first range, while i restarts at 0 so the
				// directory names and keys use the local index.
				eindex = Const.ItemNumEyesIn;
				for (int i = 0; i < itemnum; i++) {
					key_num = key_num1;
					key_index = key_index1;
					boolean addnew = false;

					if (key_num > 0) {
						boolean newfound = false;
						for (int ii = 0; ii < key_num; ii++) {
							if (i == key_index[ii]) {
								newfound = true;
								break;
							}
						}
						if (newfound) {
							addnew = true;
						}
					}

					String key = keypref1 + i;
					int price = ItemsStatusList.get(key);

					String dirname = null;
					if (i < 10) {
						dirname = dp0 + "0000" + i;
					} else if (i < 100) {
						dirname = dp0 + "000" + i;
					} else {
						dirname = dp0 + "00" + i;
					}
					String imgpath = Const.workDir + "zbitem_dll/" + dirname + "/thumb.dll";
					if (price <= 0) {
						itemThumbBitmaps[itemid][eindex] = embossBitmapDll(imgpath, addnew, sender);
					} else {
						setPricedBitmapsToThumbArrayDll(itemid, eindex, price, imgpath, addnew, sender);
					}
					eindex++;
				}
			} else if (itemid == Const.ItemKindSpecial) {
				dp0 = "ssp";
				itemnum = Const.ItemNumSp1;
				eindex = Const.ItemNumSp0;
				for (int i = 0; i < itemnum; i++) {
					key_num = key_num1;
					key_index = key_index1;
					boolean addnew = false;

					if (key_num > 0) {
						boolean newfound = false;
						for (int ii = 0; ii < key_num; ii++) {
							if (i == key_index[ii]) {
								newfound = true;
								break;
							}
						}
						if (newfound) {
							addnew = true;
						}
					}

					String key = keypref1 + i;
					int price = ItemsStatusList.get(key);

					String dirname = null;
					if (i < 10) {
						dirname = dp0 + "0000" + i;
					} else if (i < 100) {
						dirname = dp0 + "000" + i;
					} else {
						dirname = dp0 + "00" + i;
					}
					String imgpath = Const.workDir + "zbitem_dll/" + dirname + "/thumb.dll";
					if (price <= 0) {
						// The sentinel branches below only change which thumbnail is built: an
						// installed app gives the plain one, otherwise the priced overlay with the
						// app's corner icon.
						itemThumbBitmaps[itemid][eindex] = embossBitmapDll(imgpath, addnew, sender);
					} else if (price == 9999998) {
						if (AppInstalledAlienAvatar) {
							itemThumbBitmaps[itemid][eindex] = embossBitmapDll(imgpath, addnew, sender);
						} else {
							setPricedBitmapsToThumbArrayDll(itemid, eindex, price, imgpath, addnew, sender);
						}
					} else if (price == 9999999) {
						if (AppInstalledHauntedBooth || AppInstalledHauntedBoothAU || AppInstalledHauntedBoothFree) {
							itemThumbBitmaps[itemid][eindex] = embossBitmapDll(imgpath, addnew, sender);
						} else {
							setPricedBitmapsToThumbArrayDll(itemid, eindex, price, imgpath, addnew, sender);
						}
					} else if (price == 9999990) {
						if (AppInstalledZombieBoothAU || AppInstalledZombieBooth) {
							itemThumbBitmaps[itemid][eindex] = embossBitmapDll(imgpath, addnew, sender);
						} else {
							setPricedBitmapsToThumbArrayDll(itemid, eindex, price, imgpath, addnew, sender);
						}
					} else if (price == 9999997) {
						if (AppInstalledVampireBooth) {
							itemThumbBitmaps[itemid][eindex] = embossBitmapDll(imgpath, addnew, sender);
						} else {
							setPricedBitmapsToThumbArrayDll(itemid, eindex, price, imgpath, addnew, sender);
						}
					} else if (price == 9999994) {
						if (AppInstalledHourFace) {
							itemThumbBitmaps[itemid][eindex] = embossBitmapDll(imgpath, addnew, sender);
						} else {
							setPricedBitmapsToThumbArrayDll(itemid, eindex, price, imgpath, addnew, sender);
						}
					} else if (price == 9999993) {
						if (AppInstalledMillionFace) {
							itemThumbBitmaps[itemid][eindex] = embossBitmapDll(imgpath, addnew, sender);
						} else {
							setPricedBitmapsToThumbArrayDll(itemid, eindex, price, imgpath, addnew, sender);
						}
					} else if (price == 9999992) {
						if (AppInstalledPhotoSpeak) {
							itemThumbBitmaps[itemid][eindex] = embossBitmapDll(imgpath, addnew, sender);
						} else {
							setPricedBitmapsToThumbArrayDll(itemid, eindex, price, imgpath, addnew, sender);
						}
					} else if (price == 9999996) {
						if (AppInstalledMustacheBooth) {
							itemThumbBitmaps[itemid][eindex] = embossBitmapDll(imgpath, addnew, sender);
						} else {
							setPricedBitmapsToThumbArrayDll(itemid, eindex, price, imgpath, addnew, sender);
						}
					} else if (price == 9999995) {
						if (AppInstalledVelvaVan) {
							itemThumbBitmaps[itemid][eindex] = embossBitmapDll(imgpath, addnew, sender);
						} else {
							setPricedBitmapsToThumbArrayDll(itemid, eindex, price, imgpath, addnew, sender);
						}
					} else {
						setPricedBitmapsToThumbArrayDll(itemid, eindex, price, imgpath, addnew, sender);
					}
					eindex++;
				}
			}
		}
	}

	private static void setPricedBitmapsToThumbArrayDll(int itemid, int index, int price, String imgpath, boolean addnew,
			Activity sender) {
		// Starts from the plain thumbnail (with its badge, if any) and layers the price on top.
		// For a coin price below 9999990, a number plate goes at the top-left and a coin icon at
		// the top-right. For the other costs, only the corner icon is drawn: one of five specific
		// icons, or the coin icon for every other cost. bmp0 must not be null, so the thumbnail
		// file has to exist.
		Bitmap bmp0 = embossBitmapDll(imgpath, addnew, sender);
		int w0 = bmp0.getWidth();
		int h0 = bmp0.getHeight();

		Bitmap bmp2 = null;
		Bitmap bmp3 = null;
		Bitmap bmp1 = null;

		int wid = 0;
		int hei = 0;
		int offx = 0;
		int offy = 0;
		int w1 = 0;
		int h1 = 0;
		int w2 = 0;
		int h2 = 0;

		if (price < 9999990) {
			// coin price: draw the number onto the price plate, then the plate onto the thumbnail
			bmp1 = getCachedBitmap(R.drawable.bg_price, Const.IMG_PRICE_NUM_BASE, false, sender);
			// The rendered number is scaled to the plate's full height with its aspect ratio kept,
			// then centred on the plate. For example, a 60x30 plate and a 20x27 number give a
			// 22x30 number at (19, 0).
			w1 = bmp1.getWidth();
			h1 = bmp1.getHeight();
			bmp2 = getNumberBitmap(price);
			w2 = bmp2.getWidth();
			h2 = bmp2.getHeight();
			float rr0;

			rr0 = 1.0f * h1;
			hei = (int) rr0;
			wid = (int) ((float) hei * w2 / h2);
			offx = (int) (0.5f * (w1 - wid));
			offy = (int) (0.5f * (h1 - hei));

			// The plate is copied to a mutable ARGB_8888 bitmap so the number can be written into
			// it with setPixel.
			bmp3 = bmp1.copy(Bitmap.Config.ARGB_8888, true);
			blendItemThumbBmps(bmp3, bmp1, bmp2, w1, h1, w2, h2, offx, offy, wid, hei, true);

			bmp1 = bmp3;
			bmp2 = null;
			w1 = bmp1.getWidth();
			h1 = bmp1.getHeight();

			// The finished plate is scaled to a height of 25% of the thumbnail's width and placed
			// 7% in from the top-left. For example, a 100x100 thumbnail with a 60x30 plate gives a
			// 50x25 plate at (7, 7).
			hei = (int) (w0 * 0.25f);
			wid = (int) ((float) hei * w1 / h1);
			offx = (int) (0.07f * w0);
			offy = (int) (0.07f * h0);

			bmp2 = bmp0.copy(Bitmap.Config.ARGB_8888, true);
			blendItemThumbBmps(bmp2, bmp0, bmp1, w0, h0, w1, h1, offx, offy, wid, hei, false);
			bmp0 = bmp2;
		}

		if (price == 9999998) {
			bmp1 = getCachedBitmap(R.drawable.icon_aa_round, Const.IMG_PRICE_AA_ICON, false, sender);
		} else if (price == 9999999) {
			bmp1 = getCachedBitmap(R.drawable.icon_hb_round, Const.IMG_PRICE_HB_ICON, false, sender);
		} else if (price == 9999990) {
			bmp1 = getCachedBitmap(R.drawable.icon_zb_round, Const.IMG_PRICE_ZB_ICON, false, sender);
		} else if (price == 9999997) {
			bmp1 = getCachedBitmap(R.drawable.icon_vb_round, Const.IMG_PRICE_VB_ICON, false, sender);
		} else if (price == 9999994) {
			bmp1 = getCachedBitmap(R.drawable.icon_hf, Const.IMG_PRICE_HF_ICON, false, sender);
		} else {
			bmp1 = getCachedBitmap(R.drawable.icon_coin, Const.IMG_PRICE_COIN_ICON, false, sender);
		}
		// The corner icon takes 40% of each thumbnail dimension and is aligned to the top-right
		// corner. For example, a 100x100 thumbnail gives a 40x40 icon at (60, 0); extend is 0, so
		// nothing overhangs the edge.
		wid = (int) (w0 * 0.4f);
		hei = (int) (h0 * 0.4f);
		int extend = 0;
		offx = (w0 - wid) + extend;
		offy = -extend;

		w1 = bmp1.getWidth();
		h1 = bmp1.getHeight();

		bmp2 = bmp0.copy(Bitmap.Config.ARGB_8888, true);
		blendItemThumbBmps(bmp2, bmp0, bmp1, w0, h0, w1, h1, offx, offy, wid, hei, true);
		// The composed copy replaces the slot, so this method writes its result straight into
		// itemThumbBitmaps rather than returning it.
		itemThumbBitmaps[itemid][index] = bmp2;

	}

	private static Bitmap embossBitmapDll(String dllname, boolean addnew, Activity sender) {
		Bitmap obmp = null;
		// Returns null when the file is missing. Otherwise the bytes returned by Tools.decodeDll
		// are decoded as an image and copied to a mutable ARGB_8888 bitmap, so pixels can be
		// written into it.
		if (!(new File(dllname).exists())) {
			obmp = null;
		} else {
			byte[] data = Tools.decodeDll(dllname);
			int datalen = data.length;
			Bitmap ibmp = BitmapFactory.decodeByteArray(data, 0, datalen);
			obmp = ibmp.copy(Bitmap.Config.ARGB_8888, true);

			// With addnew, the "new" badge is scaled to 90% of the thumbnail width, centred, and
			// set 3 px above the bottom edge. For example, a 100x120 thumbnail and a 50x20 badge
			// give ratio 1.8, so the badge is 90x36 at (5, 81).
			if (addnew) {
				int w0 = obmp.getWidth();
				int h0 = obmp.getHeight();

				Bitmap bmp0 = obmp.copy(Bitmap.Config.ARGB_8888, true);

				Bitmap bmp1 = getCachedBitmap(R.drawable.item_new, "imagacache.key.item.new.icon", false, sender);
				int w1 = bmp1.getWidth();
				int h1 = bmp1.getHeight();
				float w2, h2, x2, y2;

				float rat = (float) w0 / w1 * 0.9f;
				w2 = w1 * rat;
				h2 = h1 * rat;
				x2 = 0.5f * (w0 - w2);
				y2 = h0 - h2 - 3.0f;

				// Reads from the copy bmp0 and writes into obmp; outside the badge rectangle obmp
				// still holds the original pixels.
				blendItemThumbBmps(obmp, bmp0, bmp1, w0, h0, w1, h1, (int) x2, (int) y2, (int) w2, (int) h2, false);
			}
		}

		return obmp;
	}

	// draws bmp1, scaled to wid x hei at (offx, offy), over bmp0 into bmp2
	private static void blendItemThumbBmps(Bitmap bmp2, Bitmap bmp0, Bitmap bmp1, int w0, int h0, int w1, int h1,
			int offx, int offy, int wid, int hei, boolean blenda) {
		int r, g, b, a;
		int si, sj;
		int di, dj;
		// Nearest-neighbour sampling: destination offset jj reads source row floor(jj * h1 / hei),
		// clamped to the last row. Pixels that fall outside bmp0 are skipped, so an overlay
		// hanging past the edge is clipped. Pixels outside the wid x hei rectangle are never
		// written, which is why callers pass a mutable copy of bmp0 as bmp2.
		float ratw = (float) w1 / wid;
		float rath = (float) h1 / hei;

		for (int jj = 0; jj < hei; jj++) {
			sj = (int) (jj * rath);
			if (sj >= h1)
				sj = h1 - 1;
			dj = (jj + offy);
			if (dj < 0 || dj >= h0) {
				continue;
			}
			for (int ii = 0; ii < wid; ii++) {
				si = (int) (ii * ratw);

				if (si >= w1) {
					si = w1 - 1;
				}
				di = (ii + offx);
				if (di < 0 || di >= w0) {
					continue;
				}
				int data0 = bmp0.getPixel(di, dj);
				int data1 = bmp1.getPixel(si, sj);

				int a0 = (data0 >> 24) & 0xFF;
				int r0 = (data0 >> 16) & 0xFF;
				int g0 = (data0 >> 8) & 0xFF;
				int b0 = (data0 >> 0) & 0xFF;
				int a1 = (data1 >> 24) & 0xFF;
				int r1 = (data1 >> 16) & 0xFF;
				int g1 = (data1 >> 8) & 0xFF;
				int b1 = (data1 >> 0) & 0xFF;

				// A fully transparent overlay pixel keeps the base pixel and a fully opaque one
				// replaces it. Anything in between is mixed with weights (255 - a1) and a1, then
				// shifted right by 8. For example, a1 = 128, r0 = 200 and r1 = 0 give (127*200) >>
				// 8 = 99.
				if (a1 == 0) {
					r = r0;
					g = g0;
					b = b0;
					a = a0;
				} else if (a1 == 255) {
					r = r1;
					g = g1;
					b = b1;
					a = a1;
				} else {
					// blenda mixes the alpha channel like the colour channels; otherwise the
					// result takes the overlay's alpha.
					if (blenda) {
						a = ((255 - a1) * a0 + a1 * a1) >> 8;
					} else {
						a = a1;
					}
					r = ((255 - a1) * r0 + a1 * r1) >> 8;
					g = ((255 - a1) * g0 + a1 * g1) >> 8;
					b = ((255 - a1) * b0 + a1 * b1) >> 8;
				}
				// The result is packed back as ARGB and written with setPixel, which needs bmp2 to
				// be mutable.
				data0 = (a << 24) + (r << 16) + (g << 8) + b;
				bmp2.setPixel(di, dj, data0);
			}
		}
	}

	public static void checkDate(Activity sender) {
		Date date = new Date();
		// The date is formatted yyyyMMdd in the device's default time zone, so dateUpdated turns
		// true on the first call after the local date changes.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		String dateString = sdf.format(date);
		SharedPreferences prefs = sender.getSharedPreferences(Const.DATE_PREFERENCE,
				Context.MODE_PRIVATE);
		String prevdate = "nothing";
		// Stored dates compare case-insensitively as strings. A different date sets dateUpdated
		// and stores today's date.
		if (prefs.contains(Const.KEY_DATE)) {
			prevdate = prefs.getString(Const.KEY_DATE, "nothing");
			if (prevdate.equalsIgnoreCase(dateString)) {
				// same date
				dateUpdated = false;
			} else {
				// prev date
				dateUpdated = true;
				updateDate(dateString, sender);
			}
		} else {
			// On first run nothing counts as updated, but today's date is stored so the next day's
			// call can detect the change.
			dateUpdated = false;
			updateDate(dateString, sender);
		}
	}

	public static void updateDate(String datestr, Activity sender) {
		SharedPreferences.Editor eprefs = sender.getSharedPreferences(Const.DATE_PREFERENCE,
				Context.MODE_PRIVATE).edit();
		eprefs.putString(Const.KEY_DATE, datestr);
		eprefs.commit();
	}

	/**
	 * A stored time stamp marks a returning user: the three startup flags are cleared and the
	 * stored time is loaded. Without one, this counts as the first launch: the flags are set, the
	 * current time is stored, and justAfterInstallation is true.
	 */
	public static void checkTimeStamp(Activity sender) {
		long curtime = System.currentTimeMillis();
		SharedPreferences prefs = sender.getSharedPreferences(Const.TIME_STAMP_PREFERENCE,
				Context.MODE_PRIVATE);
		int gotokey = 0;
		if (prefs.contains(Const.KEY_PREV_TIME_STAMP)) {
			gotokey = 1;
			startupAtFirst = false;
			startupInstructionCoin = false;
			startupInstructionVirus = false;
		} else {
			startupAtFirst = true;
			startupInstructionCoin = true;
			startupInstructionVirus = true;
			gotokey = 2;
		}
		switch (gotokey) {
		case 1:
			// The fallback to curtime only applies if the key disappears between contains() and
			// getLong().
			previousTimeMillis = prefs.getLong(Const.KEY_PREV_TIME_STAMP, curtime);
			justAfterInstallation = false;
			break;
		case 2:
		default:
			previousTimeMillis = curtime;
			updateTimeStamp(sender);
			justAfterInstallation = true;
		}
	}

	/**
	 * Saves previousTimeMillis as it is now, so callers set that field first.
	 */
	public static void updateTimeStamp(Activity sender) {
		SharedPreferences.Editor eprefs = sender.getSharedPreferences(Const.TIME_STAMP_PREFERENCE,
				Context.MODE_PRIVATE).edit();
		eprefs.putLong(Const.KEY_PREV_TIME_STAMP, previousTimeMillis);
		eprefs.commit();
	}

	public static String[] itemId_Potion = new String[] { "potion_10pm", "potion_30pm" };
	public static String[] itemPrice_Potion = new String[8];
	public static String[] itemTitle_Potion = new String[8];
	public static int[] itemNameRsc_Blood = new int[] { R.string.blood_num_10, R.string.blood_num_30,
			R.string.blood_infinite };

	/**
	 * Per consumable id, the number of purchases already credited in the app; loaded by
	 * checkVolatilePurchaseHistory and increased by addVolatilePurchaseHistory.
	 */
	public static Hashtable<String, Integer> VolatilePurchaseHistoryTable = null;

	public static final String[] VolatileItemIDs = new String[] { "potion_10pm", "potion_30pm" };
	/**
	 * Parallel to VolatileItemIDs: one purchase of the first id credits 10 and one of the second
	 * credits 30.
	 */
	public static final int[] VolatileItemQuantities = new int[] { 10, 30 };
	public static int[] VolatileItemShortages = new int[VolatileItemIDs.length];

	/**
	 * Creates the table on first use and loads the count for every id, using 0 for ids never
	 * stored.
	 */
	public static void checkVolatilePurchaseHistory(Activity sender) {
		if (VolatilePurchaseHistoryTable == null) {
			VolatilePurchaseHistoryTable = new Hashtable<String, Integer>();
		}

		String[] keys = PartsSet.VolatileItemIDs;
		String key;
		SharedPreferences prefs = sender.getSharedPreferences(
				"VelvaVan.MustacheBooth.volatile.purchase.history.plist", Context.MODE_PRIVATE);
		Integer value;
		for (int i = 0; i < keys.length; i++) {
			key = keys[i];
			if (prefs.contains(key)) {
				value = prefs.getInt(key, 0);
			} else {
				value = 0;
			}
			PartsSet.VolatilePurchaseHistoryTable.put(key, value);
		}
	}

	/**
	 * Adds to the stored count rather than the in-memory one, then writes the sum to both, so the
	 * two agree afterwards. VolatilePurchaseHistoryTable must already exist.
	 */
	public static void addVolatilePurchaseHistory(String itemid, int addnum, Activity sender) {
		String key = itemid;
		Integer value;
		SharedPreferences prefs = sender.getSharedPreferences(
				"VelvaVan.MustacheBooth.volatile.purchase.history.plist", Context.MODE_PRIVATE);
		if (prefs.contains(key)) {
			value = prefs.getInt(key, 0);
		} else {
			value = 0;
		}
		value += addnum;

		SharedPreferences.Editor eprefs = sender.getSharedPreferences(
				"VelvaVan.MustacheBooth.volatile.purchase.history.plist", Context.MODE_PRIVATE).edit();
		eprefs.putInt(key, value);
		eprefs.commit();

		PartsSet.VolatilePurchaseHistoryTable.put(key, value);
	}

	public static Hashtable<String, Integer> VolatilePurchaseDatabaseTable = null;

	/**
	 * Compares purchases recorded in VolatilePurchaseDatabaseTable, which must be filled before
	 * this call, with the purchases already credited, and credits the difference. Example: 3
	 * recorded purchases of the 30-unit id against 1 credited gives a shortage of 2, so Blood
	 * grows by 60 and the history becomes 3. The next call then finds no shortage.
	 */
	public static void checkShortageOfVolativeItems(Activity sender) {
		String[] keys = PartsSet.VolatileItemIDs;
		int[] db_nums = new int[keys.length];
		int[] app_nums = new int[keys.length];
		int i;
		for (i = 0; i < keys.length; i++) {
			db_nums[i] = 0;
		}
		// Database keys are matched to the known ids case-insensitively, and counts of keys that
		// differ only in case are added together; unknown keys are ignored.
		for (String key : PartsSet.VolatilePurchaseDatabaseTable.keySet()) {
			for (i = 0; i < keys.length; i++) {
				if (key.equalsIgnoreCase(keys[i])) {
					db_nums[i] += PartsSet.VolatilePurchaseDatabaseTable.get(key);
					break;
				}
			}
		}
		for (i = 0; i < keys.length; i++) {
			String key = keys[i];
			if (PartsSet.VolatilePurchaseHistoryTable.containsKey(key)) {
				app_nums[i] = PartsSet.VolatilePurchaseHistoryTable.get(key);
			} else {
				app_nums[i] = 0;
			}
		}

		for (i = 0; i < keys.length; i++) {
			Log.e("check shortage volatile", keys[i] + " : " + db_nums[i] + " vs " + app_nums[i]);
			if (db_nums[i] > app_nums[i]) {
				int add = db_nums[i] - app_nums[i];
				PartsSet.VolatileItemShortages[i] = add;
			} else {
				PartsSet.VolatileItemShortages[i] = 0;
			}
		}

		boolean[] added = new boolean[keys.length];
		int[] addvalue = new int[keys.length];
		for (i = 0; i < keys.length; i++) {
			if (VolatileItemShortages[i] > 0) {
				// Blood is saved before the history is raised, so each credit is written to
				// storage before the purchase is marked as credited.
				int addAmount = PartsSet.VolatileItemShortages[i] * PartsSet.VolatileItemQuantities[i];
				Blood += addAmount;
				updateBilledItemsState(sender);
				addVolatilePurchaseHistory(keys[i], PartsSet.VolatileItemShortages[i], sender);
				added[i] = true;
				addvalue[i] = addAmount;
			} else {
				added[i] = false;
				addvalue[i] = 0;
			}
		}
		int alladd = 0;
		for (i = 0; i < keys.length; i++) {
			if (added[i]) {
				alladd += addvalue[i];
			}
		}
		// sender must be an AppMain, since the cast fails otherwise; it receives the total units
		// added, which is 0 when nothing was short.
		AppMain appmain = (AppMain) sender;
		appmain.volatileFixResult(alladd);
	}

	public static boolean GPIAP_PAYED = false;

	public static void checkGPIAPinitialized(Activity sender) {
		SharedPreferences prefs = sender.getSharedPreferences("VelvaVan.MustacheBooth.GPIAPinitialized.plist",
				Context.MODE_PRIVATE);
		if (prefs.contains("key.gpiap.initialized")) {
			GPIAP_INITIALIZED = prefs.getBoolean("key.gpiap.initialized", false);
		} else {
			GPIAP_INITIALIZED = false;
		}
	}

	public static void markGPIAPinitialized(Activity sender) {
		GPIAP_INITIALIZED = true;
		SharedPreferences.Editor eprefs = sender.getSharedPreferences(
				"VelvaVan.MustacheBooth.GPIAPinitialized.plist", Context.MODE_PRIVATE).edit();
		eprefs.putBoolean("key.gpiap.initialized", GPIAP_INITIALIZED);
		eprefs.commit();
	}

	public static void checkGPIAPpayed(Activity sender) {
		SharedPreferences prefs = sender.getSharedPreferences("VelvaVan.MustacheBooth.GPIAPpayed.plist",
				Context.MODE_PRIVATE);
		if (prefs.contains("key.gpiap.payed")) {
			GPIAP_PAYED = prefs.getBoolean("key.gpiap.payed", false);
		} else {
			GPIAP_PAYED = false;
		}
	}

	public static void markGPIAPpayed(Activity sender) {
		GPIAP_PAYED = true;
		SharedPreferences.Editor eprefs = sender.getSharedPreferences("VelvaVan.MustacheBooth.GPIAPpayed.plist",
				Context.MODE_PRIVATE).edit();
		eprefs.putBoolean("key.gpiap.payed", GPIAP_PAYED);
		eprefs.commit();
	}

	public static int AppNewInstallationCount = 0;
	public static boolean NewInstalledHB = false;
	public static boolean NewInstalledAA = false;
	public static boolean NewInstalledZB = false;
	public static boolean NewInstalledVB = false;
	public static boolean NewInstalledHF = false;
	public static boolean NewInstalledMF = false;
	public static boolean NewInstalledMP = false;
	public static boolean NewInstalledPS = false;

	/**
	 * Scans the package list and sets the AppInstalled flag for each app it finds.
	 * markInstallationOfPackage returns true only on the first sighting ever, and each such first
	 * sighting raises AppNewInstallationCount and sets the matching NewInstalled flag. The three
	 * variants of one app, and the two of another, count once per group: after any variant of a
	 * group has been seen in this scan, later variants no longer add to the count.
	 */
	public static void checkInstallations(Activity sender) {
		AppNewInstallationCount = 0;
		NewInstalledHB = false;
		NewInstalledAA = false;
		NewInstalledZB = false;
		NewInstalledVB = false;
		NewInstalledHF = false;
		NewInstalledPS = false;
		NewInstalledMF = false;
		NewInstalledMP = false;

		boolean hb_done = false;
		boolean zb_done = false;

		final PackageManager mgr = sender.getPackageManager();
		// This flag also lists packages that were removed but kept their data, so such apps still
		// count as installed here.
		List<PackageInfo> lst = mgr.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
		for (int i = 0; i < lst.size(); i++) {
			String pkgname = lst.get(i).packageName;
			if (pkgname.equals("com.velvavan.PhotoAvatarAU")) {
				Log.e("INSTALLATION CHECK", "alien found");

				AppInstalledAlienAvatar = true;

				// markInstallationOfPackage records the package permanently the first time, so its
				// return value is true only once for the life of this app's data.
				if (markInstallationOfPackage(pkgname, sender)) {
					Log.e("INSTALLATION CHECK", "NEW alien found");
					AppNewInstallationCount++;
					NewInstalledAA = true;
				}
			}
			if (pkgname.equals("com.velvavan.HauntedFace")) {
				AppInstalledHauntedBooth = true;
				Log.e("INSTALLATION CHECK", "hb found");

				if (markInstallationOfPackage(pkgname, sender)) {
					Log.e("INSTALLATION CHECK", "NEW hb found");
					if (!hb_done) {
						AppNewInstallationCount++;
						NewInstalledHB = true;
					}
				}
				hb_done = true;
			}
			if (pkgname.equals("com.velvavan.HauntedFaceFree")) {
				Log.e("INSTALLATION CHECK", "hb free found");
				AppInstalledHauntedBoothFree = true;
				if (markInstallationOfPackage(pkgname, sender)) {
					Log.e("INSTALLATION CHECK", "NEW hb free found");
					if (!hb_done) {
						AppNewInstallationCount++;
						NewInstalledHB = true;
					}
				}

				hb_done = true;
			}
			if (pkgname.equals("com.velvavan.HauntedFaceAUOne")) {
				AppInstalledHauntedBoothAU = true;
				if (markInstallationOfPackage(pkgname, sender)) {
					if (!hb_done) {
						AppNewInstallationCount++;
						NewInstalledHB = true;
					}
				}
				hb_done = true;
			}
			if (pkgname.equals("com.velvavan.ZombieBooth")) {
				Log.e("INSTALLATION CHECK", "zombie found");

				AppInstalledZombieBooth = true;

				if (markInstallationOfPackage(pkgname, sender)) {
					Log.e("INSTALLATION CHECK", "zombie new installed");
					if (!zb_done) {
						AppNewInstallationCount++;
						NewInstalledZB = true;
					}
				}

				zb_done = true;
			}
			if (pkgname.equals("com.velvavan.ZombieBoothAUOne")) {
				AppInstalledZombieBoothAU = true;
				if (markInstallationOfPackage(pkgname, sender)) {
					if (!zb_done) {
						AppNewInstallationCount++;
						NewInstalledZB = true;
					}
				}
				zb_done = true;
			}
			if (pkgname.equals("com.velvavan.VampireBooth")) {
				Log.e("INSTALLATION CHECK", "vampire found");

				AppInstalledVampireBooth = true;

				if (markInstallationOfPackage(pkgname, sender)) {
					Log.e("INSTALLATION CHECK", "NEW vampire found");
					AppNewInstallationCount++;
					NewInstalledVB = true;
				}
			}
			if (pkgname.equals("com.velvavan.HourFace")) {
				Log.e("INSTALLATION CHECK", "hourface found");
				AppInstalledHourFace = true;

				if (markInstallationOfPackage(pkgname, sender)) {
					Log.e("INSTALLATION CHECK", "NEW hourface found");
					AppNewInstallationCount++;
					NewInstalledHF = true;
				}
			}
			if (pkgname.equals("com.velvavan.MillionFace")) {
				Log.e("INSTALLATION CHECK", "millionface found");
				AppInstalledMillionFace = true;

				if (markInstallationOfPackage(pkgname, sender)) {
					Log.e("INSTALLATION CHECK", "NEW millionface found");
					AppNewInstallationCount++;
					NewInstalledMF = true;
				}
			}
			if (pkgname.equals("com.velvavan.PhotoSpeak")) {
				Log.e("INSTALLATION CHECK", "ps found");
				AppInstalledPhotoSpeak = true;

				if (markInstallationOfPackage(pkgname, sender)) {
					Log.e("INSTALLATION CHECK", "NEW ps found");
					AppNewInstallationCount++;
					NewInstalledPS = true;
				}
			}
			if (pkgname.equals("com.velvavan.VelvaVan")) {
				Log.e("INSTALLATION CHECK", "mp found");
				AppInstalledVelvaVan = true;

				if (markInstallationOfPackage(pkgname, sender)) {
					Log.e("INSTALLATION CHECK", "NEW mp found");
					AppNewInstallationCount++;
					NewInstalledMP = true;
				}
			}
		}
	}

	/**
	 * Sets the same AppInstalled flags without touching the install history or the new-install
	 * counters. It also sets AppInstalledMustacheBooth, which checkInstallations does not.
	 */
	public static void checkInstallationsNoCount(Activity sender) {
		final PackageManager mgr = sender.getPackageManager();
		List<PackageInfo> lst = mgr.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
		for (int i = 0; i < lst.size(); i++) {
			String pkgname = lst.get(i).packageName;
			if (pkgname.equals("com.velvavan.PhotoAvatarAU")) {
				AppInstalledAlienAvatar = true;
			}
			if (pkgname.equals("com.velvavan.VampireBooth")) {
				AppInstalledVampireBooth = true;
			}
			if (pkgname.equals("com.velvavan.HourFace")) {
				AppInstalledHourFace = true;
			}
			if (pkgname.equals("com.velvavan.MillionFace")) {
				AppInstalledMillionFace = true;
			}
			if (pkgname.equals("com.velvavan.PhotoSpeak")) {
				AppInstalledPhotoSpeak = true;
			}
			if (pkgname.equals("com.velvavan.MustacheBooth")) {
				AppInstalledMustacheBooth = true;
			}
			if (pkgname.equals("com.velvavan.VelvaVan")) {
				AppInstalledVelvaVan = true;
			}
			if (pkgname.equals("com.velvavan.HauntedFace")) {
				AppInstalledHauntedBooth = true;
			}
			if (pkgname.equals("com.velvavan.HauntedFaceFree")) {
				AppInstalledHauntedBoothFree = true;
			}
			if (pkgname.equals("com.velvavan.HauntedFaceAUOne")) {
				AppInstalledHauntedBoothAU = true;
			}
			if (pkgname.equals("com.velvavan.ZombieBooth")) {
				AppInstalledZombieBooth = true;
			}
			if (pkgname.equals("com.velvavan.ZombieBoothAUOne")) {
				AppInstalledZombieBoothAU = true;
			}
		}
	}

	/**
	 * Exact match against the current package list; unlike checkMarkedInstallationOfPackage, this
	 * reflects what is present now.
	 */
	public static boolean checkInstallationOfPackage(String packagename, Activity sender) {
		final PackageManager mgr = sender.getPackageManager();
		List<PackageInfo> lst = mgr.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
		for (int i = 0; i < lst.size(); i++) {
			String pkgname = lst.get(i).packageName;
			if (pkgname.equals(packagename)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns true and records the package only if it was not already recorded; every later call
	 * returns false.
	 */
	public static boolean markInstallationOfPackage(String packagename, Activity sender) {
		boolean isnew = false;
		SharedPreferences prefs = sender
				.getSharedPreferences("VelvaVan.MustacheBooth.allinstall.plist", Context.MODE_PRIVATE);
		if (prefs.contains(packagename)) {
			isnew = false;
			Log.e("MARK INSTALLATION", packagename + " exists");
		} else {
			Log.e("MARK INSTALLATION", packagename + " new");
			isnew = true;

			SharedPreferences.Editor eprefs = sender.getSharedPreferences(
					"VelvaVan.MustacheBooth.allinstall.plist", Context.MODE_PRIVATE).edit();
			eprefs.putInt(packagename, 1);
			eprefs.commit();
		}
		return isnew;
	}

	public static boolean checkMarkedInstallationOfPackage(String packagename, Activity sender) {
		SharedPreferences prefs = sender
				.getSharedPreferences("VelvaVan.MustacheBooth.allinstall.plist", Context.MODE_PRIVATE);
		if (prefs.contains(packagename)) {
			return true;
		}
		return false;
	}

	/**
	 * Turns pending new-install flags into bonus slots, in the order AA=0, HB=1, VB=2, ZB=3, HF=4,
	 * PS=5. Each flag is cleared and its slot saved, so a second call returns false until
	 * checkInstallations finds something new. The MF and MP flags are not consumed here.
	 */
	public static boolean processInstallationBonus(Activity sender) {
		boolean newInstalled = false;

		if (NewInstalledAA) {
			installBonusStateApp[0] = true;
			NewInstalledAA = false;
			newInstalled = true;

			updateInstallBonusStateApp(0, sender);
		}
		if (NewInstalledHB) {
			installBonusStateApp[1] = true;
			NewInstalledHB = false;
			newInstalled = true;
			updateInstallBonusStateApp(1, sender);
		}
		if (NewInstalledVB) {
			installBonusStateApp[2] = true;
			NewInstalledVB = false;
			newInstalled = true;
			updateInstallBonusStateApp(2, sender);
		}
		if (NewInstalledZB) {
			installBonusStateApp[3] = true;
			NewInstalledZB = false;
			newInstalled = true;
			updateInstallBonusStateApp(3, sender);
		}
		if (NewInstalledHF) {
			installBonusStateApp[4] = true;
			NewInstalledHF = false;
			newInstalled = true;
			updateInstallBonusStateApp(4, sender);
		}
		if (NewInstalledPS) {
			installBonusStateApp[5] = true;
			NewInstalledPS = false;
			newInstalled = true;
			updateInstallBonusStateApp(5, sender);
		}
		if (newInstalled) {
			updateBilledItemsState(sender);
			return true;
		}

		return false;
	}

	/**
	 * Coin balance, starting at 3 on first run; checkShortageOfVolativeItems adds to it and
	 * updateBilledItemsState saves it.
	 */
	public static int Blood = 0;
	public static boolean BloodInfinite = false;

	/**
	 * The presence of the blood key marks the file as initialised; otherwise the defaults are
	 * saved straight away.
	 */
	public static void checkBilledItemsState(Activity sender) {
		SharedPreferences prefs = sender.getSharedPreferences("VelvaVan.MustacheBooth.BilledItemsState.plist",
				Context.MODE_PRIVATE);
		if (prefs.contains("key.billed.item.blood")) {
			Blood = prefs.getInt("key.billed.item.blood", 3);
			BloodInfinite = prefs.getBoolean("key.billed.item.blood.infinite", false);
		} else {
			Blood = 3;
			BloodInfinite = false;
			updateBilledItemsState(sender);
		}
	}

	public static void updateBilledItemsState(Activity sender) {
		SharedPreferences.Editor eprefs = sender.getSharedPreferences(
				"VelvaVan.MustacheBooth.BilledItemsState.plist", Context.MODE_PRIVATE).edit();
		eprefs.putInt("key.billed.item.blood", Blood);
		eprefs.putBoolean("key.billed.item.blood.infinite", BloodInfinite);
		eprefs.commit();
	}

	public static void purchaseComplete__(String itemId, Activity sender) {
	}

	public static boolean coinConsumptionConfirmed = false;

	/**
	 * false until markCoinConsumptionConfirmed has been called once, after which the stored true
	 * keeps it set on later launches.
	 */
	public static void checkCoinConsumptionConfirmed(Activity sender) {
		SharedPreferences prefs = sender.getSharedPreferences(
				"VelvaVan.MustacheBooth.confirm.coin.consumption.plist", Context.MODE_PRIVATE);
		if (prefs.contains("key.confirmed.con.consumption")) {
			coinConsumptionConfirmed = prefs.getBoolean("key.confirmed.con.consumption", false);
		} else {
			coinConsumptionConfirmed = false;
		}
	}

	public static void markCoinConsumptionConfirmed(Activity sender) {
		SharedPreferences.Editor eprefs = sender.getSharedPreferences(
				"VelvaVan.MustacheBooth.confirm.coin.consumption.plist", Context.MODE_PRIVATE).edit();
		eprefs.putBoolean("key.confirmed.con.consumption", true);
		coinConsumptionConfirmed = true;
		eprefs.commit();
	}

	// index 0: hourly bonus, index 1: daily bonus
	public static boolean[] timeBonusStateMain = new boolean[2];
	/**
	 * Six app slots, in the same order processInstallationBonus uses; the second index follows the
	 * hourly/daily layout of timeBonusStateMain.
	 */
	public static boolean[][] timeBonusStateApp = new boolean[6][2];
	public static boolean[] installBonusStateApp = new boolean[6];

	public static void checkTimeBonusStateMain(Activity sender) {
		SharedPreferences prefs = sender.getSharedPreferences("VelvaVan.MustacheBooth.present.main.plist",
				Context.MODE_PRIVATE);
		if (prefs.contains("key.bonus.hourly")) {
			timeBonusStateMain[0] = prefs.getBoolean("key.bonus.hourly", false);
		} else {
			timeBonusStateMain[0] = false;
		}
		// The hourly flag is read and then set to false, so after this call only the daily flag
		// keeps its stored value.
		timeBonusStateMain[0] = false;

		if (prefs.contains("key.bonus.daily")) {
			timeBonusStateMain[1] = prefs.getBoolean("key.bonus.daily", false);
		} else {
			timeBonusStateMain[1] = false;
		}

	}

	public static void updateTimeBonusStateMain(Activity sender) {
		SharedPreferences.Editor eprefs = sender.getSharedPreferences("VelvaVan.MustacheBooth.present.main.plist",
				Context.MODE_PRIVATE).edit();
		eprefs.putBoolean("key.bonus.hourly", timeBonusStateMain[0]);
		eprefs.putBoolean("key.bonus.daily", timeBonusStateMain[1]);
		eprefs.commit();
	}

	/**
	 * Each app slot has its own preferences file named by index, so index must be 0–5 to fit the
	 * arrays.
	 */
	public static void checkTimeBonusStateApp(int index, Activity sender) {
		String prefname = "MotoinPortrait.MustacheBooth.time.present.app" + index + ".plist";
		SharedPreferences prefs = sender.getSharedPreferences(prefname, Context.MODE_PRIVATE);
		if (prefs.contains("key.bonus.hourly")) {
			timeBonusStateApp[index][0] = prefs.getBoolean("key.bonus.hourly", false);
		} else {
			timeBonusStateApp[index][0] = false;
		}

		// As in checkTimeBonusStateMain, the hourly value loaded above is replaced with false.
		timeBonusStateApp[index][0] = false;

		if (prefs.contains("key.bonus.daily")) {
			timeBonusStateApp[index][1] = prefs.getBoolean("key.bonus.daily", false);
		} else {
			timeBonusStateApp[index][1] = false;
		}

	}

	public static void updateTimeBonusStateApp(int index, Activity sender) {
		String prefname = "MotoinPortrait.MustacheBooth.time.present.app" + index + ".plist";
		SharedPreferences.Editor eprefs = sender.getSharedPreferences(prefname, Context.MODE_PRIVATE).edit();
		eprefs.putBoolean("key.bonus.hourly", timeBonusStateApp[index][0]);
		eprefs.putBoolean("key.bonus.daily", timeBonusStateApp[index][1]);
		eprefs.commit();
	}

	/**
	 * Loads one app's install-bonus flag, false when never stored; processInstallationBonus sets
	 * and saves these flags.
	 */
	public static void checkInstallBonusStateApp(int index, Activity sender) {
		String prefname = "MotoinPortrait.MustacheBooth.install.present.app" + index + ".plist";
		SharedPreferences prefs = sender.getSharedPreferences(prefname, Context.MODE_PRIVATE);
		if (prefs.contains("key.bonus.install")) {
			installBonusStateApp[index] = prefs.getBoolean("key.bonus.install", false);
		} else {
			installBonusStateApp[index] = false;
		}
		Log.e("CHECK INSTALL BONUS STATE APP", "at " + index + " " + installBonusStateApp[index]);

	}

	public static void updateInstallBonusStateApp(int index, Activity sender) {
		String prefname = "MotoinPortrait.MustacheBooth.install.present.app" + index + ".plist";
		SharedPreferences.Editor eprefs = sender.getSharedPreferences(prefname, Context.MODE_PRIVATE).edit();
		eprefs.putBoolean("key.bonus.install", installBonusStateApp[index]);
		eprefs.commit();
	}

	/**
	 * Renders the number as white, bold, anti-aliased sans-serif text at 23 px and caches it under
	 * Const.P_IMG_PRICE_ICON + num; for example, 150 is cached under that prefix followed by
	 * "150". Later calls with the same number reuse the cached image.
	 */
	public static Bitmap getNumberBitmap(int num) {
		Bitmap image = null;
		String imgname = Const.P_IMG_PRICE_ICON + num;
		if (ImageCache.hasImage(imgname)) {
			image = ImageCache.getImage(imgname);
		} else {
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setStyle(Paint.Style.FILL);
			paint.setTypeface(Typeface.SANS_SERIF);
			paint.setFakeBoldText(true);

			paint.setColor(Color.WHITE);
			paint.setTextSize(23);
			String txt = "" + num;
			Rect rect = new Rect();
			paint.getTextBounds(txt, 0, txt.length(), rect);
			FontMetrics fm = paint.getFontMetrics();
			int mtw = (int) paint.measureText(txt);
			// The bitmap is the measured text width plus 2 px, by |top| + bottom plus 2 px. The
			// baseline sits at |ascent| + 1, leaving a 1 px margin around the glyphs.
			int mth = (int) (Math.abs(fm.top) + fm.bottom);
			int margin = 1;
			Bitmap bmp = Bitmap.createBitmap(mtw + 2, mth + 2, Bitmap.Config.ARGB_8888);
			Canvas cv = new Canvas(bmp);
			cv.drawText(txt, margin, Math.abs(fm.ascent) + margin, paint);
			ImageCache.setImage(imgname, bmp);
			image = ImageCache.getImage(imgname);
		}
		return image;

	}

	/**
	 * Same rendering as getNumberBitmap, for a string resource. The cache key is imgname alone, so
	 * two resources cached under one name share the first image.
	 */
	public static Bitmap getBitmapWithTxtRsc(int rscid, String imgname, Resources rsc) {
		Bitmap image = null;
		if (ImageCache.hasImage(imgname)) {
			image = ImageCache.getImage(imgname);
		} else {
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setStyle(Paint.Style.FILL);
			paint.setTypeface(Typeface.SANS_SERIF);
			paint.setFakeBoldText(true);

			paint.setColor(Color.WHITE);
			paint.setTextSize(23);
			String txt = rsc.getString(rscid);
			Rect rect = new Rect();
			paint.getTextBounds(txt, 0, txt.length(), rect);
			FontMetrics fm = paint.getFontMetrics();
			int mtw = (int) paint.measureText(txt);
			int mth = (int) (Math.abs(fm.top) + fm.bottom);
			int margin = 1;
			Bitmap bmp = Bitmap.createBitmap(mtw + 2, mth + 2, Bitmap.Config.ARGB_8888);
			Canvas cv = new Canvas(bmp);
			cv.drawText(txt, margin, Math.abs(fm.ascent) + margin, paint);
			ImageCache.setImage(imgname, bmp);
			image = ImageCache.getImage(imgname);
		}
		return image;

	}

	public static boolean LocaleIsJapan = false;

	public static void checkLocale() {
		Locale locale = Locale.getDefault();
		// Locale.JAPAN is ja_JP and Locale.JAPANESE is ja with no country. Both set the flag; any
		// other locale, including ja with another country, clears it.
		if (locale.equals(Locale.JAPAN)) {
			Log.e("START", "locale is JAPAN");
			LocaleIsJapan = true;
		} else if (locale.equals(Locale.JAPANESE)) {
			Log.e("START", "locale is JAPANESE");
			LocaleIsJapan = true;
		} else {
			Log.e("START", "locale is other country");
			LocaleIsJapan = false;
		}
	}

	private static RelativeLayout processingWall = null;

	/**
	 * Removes any existing wall first, so at most one wall exists at a time. The new full-screen
	 * layout is added to the RelativeLayout with id baseviewid. It shows a spinner, a title text,
	 * and a card with the icon and name of itemIndexAtSynth, plus a "new" badge when
	 * itemIndexIsNew. selectRandomItem should therefore run before this.
	 */
	public static void showProcessingWall(Activity act, float scrw, float scrh, int baseviewid) {
		eraseProcessingWall(act, baseviewid);
		processingWall = new RelativeLayout(act);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		processingWall.setLayoutParams(lp);

		Tools.setBackgroundToRelativeLayoutVertLong(act, scrh, processingWall);
		RelativeLayout thiv = (RelativeLayout) act.findViewById(baseviewid);
		thiv.addView(processingWall);

		// sizes are given for a 320 wide screen and scaled to scrw
		float basescale = 320.0f;
		// A size designed for 320 px becomes size * scrw / 320. For example, on a 720 px screen
		// the 192x122 card becomes 432x274.
		float baserat = scrw / basescale;

		float lw = 192.0f;
		float lh = 122.0f;
		float x0w = lw * 1.2f;
		float x0h = lh * 0.4f;
		float x1w = 61.0f;
		float x1h = 61.0f;
		float x3w = 37.0f;
		float x3h = 38.0f;

		RelativeLayout indicatorBase = new RelativeLayout(act);
		indicatorBase.setBackgroundResource(R.drawable.bg_message);
		RelativeLayout.LayoutParams indlp = getRLLParams(77.0f, 72.0f, basescale, scrw);
		indlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		indlp.addRule(RelativeLayout.CENTER_VERTICAL);
		indicatorBase.setLayoutParams(indlp);
		processingWall.addView(indicatorBase);

		ProgressBar pbar = new ProgressBar(act, null, android.R.attr.progressBarStyleLarge);
		pbar.setBackgroundColor(0x00000000);
		RelativeLayout.LayoutParams pbarlp = getRLLParams(36.0f, 36.0f, basescale, scrw);
		pbarlp.addRule(RelativeLayout.CENTER_VERTICAL);
		pbarlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		pbar.setLayoutParams(pbarlp);
		indicatorBase.addView(pbar);

		String msg0 = Tools.getText("yourhigeis", act);
		TextView tv0 = new TextView(act);
		tv0.setBackgroundColor(0x00000000);

		RelativeLayout.LayoutParams tvlp0 = getRLLParams(x0w, x0h, basescale, scrw);
		tvlp0.addRule(RelativeLayout.CENTER_HORIZONTAL);
		tvlp0.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		tvlp0.topMargin = (int) (24.0f * baserat);
		tv0.setGravity(Gravity.CENTER_HORIZONTAL);
		tv0.setLayoutParams(tvlp0);
		tv0.setTextColor(0xff000000);
		tv0.setText(msg0);
		tv0.setTextSize(14.0f);
		processingWall.addView(tv0);

		RelativeLayout higebase = new RelativeLayout(act);
		RelativeLayout.LayoutParams baselp = getRLLParams(lw, lh, basescale, scrw);
		baselp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		baselp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		// The card sits 3 reference px below the title text. At scrw 320 the title box is 48 px
		// high (122 * 0.4, truncated) with a top margin of 24, so the card starts at 24 + 48 + 3 =
		// 75.
		baselp.topMargin = tvlp0.topMargin + tvlp0.height + (int) (3f * baserat);
		higebase.setLayoutParams(baselp);
		higebase.setBackgroundResource(R.drawable.bg_message);
		processingWall.addView(higebase);
		higebase.setPadding(0, 0, 0, 0);
		ImageView imgv;

		imgv = new ImageView(act);
		RelativeLayout.LayoutParams imglp = getRLLParams(x1w, x1h, basescale, scrw);
		imglp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		imglp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		imglp.topMargin = (int) (4.0f * baserat);
		imgv.setLayoutParams(imglp);
		// itemIndexAtSynth must be a valid index into both itemDictionaryArray and itemIcons.
		HashMap<String, Object> dict = PartsSet.itemDictionaryArray.get(PartsSet.itemIndexAtSynth);
		int iconid = PartsSet.itemIcons[PartsSet.itemIndexAtSynth];
		String iapname = (String) dict.get(Const.KEY_ITEM_DIC_IAP_ID);
		imgv.setBackgroundResource(R.drawable.item_bg);
		imgv.setImageResource(iconid);
		imgv.setPadding(0, 0, 0, 0);
		higebase.addView(imgv);

		TextView tv1 = new TextView(act);
		RelativeLayout.LayoutParams tvlp1 = getRLLParams(lw, 0.25f * lh, basescale, scrw);
		tvlp1.addRule(RelativeLayout.CENTER_HORIZONTAL);
		tvlp1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		tvlp1.bottomMargin = (int) (0f * baserat);
		tv1.setLayoutParams(tvlp1);
		tv1.setGravity(Gravity.CENTER_HORIZONTAL);
		tv1.setTextColor(0xffffffff);
		tv1.setTextSize(12.0f);
		tv1.setText(Tools.getText(iapname, act));
		higebase.addView(tv1);

		if (PartsSet.itemIndexIsNew) {
			float tm = 4.0f;
			// A right margin of (192 - 61) / 2 = 65.5 reference px lines the badge's right edge up
			// with the right edge of the centred 61-wide icon.
			float rm = 0.5f * (lw - x1w);

			imgv = new ImageView(act);
			imgv.setImageResource(R.drawable.nnew);
			imglp = getRLLParams(x3w, x3h, basescale, scrw);
			imglp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			imglp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			imglp.topMargin = (int) (tm * baserat);
			imglp.rightMargin = (int) (rm * baserat);
			imgv.setLayoutParams(imglp);
			imgv.setPadding(0, 0, 0, 0);
			higebase.addView(imgv);
		}
	}

	public static void dismissProcessingWall(Activity act, int baseviewid) {
		eraseProcessingWall(act, baseviewid);
	}

	/**
	 * Empties and detaches the wall, clears its background, and drops the reference, then asks for
	 * a garbage collection. Any exception from the lookup or the cast is caught and printed, and
	 * the cleanup still goes on.
	 */
	public static void eraseProcessingWall(Activity act, int baseviewid) {
		if (processingWall != null) {
			processingWall.removeAllViews();
			try {
				RelativeLayout thiv = (RelativeLayout) act.findViewById(baseviewid);
				thiv.removeView(processingWall);
			} catch (Exception e) {
				e.printStackTrace();
			}
			processingWall.setBackgroundResource(0);
			processingWall = null;
			System.gc();
		}
	}

	/**
	 * Moves the existing wall under another parent through Tools.replaceViewParent; it does
	 * nothing when no wall is shown.
	 */
	public static void replaceProcessingWallParent(Activity act, int new_parent_id) {
		if (processingWall != null) {
			Tools.replaceViewParent(act, processingWall, new_parent_id);
		}
	}

	/**
	 * Scales both dimensions by refscreensize / refsize and truncates. For example, w = 77 with
	 * ref 320 and a 480 px screen gives 115.
	 */
	public static RelativeLayout.LayoutParams getRLLParams(float w, float h, float refsize, float refscreensize) {
		return new RelativeLayout.LayoutParams((int) (refscreensize * w / refsize), (int) (refscreensize * h / refsize));
	}

	public static void setMatrix(Matrix m, float a, float b, float c, float d, float tx, float ty) {
		// Fills the 3x3 matrix row by row as [a b tx; c d ty; 0 0 1], so a point (x, y) maps to
		// (a*x + b*y + tx, c*x + d*y + ty).
		float[] matval = { a, b, tx, c, d, ty, 0.0f, 0.0f, 1.0f };
		m.setValues(matval);
	}

	public static void multMatrix(Matrix dst, Matrix m1, Matrix m0) {
		float[] dstval = new float[9];
		float[] mval1 = new float[9];
		float[] mval0 = new float[9];
		// Both inputs are copied into arrays before dst is written, so dst may be the same object
		// as m1 or m0.
		m0.getValues(mval0);
		m1.getValues(mval1);
		int daddr = 0;
		for (int j = 0; j < 3; j++) {
			for (int i = 0; i < 3; i++) {
				dstval[daddr] = 0.0f;
				for (int k = 0; k < 3; k++) {
					// Computes dst = m1 × m0, so applying dst to a point has the same effect as
					// applying m0 first and then m1.
					dstval[daddr] += mval1[j * 3 + k] * mval0[k * 3 + i];
				}
				daddr++;
			}
		}
		dst.setValues(dstval);
	}

	public static void googlePlayBuyCoins(int coinid, Activity sender) {
	}

	public static void googlePlayBuyVirus(Activity sender) {
	}

	public static String IMEIString = null;
	public static String IMEIHash = null;

}
