/*
 * Runs the display screen for one saved face inside the AppMain activity. It builds the view tree
 * from sizes given in 320-unit-wide design units scaled by screenWidth / 320. It owns the GL face
 * view, feeds it accelerometer data with a shake detector, and drives photo capture, video
 * recording and video synthesis, ending in AppMain's share screens. It also shows an item strip, a
 * full item grid and a require-installation overlay. The constructor runs onCreate, which runs
 * onResume (alignParts, then initButtons, then reloadGLandFace), and onPause releases the sensor
 * and GL view before the screen is left. Most widget references and item on/off state are shared
 * through the static PartsSet fields, so the order of these calls matters.
 */
package com.velvavan.MustacheBooth;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Registered as the VideoController callback when MP4 recording starts. callbackVideoGenFinished
 * is empty here, so synthesis completion is handled in videoSynthFinishedProcess, which the
 * VideoSynthProgressListener reaches when it gets a negative frame.
 */
public class DispAct implements VideoController.VideoGenCallbackListener{
	/**
	 * Dialog id that showDialogH posts to AppMain.showDialog.
	 */
	private int dialogTag;
	private final boolean releaseGlOnPause = true;
	/**
	 * Position of this face in PartsSet.FaceTable. Index 0 is refused by both the edit and the
	 * delete handlers, which show an alert instead.
	 */
	private int faceIndex;
	private String faceName;
	/**
	 * Read once from the default display in onCreate. Nearly every size is design units times
	 * screenWidth / 320; for example, on a 640 px wide screen the 78-unit strip height becomes 156
	 * px.
	 */
	public float screenWidth,screenHeight;
	/**
	 * Ad-area height in design units. When the app is not paid, the bottom bar's bottom margin is
	 * this value times baserat, so the bar sits on top of the ad view.
	 */
	private float admobViewHeight = Const.ADMOB_VIEW_HEIGHT;
	/**
	 * When false, reloadFacePartsFinished asks the GL view for a fresh thumbnail. reloadLight and
	 * reloadFace reset it to false before reloading.
	 */
	private boolean reloadInItemsView = false;

	/**
	 * Last params given to glArea by alignGlAreaToFull. makeFaceForItemsFinished writes its
	 * leftMargin, so reloadGLView must have run before that callback.
	 */
	private RelativeLayout.LayoutParams glAreaLayout = null;
	private RelativeLayout.LayoutParams itemsBaseLP = null;
	private AcclListener listenerAccl = null;
	private SensorManager sensorManager = null;
	private AppMain appMain = null;
	private DemoGLSurfaceView mGLView = null;
	/**
	 * True from reloadFace until reloadFaceFinished. While set, a second reloadFace returns at
	 * once and the back button does nothing.
	 */
	private boolean isReloading = false;
	private int currentMouthIndex = -1;
	private int currentEyesIndex = 0;
	private int currentScarIndex = -1;
	private int currentSpIndex = -1;
	private int currentSkinIndex = 0;
	
	/**
	 * Filtered accelerometer values passed to the renderer. With the filter weight at 0 in
	 * onSensorChanged, they equal the latest raw reading.
	 */
	private float pAxelX = 0.0f;
	private float pAxelY = 0.0f;
	private float pAxelZ = 0.0f;
	/**
	 * Latest reading scaled by 0.1 (spAxel) and the previous scaled reading (sppAxel).
	 * senseShaking compares these two sets.
	 */
	private float spAxelX = 0.0f;
	private float spAxelY = 0.0f;
	private float spAxelZ = 0.0f;
	private float sppAxelX = 0.0f;
	private float sppAxelY = 0.0f;
	private float sppAxelZ = 0.0f;
	
	
	/**
	 * Values for cameraMode, which the camera and video buttons set when released.
	 */
	private final static int CameraModeCamera = 0;
	private final static int CameraModeVideo = 1;	
	private int cameraMode ;
	
    private ProgressDialog progDialog = null;
    /**
     * True while the top and bottom bars are on screen. The up button hides them only when true,
     * and touchToShowBars shows them only when false.
     */
    public boolean displayingBars = true;
    private float showBarsItemBaseBtm = 0;
    private RelativeLayout itemsScrollViewBase = null;
    private ScrollView itemsScrollView = null;
    private LinearLayout itemsScrollLL = null;
    private RelativeLayout itemsScrollRL = null;
	
	/**
	 * Bound to the looper of the thread that constructs DispAct. Dialog showing, recording stop
	 * and synthesis finish are posted through it, so they run on that thread and not inside the
	 * calling callback.
	 */
	Handler mHandler = new Handler();
	/**
	 * Recording bar with a max of 512 frames, and synthesis bar with a max of 100. Each is added
	 * to dispbase when its phase starts and removed when it ends.
	 */
	private ProgressBar videoProgbar = null;
	private ProgressBar videoSynthProgbar = null;
	
	
	/**
	 * Set in videoSynthFinishedProcess and passed to AppMain.displayShareMovie as the temporary
	 * source and final destination.
	 */
	private String savedVideoName = null;
	private String savedVideoTmpName = null;
	
	private VideoController mVideoController = null;	
	
	/**
	 * Overlay widgets. reqViewBase is non-null only while the overlay is attached, and
	 * riseRequireInstallationView does nothing in that state, so only one overlay exists at a
	 * time.
	 */
	private RelativeLayout reqViewBase = null;
	private ImageView reqViewPopup = null;
	private Button reqYesBtn = null, reqNoBtn = null;
	/**
	 * Design-unit height used in the overlay popup's bottom margin: (229 + 57.5 - 72) units minus
	 * the popup height.
	 */
	float itemGridHeight = 229;
	float itemGridStickHeight = 20;
	float topBarHeight = 50;
	float btmBarHeight = 58;

	private TextView reqTxt = null;
	
	/**
	 * Price of the item that raised the overlay. The YES handler matches it against the Const
	 * price constants to pick which AppMain website method to call.
	 */
	public int currentPrice = 0;
	
	/**
	 * All setup runs inside the constructor: content view, layout, listeners, sensor and GL view.
	 * Creating a DispAct therefore replaces AppMain's current screen.
	 */
	public DispAct(AppMain app, int index){
		appMain = app;
		faceIndex = index;
		onCreate();
	}
	
	/**
	 * Called before each exit path: back to start, share photo and share movie. It stops
	 * accelerometer delivery and tears down the GL view, so neither keeps running behind the next
	 * screen.
	 */
	private void onPause(){
    	if( sensorManager != null ){
    	    sensorManager.unregisterListener(listenerAccl);
    	}
    	releaseGLView();
    	
    }

    /**
     * Frees bitmaps and views held for the start, gallery and items screens before building this
     * one. alignParts must come before initButtons because initButtons attaches listeners to the
     * PartsSet button fields that alignParts looks up.
     */
    private void onResume(){
    	PartsSet.releaseStartActBmps();
    	PartsSet.releaseGalleryListView();
    	PartsSet.releaseItemsViewImages();
    	if( PartsSet.splashBG != null )
    		PartsSet.splashBG.setImageBitmap(null);
    	
    	// The two unbraced ifs nest: a VideoController is created only on API 18 and above. Below
    	// that, mVideoController stays null and the renderer's own recorder is used, because
    	// reloadGLView sets videoRecordingForMP4 to false there.
    	if( 18 <= Build.VERSION.SDK_INT )
    	if( mVideoController == null ){
    		mVideoController = new VideoController();
    	}
    	
    	alignParts();
        initButtons();
        reloadGLandFace();

    	// Moves the shared ad view base under dispbase only for users who have not paid.
    	if( PartsSet.GPIAP_PAYED == false ){
	        Tools.replaceViewParent(appMain, PartsSet.admobAdviewBase, R.id.dispbase);
    	}
    }
    
    /**
     * reloadGLView must come first: reloadFace calls methods on mGLView, which exists only after
     * reloadGLView.
     */
    private void reloadGLandFace(){
        reloadGLView();
        reloadFace();
    }
    
    private void onCreate(){
    	 
    	// Records which screen is current in the shared PartsSet state.
    	PartsSet.currIntent = Const.INTENT_DISP;
    	
    	if( 18 <= Build.VERSION.SDK_INT )
    	if( mVideoController == null ){
    		mVideoController = new VideoController();
    	}
    	
    	// The table key is the prefix string followed by the decimal index; for example, index 3
    	// looks up FACE_TABLE_KEY_PREF + "3".
    	faceName = PartsSet.FaceTable.get( Const.FACE_TABLE_KEY_PREF + faceIndex );
    	
        appMain.setContentView(R.layout.disp);
        // When itemIndexAtSynthEffective is set, the processing wall is moved into this layout.
        // reloadFace then skips its load dialog, and reloadFaceFinished dismisses the wall
        // instead.
        if( PartsSet.itemIndexAtSynthEffective ){
        	PartsSet.replaceProcessingWallParent(appMain, R.id.dispbase);
        }

		// The screen size must be known before onResume, because alignParts and everything after
		// it scale from screenWidth and screenHeight.
		Display display = appMain.getWindowManager().getDefaultDisplay();
		screenWidth =  display.getWidth();
		screenHeight =  display.getHeight();

         // sensor manager and listener
         initAccSensor();
         
         onResume();
         
     }
    
    /**
     * Lighter reload than reloadFace. It keeps the current GL view and data file, resets the GL
     * area to full screen, rechecks the face's items and asks the view to reload its face parts.
     */
    public void reloadLight(){
    	alignGlAreaToFull();
    	
		if( mGLView != null ){
			mGLView.mRenderer.unsetMakeFaceForItemFlag();
			reloadInItemsView = false;
			PartsSet.checkFaceItems(faceName, appMain);
			mGLView.setReloadFaceParts();
		}
    }
    
    /**
     * Sizes the GL host to the whole screen, pinned top-left. leftMargin is written after
     * setLayoutParams on the same params object, so it applies at the next layout; the value it
     * computes is 0.
     */
    private void alignGlAreaToFull(){
		glAreaLayout = new RelativeLayout.LayoutParams(
	            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	        glAreaLayout.width = (int)screenWidth;
	        glAreaLayout.height = (int)screenHeight;
	        glAreaLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
	        glAreaLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
	        PartsSet.glArea.setLayoutParams(glAreaLayout);
	        glAreaLayout.leftMargin = -(int)(screenWidth * 0.00f);
    }
    
    /**
     * Registers once, at game rate, for the first accelerometer in the list. Because the check is
     * on sensorManager, later calls after the first do not register again.
     */
    private void initAccSensor(){
        if( sensorManager == null ){
        	sensorManager = (SensorManager) appMain.getSystemService(Context.SENSOR_SERVICE);
        	listenerAccl = new AcclListener();
            
        	List<Sensor> list = sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
        	// register the listener for the first accelerometer
        	sensorManager.registerListener(listenerAccl, list.get(0), SensorManager.SENSOR_DELAY_GAME);
        }
    }
    
    
    /**
     * Prepares face part files, points Const.workDir at the app's private files directory, and
     * attaches a GL view (reusing one if present) to the freshly looked-up glArea. The view is
     * configured with drawing disabled, then sized to full screen.
     */
    private boolean reloadGLView(){
    	Tools.decodeFaceParts();
    	Tools.deleteFacePartsAtExit();

        Const.workDir =  "/data/data/" + appMain.getPackageName() + "/files/";
        PartsSet.glArea = (RelativeLayout)appMain.findViewById(R.id.disp_gl);
		
        if( mGLView == null )
        	mGLView = new DemoGLSurfaceView(appMain);
        // This flag selects VideoController (true) or the renderer's own recorder (false) in the
        // start, stop, finish and cancel paths of the video flow.
        mGLView.mRenderer.videoRecordingForMP4 = 18 <= Build.VERSION.SDK_INT;
        mGLView.setParentActivity(appMain);
        mGLView.setWorkDir( Const.sdcardAppDataDir+"/", Const.workDir );
        mGLView.setPathMode(1);
        mGLView.init(1);
        mGLView.setDraw(false);
        
    	// The view must be a child of glArea before alignGlAreaToFull sizes the container.
    	PartsSet.glArea.addView(mGLView);
    	alignGlAreaToFull();

    	return true;
    }
    
    /**
     * The order is: stop drawing, detach from glArea, free textures, close the media player, then
     * drop the reference. glArea is nulled too, so it must be looked up again, as reloadGLView and
     * alignParts do, before its next use. System.gc only requests a collection.
     */
    private void releaseGLView(){
    	if( mGLView != null ){
        	mGLView.setDraw(false);
        	if( PartsSet.glArea.getChildCount() > 0 ){
        		PartsSet.glArea.removeAllViews();
        	}
        	PartsSet.glArea = null;
        	mGLView.mRenderer.clearTextures();
        	mGLView.closeMP();
        	mGLView = null;
			System.gc();
    	}
    }
    
    /**
     * Starts an asynchronous face load. It copies the face's data file over the shared
     * CommonDataName file, points the view at the face's thumbnail and background images,
     * refreshes the face's item states, and raises the renderer's reload flag. Completion is
     * reported through reloadFaceFinished.
     */
    private void reloadFace(){
    	    	
    	if( isReloading == true )
    		return;
    	
    	isReloading = true;
    	
    	// The load dialog is shown only when the processing wall is not in use; reloadFaceFinished
    	// dismisses whichever one was shown.
    	if( PartsSet.itemIndexAtSynthEffective == false )
    		appMain.showDialog( Const.PROGRESS_DIALOG_LOADFACE );
    	
        String dataPath =  Const.sdcardAppDataDir + "/" + faceName + Const.DATA_SUFFIX;
        String usedDataPath =  Const.sdcardAppDataDir + "/" + Const.CommonDataName;
        // A failed copy is only printed; loading continues with whatever file is already at
        // usedDataPath.
        try {
			Tools.copyFile( new File( dataPath ), new File( usedDataPath ));
		} catch (Exception e) {
			e.printStackTrace();
		}

        String thumbpath =  Const.sdcardAppDataDir + "/" + faceName + Const.THUMB_SUFFIX;
        mGLView.setNeedsThumb();
        mGLView.setThumbPath(thumbpath);
        mGLView.setBgPath( Const.sdcardAppDataDir + "/" + faceName + Const.BG_IMG_SUFFIX);
        
        PartsSet.checkFaceItems(faceName, appMain);
        reloadInItemsView = false;
        
          setReloadFlag( true );
        return;
    }
    
    /**
     * Sets DataLoading to true whatever the argument. The shake counter in AcclListener resets to
     * -1 only while DataLoading is false.
     */
    public void setReloadFlag( boolean reload ){
        if( mGLView != null ){
        	mGLView.mRenderer.DataLoading = true;
        	mGLView.mRenderer.reloadFlag = reload;
        }
    }
    
    /**
     * Requests a new thumbnail after the face parts reload, unless the reload came from the items
     * view.
     */
    public void reloadFacePartsFinished(){
    	if( reloadInItemsView == false ){
    		mGLView.setNeedsThumb();
    	}
    }

    /**
     * Re-enables reloadFace and the back button, then closes the indicator that onCreate or
     * reloadFace raised. It also clears the make-face-for-item flag that showSSPView sets.
     */
    public void reloadFaceFinished(){
        isReloading = false;
        
    	if( PartsSet.itemIndexAtSynthEffective )
        	appMain.dismissProcessingWall( R.id.dispbase );
    	else
    		appMain.removeDialog(Const.PROGRESS_DIALOG_LOADFACE);
    	if( mGLView != null )
    	if( mGLView.mRenderer != null )
    		mGLView.mRenderer.unsetMakeFaceForItemFlag();
    }
    
    /**
     * Clears the make-face-for-item flag and resets the GL area's left margin. It then asks for a
     * thumbnail at the face's own thumbnail path so the saved preview matches the new items.
     */
    public void makeFaceForItemsFinished(){
    	mGLView.mRenderer.unsetMakeFaceForItemFlag();
    	glAreaLayout.leftMargin = 0;
    	String thumbpath =  Const.sdcardAppDataDir + "/" + faceName + Const.THUMB_SUFFIX;
        mGLView.setNeedsThumb();
        mGLView.setThumbPath(thumbpath);
    }

    /**
     * Padding is in design units. At 640 px width, baserat is 2, so the camera button gets 24 px
     * on each side and the video button 16 px.
     */
    private void paddingCameraVideoButton(){
        float baserat = screenWidth / 320.0f;
    	float pl,pt,pr,pb;
    	
		pl=12.0f; pt=12.0f; pr=12.0f; pb=12.0f; 
		PartsSet.dispCameraBtn.setPadding((int)(pl*baserat), (int)(pt*baserat), (int)(pr*baserat), (int)(pb*baserat));
		pl=8.0f; pt=8.0f; pr=8.0f; pb=8.0f; 
		PartsSet.dispVideoBtn.setPadding((int)(pl*baserat), (int)(pt*baserat), (int)(pr*baserat), (int)(pb*baserat));
    }
    
    /**
     * Looks up every screen widget into PartsSet and gives each one its size and position. Sizes
     * are design units scaled by baserat = screenWidth / 320. Top and bottom bars get tiled
     * backgrounds at their scaled heights, and icons on matrix-scaled buttons are fitted with
     * hand-built matrices.
     */
    private void alignParts(){
    	float basescale = 320.0f;
        float baserat = screenWidth / basescale;

        RelativeLayout thiv = (RelativeLayout) appMain.findViewById(R.id.dispbase);
        thiv.setBackgroundColor(0xff000000);
    	
        Tools.setBackgroundToRelativeLayoutVertLong(PartsSet.commonTopbarBmp, R.drawable.header_bg, appMain, Const.TOPBAR_HEIHGT * baserat, R.id.disp_topbar_base);         
        Tools.setBackgroundToRelativeLayoutVertLong(PartsSet.commonBtmbarBmp, R.drawable.bar_bottom, appMain, Const.BTMBAR_HEIGHT * baserat, R.id.disp_bottombar_base); 
        
        PartsSet.dispBackBtn = (ImageButton)appMain.findViewById(R.id.disp_backbutton);
        PartsSet.dispBackBtn.setImageResource(R.drawable.icon_home);
        
        PartsSet.dispTrushBtn = (ImageButton)appMain.findViewById(R.id.disp_trushbutton);
        PartsSet.dispTrushBtn.setImageResource(R.drawable.icon_trush);
        PartsSet.dispBackBtn.setBackgroundResource(R.drawable.bt_normal);
        PartsSet.dispTrushBtn.setBackgroundResource(R.drawable.bt_normal);
        
        PartsSet.dispEditBtn = (Button) appMain.findViewById(R.id.disp_editbutton);
        PartsSet.dispEditBtn.setBackgroundResource(R.drawable.bt_normal);
        PartsSet.dispEditBtn.setPadding(0, 0, 0, 0);
        
        PartsSet.dispItemsScroll = (HorizontalScrollView)appMain.findViewById(R.id.disp_items_scroll);
        // The strip is 78 units tall, and its bottom margin of -78 units puts it just below the
        // parent's bottom edge. showSSPView later moves it up by raising bottomMargin on this same
        // object.
        itemsBaseLP = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        itemsBaseLP.width = (int)screenWidth;
        itemsBaseLP.height = (int)(78.0f*baserat);
        itemsBaseLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        itemsBaseLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        itemsBaseLP.bottomMargin = -(int)(78.0f * baserat);
        PartsSet.dispItemsScroll.setLayoutParams(itemsBaseLP);

        
        PartsSet.dispItemsBtn = (ImageButton)appMain.findViewById(R.id.disp_items_button);
        PartsSet.dispSSPBtn = (ImageButton)appMain.findViewById(R.id.disp_ssp_button);
        PartsSet.dispItemsBtn.setBackgroundResource(R.drawable.bt_round);
        PartsSet.dispSSPBtn.setBackgroundResource(R.drawable.bt_round);

        PartsSet.dispCameraBtn = (ImageButton)appMain.findViewById(R.id.disp_camera_button);
        PartsSet.dispCameraBtn.setBackgroundResource(R.drawable.bt_round);
        PartsSet.dispVideoBtn = (ImageButton)appMain.findViewById(R.id.disp_video_button);
        PartsSet.dispVideoBtn.setBackgroundResource(R.drawable.bt_round_s);

        PartsSet.dispCameraVideoBase = (RelativeLayout)appMain.findViewById(R.id.disp_camera_video_base);
        PartsSet.dispCameraVideoBase.setBackgroundResource(R.drawable.itembt_bg);
        // Sizes are passed in design units together with basescale and screenWidth; 98 by 52 is
        // the camera and video holder, centered in its parent.
        RelativeLayout.LayoutParams mlp0 = PartsSet.getRLLParams(98, 52, basescale, screenWidth);
        mlp0.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mlp0.addRule(RelativeLayout.CENTER_VERTICAL);
        PartsSet.dispCameraVideoBase.setLayoutParams(mlp0);

        RelativeLayout.LayoutParams mlp1 = PartsSet.getRLLParams(47, 47, basescale, screenWidth);
        mlp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mlp1.addRule(RelativeLayout.CENTER_VERTICAL); 
        mlp1.leftMargin = (int)(3.0f*baserat);
        PartsSet.dispCameraBtn.setLayoutParams(mlp1);
        RelativeLayout.LayoutParams mlp2 = PartsSet.getRLLParams(35, 36, basescale, screenWidth);
        mlp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mlp2.addRule(RelativeLayout.CENTER_VERTICAL); 
        mlp2.rightMargin = (int)(3.0f*baserat);
        PartsSet.dispVideoBtn.setLayoutParams(mlp2);
        PartsSet.dispCameraBtn.setImageResource(R.drawable.icon_camera);
        PartsSet.dispVideoBtn.setImageResource(R.drawable.icon_record);
        
        paddingCameraVideoButton();
        
        PartsSet.dispUpBtn = (ImageButton)appMain.findViewById(R.id.disp_upbutton);
        PartsSet.dispUpBtn.setImageResource(R.drawable.bt_up);
        
        RelativeLayout.LayoutParams lp0 = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        lp0.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp0.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp0.width = (int)(screenWidth);
        // Same as TOPBAR_HEIHGT * baserat, written as screenWidth * height / 320.
        lp0.height = (int)(screenWidth * Const.TOPBAR_HEIHGT / 320.0);
        lp0.leftMargin = 0;
        lp0.topMargin = 0;
        PartsSet.dispTopbar = (RelativeLayout)appMain.findViewById(R.id.disp_topbar_base);
        PartsSet.dispTopbar.setLayoutParams(lp0);
        
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        lp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp1.width = (int)(screenWidth);
        lp1.height = (int)(screenWidth * Const.BTMBAR_HEIGHT / 320.0);
        lp1.leftMargin = 0;
        // When unpaid, the bar is lifted by the ad height; for example, at baserat 2 the ad height
        // doubles in pixels.
        lp1.bottomMargin = PartsSet.GPIAP_PAYED ? 0 : (int)(admobViewHeight*baserat);
        PartsSet.dispBtmbar = (RelativeLayout)appMain.findViewById(R.id.disp_bottombar_base);
        PartsSet.dispBtmbar.setLayoutParams(lp1); 

        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp2.addRule(RelativeLayout.CENTER_VERTICAL);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp2.width = (int)(screenWidth * 52.0 / basescale);
        lp2.height = (int)(screenWidth * 36.0 / basescale);
        lp2.leftMargin = (int)(8.0 / basescale * screenWidth);
        PartsSet.dispBackBtn.setLayoutParams(lp2); 
        // The icon bitmap is decoded only to read its size. The matrix scales it to 67% of the
        // button height, centers it horizontally, and centers it vertically raised by 5% of the
        // height. For example, a 72 px button and a 96 px icon give scale 0.5025, a drawn height
        // of 48.24 and a y shift of 11.88 - 3.6 = 8.28 px.
        PartsSet.dispBackBtn.setScaleType(ImageView.ScaleType.MATRIX);
        {
        	
        	Matrix m10 = new Matrix();
        	float[] mval10 = new float[9];
        	Bitmap bmp = BitmapFactory.decodeResource(appMain.getResources(), R.drawable.icon_home);
        	int bw = bmp.getWidth(), bh = bmp.getHeight();
            float rat10 = (lp2.height * 0.67f) / bh;
            mval10[Matrix.MSCALE_X] = rat10;
            mval10[Matrix.MSKEW_X] = 0.0f;
            mval10[Matrix.MTRANS_X] = (lp2.width - bw * rat10) * 0.5f;
            mval10[Matrix.MSKEW_Y] = 0.0f;
            mval10[Matrix.MSCALE_Y] = rat10;
            mval10[Matrix.MTRANS_Y] = (lp2.height - bh * rat10) * 0.5f - 0.05f*lp2.height;
            mval10[Matrix.MPERSP_0] = 0.0f;
            mval10[Matrix.MPERSP_1] = 0.0f;
            mval10[Matrix.MPERSP_2] = 1.0f;
            m10.setValues(mval10);
            PartsSet.dispBackBtn.setImageMatrix(m10);
        	
        }
        
        RelativeLayout.LayoutParams lp11 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp11.addRule(RelativeLayout.CENTER_VERTICAL);
        lp11.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp11.width = lp2.width;
        lp11.height = lp2.height;
        lp11.rightMargin = (int)(8.0 / basescale * screenWidth);
        PartsSet.dispTrushBtn.setLayoutParams(lp11); 
        PartsSet.dispTrushBtn.setScaleType(ImageView.ScaleType.MATRIX);
        // The trash button is hidden, though initButtons still attaches its touch handler.
        PartsSet.dispTrushBtn.setVisibility(View.INVISIBLE);
        
        RelativeLayout.LayoutParams lp110 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp110.addRule(RelativeLayout.CENTER_VERTICAL);
        lp110.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp110.width = (int)(Const.EDIT_BTN_WIDTH*baserat);
        lp110.height = (int)(Const.EDIT_BTN_HEIGHT*baserat);
        lp110.rightMargin = (int)(Const.EDIT_BTN_RIGHT_MARGIN * baserat);
        PartsSet.dispEditBtn.setLayoutParams(lp110); 
        PartsSet.dispEditBtn.setGravity(Gravity.CENTER);
        // Dims the label while pressed and restores white on cancel or release. On release, face 0
        // shows the cannot-edit alert and every other index opens the edit flow.
        PartsSet.dispEditBtn.setOnTouchListener( new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				int action = event.getAction();

				// Returning false lets the button's own press handling run as well.
				if ( MotionEvent.ACTION_DOWN == action ) {
					PartsSet.dispEditBtn.setTextColor(0x80808080);
				} else if( MotionEvent.ACTION_CANCEL == action ){
					PartsSet.dispEditBtn.setTextColor(0xffffffff);
				}
				else if( MotionEvent.ACTION_UP == action ){
					PartsSet.dispEditBtn.setTextColor(0xffffffff);
					
					if( faceIndex == 0 )
						appMain.showDialog(Const.ALERT_CANNOT_EDIT_SAMPLE);
					else
						appMain.gotoEdit2Process();
				}

				return false;
			}
		});
        
        {
        	
        	Matrix m11 = new Matrix();
        	float[] mval11 = new float[9];
        	Bitmap bmp2 = BitmapFactory.decodeResource(appMain.getResources(), R.drawable.icon_trush);
        	int bw = bmp2.getWidth(), bh = bmp2.getHeight();
            // Same fitting as the home icon, with a 4% upward shift instead of 5%.
            float rat11 = (lp11.height * 0.67f) / bh;
            Log.e("DISP ACT", "rat11 = " + rat11);
            mval11[Matrix.MSCALE_X] = rat11;
            mval11[Matrix.MSKEW_X] = 0.0f;
            mval11[Matrix.MTRANS_X] = (lp11.width - bw * rat11) * 0.5f;
            mval11[Matrix.MSKEW_Y] = 0.0f;
            mval11[Matrix.MSCALE_Y] = rat11;
            mval11[Matrix.MTRANS_Y] = (lp11.height - bh * rat11) * 0.5f - 0.04f*lp11.height;
            mval11[Matrix.MPERSP_0] = 0.0f;
            mval11[Matrix.MPERSP_1] = 0.0f;
            mval11[Matrix.MPERSP_2] = 1.0f;
            m11.setValues(mval11);
            PartsSet.dispTrushBtn.setImageMatrix(m11);
        	
        }

    	// alignCameraVideoImage passes through to changeCameraVideoMode, which has an empty body,
    	// so this call changes nothing.
    	alignCameraVideoImage( CameraModeCamera );

        // The params object is shared with the view, so the rules and sizes set after
        // setLayoutParams are picked up when the layout is first measured.
        RelativeLayout.LayoutParams lp4 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        PartsSet.dispItemsBtn.setLayoutParams(lp4); 
        lp4.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp4.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp4.width = (int)(screenWidth * 47.0 / basescale);
        lp4.height = (int)(screenWidth * 47.0 / basescale);
        lp4.leftMargin = (int)(5.5f / basescale * screenWidth);
        lp4.bottomMargin = (int)(4.5f / basescale * screenWidth);
        PartsSet.dispItemsBtn.setScaleType(ImageView.ScaleType.FIT_CENTER);
        PartsSet.dispItemsBtn.setImageResource(R.drawable.icon_item);
        // Padding is applied after the background so the resource's own padding does not stay in
        // effect.
        setItemsBtnPadding();

        // The strip's toggle button: 47 by 47 units, right-aligned with a 3-unit margin.
        RelativeLayout.LayoutParams lp41 = PartsSet.getRLLParams(47, 47, basescale, screenWidth);
        PartsSet.dispSSPBtn.setLayoutParams(lp41); 
        lp41.addRule(RelativeLayout.CENTER_VERTICAL);
        lp41.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp41.rightMargin = (int)(3.0f*baserat);
        PartsSet.dispSSPBtn.setImageResource(R.drawable.icon_pluss);
        setSSPBtnPadding();
        
        Bitmap bmp = BitmapFactory.decodeResource(appMain.getResources(), R.drawable.icon_skull);
    	int bw = bmp.getWidth(), bh = bmp.getHeight();
        Matrix m1 = new Matrix();
        float[] mval1 = new float[9];
        float rat1 = (lp4.height * 0.55f) / bh;
        mval1[Matrix.MSCALE_X] = rat1;
        mval1[Matrix.MSKEW_X] = 0.0f;
        mval1[Matrix.MTRANS_X] = lp4.width * 0.5f - bw * rat1 * 0.5f;
        mval1[Matrix.MSKEW_Y] = 0.0f;
        mval1[Matrix.MSCALE_Y] = rat1;
        mval1[Matrix.MTRANS_Y] = lp4.height * 0.5f - bh * rat1 * 0.5f;
        mval1[Matrix.MPERSP_0] = 0.0f;
        mval1[Matrix.MPERSP_1] = 0.0f;
        mval1[Matrix.MPERSP_2] = 1.0f;
        m1.setValues(mval1);
        
        
        RelativeLayout.LayoutParams lp7 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp7.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp7.addRule(RelativeLayout.CENTER_VERTICAL);
        lp7.width = (int)(40/basescale * screenWidth);
        lp7.height = lp7.width;
        PartsSet.dispUpBtn.setLayoutParams(lp7); 
        PartsSet.dispUpBtn.setScaleType(ImageView.ScaleType.MATRIX);
        
        // Fits the up arrow to 40% of the 40-unit square and centers it. At baserat 2, the square
        // is 80 px, so the arrow is drawn 32 px tall.
        Matrix m12 = new Matrix();
        float[] mval12 = new float[9];
        bmp = BitmapFactory.decodeResource(appMain.getResources(), R.drawable.bt_up);
    	bw = bmp.getWidth();
    	bh = bmp.getHeight();
        float rat12 = (lp7.height * 0.4f) / bh;
        mval12[Matrix.MSCALE_X] = rat12;
        mval12[Matrix.MSKEW_X] = 0.0f;
        mval12[Matrix.MTRANS_X] = lp7.width * 0.5f - bw * 0.5f * rat12;
        mval12[Matrix.MSKEW_Y] = 0.0f;
        mval12[Matrix.MSCALE_Y] = rat12;
        mval12[Matrix.MTRANS_Y] = lp7.height * 0.5f - bh * 0.5f * rat12;
        mval12[Matrix.MPERSP_0] = 0.0f;
        mval12[Matrix.MPERSP_1] = 0.0f;
        mval12[Matrix.MPERSP_2] = 1.0f;
        m12.setValues(mval12);
        PartsSet.dispUpBtn.setImageMatrix(m12);
        
        
        // glArea is looked up again here because releaseGLView nulls it; it is sized to the whole
        // screen on a black background.
        PartsSet.glArea = (RelativeLayout)appMain.findViewById(R.id.disp_gl);
        RelativeLayout.LayoutParams lpgl = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        lpgl.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lpgl.width = (int)(screenWidth);
        lpgl.height = (int)(screenHeight);
        lpgl.topMargin = 0;
        PartsSet.glArea.setLayoutParams(lpgl); 
        
        PartsSet.glArea.setBackgroundColor(0xff000000);
    }
    
    /**
     * Uses 12 units left and right, 1 on top and 0 at the bottom. The touch handler re-applies it
     * after each background swap, because setting a background drawable can replace the view's
     * padding with the drawable's.
     */
    private void setItemsBtnPadding(){
        float baserat = screenWidth / 320.0f;
    	float pl,pt,pr,pb;
    	pl=12.0f; pt=1.0f; pr=12.0f; pb=0.0f; 
    	PartsSet.dispItemsBtn.setPadding((int)(pl*baserat), (int)(pt*baserat), (int)(pr*baserat), (int)(pb*baserat));
    }
    
    private void setSSPBtnPadding(){
        float baserat = screenWidth / 320.0f;
    	float pl,pt,pr,pb;
    	pl=12.0f; pt=12.0f; pr=12.0f; pb=12.0f; 
    	PartsSet.dispSSPBtn.setPadding((int)(pl*baserat), (int)(pt*baserat), (int)(pr*baserat), (int)(pb*baserat));
    }
    
    /**
     * Attaches touch handlers to the buttons that alignParts looked up. Every handler returns
     * false, so the buttons' own press handling still runs after the custom visual feedback.
     */
    private void initButtons(){

    	PartsSet.dispTrushBtn.setOnTouchListener(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if( action == android.view.MotionEvent.ACTION_DOWN )
                	PartsSet.dispTrushBtn.setAlpha(64);
                else if( MotionEvent.ACTION_CANCEL == action )
                	PartsSet.dispTrushBtn.setAlpha(255);
                else 
                if( MotionEvent.ACTION_UP == action ){
                	PartsSet.dispTrushBtn.setAlpha(255);
					
					// Face 0 cannot be removed; other faces get a delete confirmation dialog.
					if( faceIndex == 0 )
						appMain.showDialog( Const.ALERT_CANNOT_REMOVE_FACE );
					else
						appMain.showDialog( Const.ALERT_CONFIRM_DELETE_FACE );
				}
				return false;
			}
        	
        });
        // The up button hides the bars only while they are shown. Bringing them back goes through
        // touchToShowBars.
        PartsSet.dispUpBtn = (ImageButton)appMain.findViewById(R.id.disp_upbutton);
        PartsSet.dispUpBtn.setOnClickListener( new View.OnClickListener() {
			public void onClick(View v) {
                if(  displayingBars == true )
                	hideBars();
			}

		});
        
        PartsSet.dispBackBtn = (ImageButton)appMain.findViewById(R.id.disp_backbutton);
        PartsSet.dispBackBtn.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if( action == android.view.MotionEvent.ACTION_DOWN )
                	PartsSet.dispBackBtn.setAlpha(64);
                else if( MotionEvent.ACTION_CANCEL == action )
                	PartsSet.dispBackBtn.setAlpha(255);
                else if( MotionEvent.ACTION_UP == action ){
                	PartsSet.dispBackBtn.setAlpha(255);
					// Leaving during a face load is refused. onPause runs before the screen switch
					// so the sensor listener and GL view are released first.
					if( isReloading == false ){
	         			onPause();
	            		appMain.swtDispToStart();
					}
                }
                
				return false;
			}
		});
        
        PartsSet.dispItemsBtn = (ImageButton)appMain.findViewById(R.id.disp_items_button);
        PartsSet.dispItemsBtn.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				
				// Release toggles the full item grid and colours the button red while it is open.
				// Padding is re-applied after every background change.
				if( action ==  MotionEvent.ACTION_DOWN){
					PartsSet.dispItemsBtn.setBackgroundResource(R.drawable.bt_round_on);
					setItemsBtnPadding();
				}
				else if( action == MotionEvent.ACTION_UP ){
                	if( itemsDisplaying == false ){
                		PartsSet.dispItemsBtn.setBackgroundResource(R.drawable.bt_round_red);
                		showItemsView();
                	}
                	else{
						PartsSet.dispItemsBtn.setBackgroundResource(R.drawable.bt_round);
                		dismissItemsView( 0 );
                	}
					setItemsBtnPadding();
				}
				else if( MotionEvent.ACTION_CANCEL == action ){
					// On cancel, the background first goes to the neutral look and is then
					// replaced according to whether the grid is open.
					PartsSet.dispItemsBtn.setBackgroundResource(R.drawable.bt_round);
					if( itemsDisplaying == true )
						PartsSet.dispItemsBtn.setBackgroundResource(R.drawable.bt_round_red);
					else
						PartsSet.dispItemsBtn.setBackgroundResource(R.drawable.bt_round);
					setItemsBtnPadding();
				}
				return false;
			}
		});
        
        PartsSet.dispSSPBtn.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				ImageButton ib = (ImageButton)v;
				
				if( action ==  MotionEvent.ACTION_DOWN){
					ib.setBackgroundResource(R.drawable.bt_round_on);
				}
				else if( action == MotionEvent.ACTION_UP ){
                	// Release toggles the item strip: red with showSSPView, or neutral with
                	// dismissSSPView(0), which also clears sspDisplaying.
                	if( sspDisplaying == false ){
                		ib.setBackgroundResource(R.drawable.bt_round_red);
                		showSSPView();
                	}
                	else{
						ib.setBackgroundResource(R.drawable.bt_round);
                		dismissSSPView( 0 );
                	}
				}
				else if( MotionEvent.ACTION_CANCEL == action ){
					if( sspDisplaying == true )
						ib.setBackgroundResource(R.drawable.bt_round_red);
					else
						ib.setBackgroundResource(R.drawable.bt_round);

				}
				// Runs for every touch action, not only the ones that change the background, so
				// the padding stays consistent.
				setSSPBtnPadding();
				return false;
			}
		});


        PartsSet.dispCameraBtn.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				ImageButton ib = (ImageButton)v;
				
				if( action ==  MotionEvent.ACTION_DOWN){
					ib.setBackgroundResource(R.drawable.bt_round_on);
				}
				else if( MotionEvent.ACTION_CANCEL == action ){
					ib.setBackgroundResource(R.drawable.bt_round);
				}
				else if( action == MotionEvent.ACTION_UP ){
		         	// Release shows the capturing dialog, posted so it appears after this touch
		         	// event, then asks the renderer for a capture image. The bitmap comes back
		         	// through captureImageCreated, which saves it and moves to the share screen.
		         	cameraMode = CameraModeCamera;			
					ib.setBackgroundResource(R.drawable.bt_round);
		            paddingCameraVideoButton();
					if( mGLView != null )
					{
						// The dialog is posted so it appears after this touch event completes.
						// captureImageCreated removes dialog 12 once the JPEG has been written, or
						// when writing it fails.
						mHandler.post( new Runnable(){  
					        public void run() {  
					            appMain.showDialog(Const.PROGRESS_DIALOG_CAPTURING);
					        }  
					    });
					    mGLView.mRenderer.makeCaptureImage();
					}
				}
				return false;
			}
		});
        
        PartsSet.dispVideoBtn.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				ImageButton ib = (ImageButton)v;
				
				if( action ==  MotionEvent.ACTION_DOWN){
					ib.setBackgroundResource(R.drawable.bt_round_s_on);
				}
				else if( MotionEvent.ACTION_CANCEL == action ){
					ib.setBackgroundResource(R.drawable.bt_round_s);
				}
				else if( action == MotionEvent.ACTION_UP ){
		        	// rid starts as the neutral background and becomes red only when recording
		        	// actually starts in this event.
		        	cameraMode = CameraModeVideo;
					int rid = R.drawable.bt_round_s; 
		            paddingCameraVideoButton();
					if( mGLView != null ){
			            int videoState = mGLView.mRenderer.videoState;
			            // 0: not recording, 2: recording
			            if( videoState == 0 ){
							if( mGLView.mRenderer.videoRecordingForMP4 == false )
								mGLView.mRenderer.startVideoRecording();
							else{
								// On MP4 devices, an AAC asset is opened for VideoController. If
								// it cannot be opened, the handler returns before changing the
								// button, the progress bar or the recording state.
								AssetFileDescriptor afd = null;
								try {
									afd = appMain.getAssets().openFd("sounds/fmtsmpl.aac");
								} catch (IOException e) {
									e.printStackTrace();
									return false;
								}
								
								mVideoController.startRecording(mGLView, afd, DispAct.this);
							}
				        	// The bar and its listener are set up on both recorder paths; the
				        	// listener stops recording at 512 frames or 15 seconds.
				        	addVideoProgressbar();
				        	setupVideoRecordingProgressListener();
							rid = R.drawable.bt_round_s_red;
							ib.setImageResource(R.drawable.icon_record_on);
			            }
			            else if( mGLView.mRenderer.videoState == 2 ){
				        	mHandler.post(new Runnable(){
								@Override
								public void run() {
									videoRecordingStopProcess();
								}
				        		
				        	});
			            }
			        }
					ib.setBackgroundResource(rid);
				}
				return false;
			}
		});
        
    }
    
    /**
     * Receives the captured frame, writes it as JPEG to workDir/tmp.jpg, names the final snapshot,
     * and then leaves for the share photo screen. The capturing dialog is removed on both the
     * success and the failure path.
     */
    public void captureImageCreated( Bitmap bmp ){
    	PartsSet.capturedBitmap = bmp;

		Log.e( "CAPTURE IMAGE", "Created. next, compress" );
		
		Date d = new Date();
		// Date's getYear counts from 1900 and getMonth starts at 0, hence the +1900 and +1. The
		// format gives a four-digit year and two-digit month, day, hour, minute and second, for
		// example month 3 as "03", joined as yyyyMMdd-HHmmss.
		PartsSet.capturedBitmapName = String.format("%4d%02d%02d-%02d%02d%02d", 
				d.getYear()+1900, d.getMonth()+1, d.getDate(), d.getHours(), d.getMinutes(), d.getSeconds());
		PartsSet.capturedBitmapName += ".jpg";
		String tmppath = Const.workDir + "tmp.jpg";
		
		// Quality 90. try-with-resources closes the stream even on failure, and on failure the
		// method returns without leaving the screen.
		try (FileOutputStream fos = new FileOutputStream(tmppath)) {
			bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
			fos.flush();
		} catch (Exception e2) {
			e2.printStackTrace();
			appMain.removeDialog(Const.PROGRESS_DIALOG_CAPTURING);
			return;
		}

		appMain.removeDialog(Const.PROGRESS_DIALOG_CAPTURING);
		
		// Posted so the screen switch happens after this callback returns. onPause releases the GL
		// view before AppMain shows the photo share screen with the temporary and destination
		// paths.
		mHandler.post(new Runnable(){
			
			@Override
			public void run() {
				onPause();

	        	appMain.displaySharePhoto( Const.workDir + "tmp.jpg", Const.sdcardAppSnapshotDir + "/" + PartsSet.capturedBitmapName );
				
			}
			
		});
		
    }
    
    /**
     * The mode argument is not used.
     */
    private void alignCameraVideoImage( int cameramode ){
    	
    	changeCameraVideoMode( );
    }
    
    private void changeCameraVideoMode(  ){
    }
    
    
    public void touchToShowBars(){
    	if( displayingBars == false )
    		showBars();
    }
    
    /**
     * Puts the bars back at their on-screen params and plays 300 ms slides from one bar height
     * outside. fillAfter is false because the final position is already in the params. Buttons are
     * re-enabled only when the top slide ends, and the bars are raised above the GL view in
     * z-order.
     */
    public void showBars(){
    	displayingBars = true;
    	
    	final float basescale = 320.0f;
    	float baserat =  screenWidth / basescale;
    	
    	// The Y offset goes from -1.0 of the bar's own height to 0, so the top bar slides down
    	// into place.
    	TranslateAnimation ta0 = new TranslateAnimation(
    			Animation.RELATIVE_TO_SELF, 0,
            	Animation.RELATIVE_TO_SELF, 0,
            	Animation.RELATIVE_TO_SELF, -1.0f, 
            	Animation.RELATIVE_TO_SELF, 0);
      
        ta0.setAnimationListener( new Animation.AnimationListener(){

			@Override
			public void onAnimationEnd(Animation animation) {
		    	PartsSet.dispUpBtn.setEnabled(true);
		    	PartsSet.dispBackBtn.setEnabled(true);
		    	PartsSet.dispItemsBtn.setEnabled(true);
		    	PartsSet.dispCameraBtn.setEnabled(true);
		    	PartsSet.dispVideoBtn.setEnabled(true);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {}

			@Override
			public void onAnimationStart(Animation animation) {}
        	
        });
        RelativeLayout.LayoutParams lp0 = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        lp0.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp0.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp0.width = (int)(screenWidth);
        lp0.height = (int)(screenWidth * Const.TOPBAR_HEIHGT / 320.0);
        lp0.leftMargin = 0;
        lp0.topMargin = 0;
        PartsSet.dispTopbar.setLayoutParams(lp0); 
        ta0.setDuration(300);
        ta0.setFillAfter( false );
        PartsSet.dispTopbar.startAnimation(ta0);

        // The Y offset goes from +1.0 to 0, so the bottom bar slides up from below.
        TranslateAnimation ta1 = new TranslateAnimation(
    			Animation.RELATIVE_TO_SELF, 0,
            	Animation.RELATIVE_TO_SELF, 0,
            	Animation.RELATIVE_TO_SELF, 1.0f, 
            	Animation.RELATIVE_TO_SELF, 0);
      
        ta1.setAnimationListener( new Animation.AnimationListener(){
			@Override
			public void onAnimationEnd(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {}

			@Override
			public void onAnimationStart(Animation animation) {
			}
        	
        });
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        lp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp1.width = (int)(screenWidth);
        lp1.height = (int)(screenWidth * Const.BTMBAR_HEIGHT / 320.0);
        lp1.leftMargin = 0;
        lp1.bottomMargin = PartsSet.GPIAP_PAYED ? 0 : (int)(admobViewHeight*baserat);
        PartsSet.dispBtmbar = (RelativeLayout)appMain.findViewById(R.id.disp_bottombar_base);
        PartsSet.dispBtmbar.setLayoutParams(lp1); 
        ta1.setDuration(300);
        ta1.setFillAfter( false );
        PartsSet.dispBtmbar.startAnimation(ta1);

        bringBarsToFront();

        // Rebuilds the full item grid if its flag is still set.
        if( itemsDisplaying == true ){
        	this.showItemsView();
        }
    }
    
    /**
     * Puts the bottom bar back above the ad area (or at the bottom when paid). When the grid flag
     * is set, it also lifts the strip to 57 units when paid or 107 when not; for example, at
     * baserat 2 that is 114 or 214 px.
     */
    private void updateBottomPosition(){
    	final float basescale = 320.0f;
    	float baserat = screenWidth / basescale;
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
     
        lp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp1.width = (int)(screenWidth);
        lp1.height = (int)(screenWidth * Const.BTMBAR_HEIGHT / 320.0);
        lp1.leftMargin = 0;
        lp1.bottomMargin = PartsSet.GPIAP_PAYED ? 0 : (int)(admobViewHeight*baserat);
        PartsSet.dispBtmbar = (RelativeLayout)appMain.findViewById(R.id.disp_bottombar_base);
        PartsSet.dispBtmbar.setLayoutParams(lp1); 
        if( itemsDisplaying == true ){
        	float btm;
        	btm = PartsSet.GPIAP_PAYED ? 57.0f : 107.0f;
           
        	itemsBaseLP.bottomMargin =     (int)( btm * baserat);
        }
        
    }
    
    /**
     * Within dispbase, the last child brought forward is drawn on top. The ad view, when unpaid,
     * ends above both bars.
     */
    private void bringBarsToFront(){
        RelativeLayout thiv = (RelativeLayout) appMain.findViewById(R.id.dispbase);
        thiv.bringChildToFront(PartsSet.dispTopbar);
        thiv.bringChildToFront(PartsSet.dispBtmbar);
        if( PartsSet.GPIAP_PAYED == false ){
        	if( PartsSet.GPIAP_PAYED == false )
        		thiv.bringChildToFront(PartsSet.admobAdviewBase);
        }
    }
    
    private void bringGLtoFront(){
        RelativeLayout thiv = (RelativeLayout) appMain.findViewById(R.id.dispbase);
    	thiv.bringChildToFront(PartsSet.glArea);
    }
    
    /**
     * Plays 300 ms slides that move the bars off screen, then in each onAnimationEnd sets negative
     * margins equal to the bar height. Without that, fillAfter false would snap them back. The top
     * bar's end handler also disables the bar buttons.
     */
    private void hideBars(){
    	displayingBars = false;
    	float baserat = screenWidth / 320.0f;
    	
    	TranslateAnimation ta0 = new TranslateAnimation(
    			Animation.RELATIVE_TO_SELF, 0,
            	Animation.RELATIVE_TO_SELF, 0,
            	Animation.RELATIVE_TO_SELF, 0, 
            	Animation.RELATIVE_TO_SELF, -1.0f);
      
        ta0.setAnimationListener( new Animation.AnimationListener(){
			@Override
			public void onAnimationEnd(Animation animation) {
		    	PartsSet.dispUpBtn.setEnabled(false);
		    	PartsSet.dispBackBtn.setEnabled(false);
		    	PartsSet.dispItemsBtn.setEnabled(false);
		    	PartsSet.dispCameraBtn.setEnabled(false);
		    	PartsSet.dispVideoBtn.setEnabled(false);
		        RelativeLayout.LayoutParams lp0 = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		        lp0.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		        lp0.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		        lp0.width = (int)(screenWidth);
		        lp0.height = (int)(screenWidth * Const.TOPBAR_HEIHGT / 320.0);
		        lp0.leftMargin = 0;
		        // A negative top margin equal to the bar height puts the whole bar above the
		        // screen edge.
		        lp0.topMargin = -(int)(screenWidth * Const.TOPBAR_HEIHGT / 320.0f);
		        PartsSet.dispTopbar.setLayoutParams(lp0); 
			}

			@Override
			public void onAnimationRepeat(Animation animation) {}

			@Override
			public void onAnimationStart(Animation animation) {}
        	
        });
        ta0.setDuration(300);
        ta0.setFillAfter( false );
        PartsSet.dispTopbar.startAnimation(ta0);

        TranslateAnimation ta1 = new TranslateAnimation(
    			Animation.RELATIVE_TO_SELF, 0,
            	Animation.RELATIVE_TO_SELF, 0,
            	Animation.RELATIVE_TO_SELF, 0, 
            	Animation.RELATIVE_TO_SELF, 1.0f);
        ta1.setAnimationListener( new Animation.AnimationListener(){

			@Override
			public void onAnimationEnd(Animation animation) {
		        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		     
		        lp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		        lp1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		        lp1.width = (int)(screenWidth);
		        lp1.height = (int)(screenWidth * Const.BTMBAR_HEIGHT / 320.0);
		        lp1.leftMargin = 0;
		        // In the same way, a negative bottom margin of one bar height puts the bottom bar
		        // below the screen.
		        lp1.bottomMargin = -(int)(screenWidth * Const.BTMBAR_HEIGHT / 320.0f);
		        PartsSet.dispBtmbar = (RelativeLayout)appMain.findViewById(R.id.disp_bottombar_base);
		        PartsSet.dispBtmbar.setLayoutParams(lp1); 
			}

			@Override
			public void onAnimationRepeat(Animation animation) {}

			@Override
			public void onAnimationStart(Animation animation) {}
        	
        });
        ta1.setDuration(300);
        ta1.setFillAfter( false );
        PartsSet.dispBtmbar.startAnimation(ta1);

        // Closes the full grid while the bars are hidden. The mode argument has no effect in
        // dismissItemsView.
        if( itemsDisplaying == true ){
        	if( PartsSet.dispItemsScroll != null )
        		this.dismissItemsView( 1 );
        }
    }
    
    /**
     * Moves the bottom bar and strip back into place, then empties and rebuilds the strip from
     * current ownership data.
     */
    public void updateItemsView(){
    	updateBottomPosition();

		clearSSPView();
		reloadSSPView();
    }
    
    /**
     * Detaches the ad view after a purchase and rebuilds the strip so ownership changes show.
     */
    public void purchasedUpdateItemsView(){
    	if( PartsSet.admobAdviewBase != null )
    		Tools.releaseViewFromParent(PartsSet.admobAdviewBase);
    	
    	clearSSPView();
    	reloadSSPView();
    }

    /**
     * Marks the strip open and sets the renderer's make-face-for-item flag, which
     * makeFaceForItemsFinished and reloadFaceFinished clear. It lifts the strip above the bottom
     * bar (57 units when paid, 107 when not), slides it up from two strip heights below, and fills
     * it.
     */
    private void showSSPView(){
    	sspDisplaying = true;
    	float baserat = screenWidth / 320.0f;

    	if( mGLView != null )
    		mGLView.mRenderer.setMakeFaceForItemFlag();
	 
		
    	float btm;
    	btm = PartsSet.GPIAP_PAYED ? 57.0f : 107.0f;
    	itemsBaseLP.bottomMargin =  (int)( btm * baserat);
    	
    	
    	TranslateAnimation tran0 = new TranslateAnimation(
    			Animation.RELATIVE_TO_SELF, 0.0f,
    			Animation.RELATIVE_TO_SELF, 0.0f,
    			Animation.RELATIVE_TO_SELF, 2.0f, 
    			Animation.RELATIVE_TO_SELF, 0.0f
    			);
    	tran0.setDuration(300);
    	tran0.setFillAfter(false);
    	PartsSet.dispItemsScroll.startAnimation(tran0);
    	
    	reloadSSPView();
    	
    }
    
    /**
     * Refreshes owned and not-owned item lists and the face's item states, then appends one
     * 72-unit cell per strip item, each holding a 61-unit button. Callers empty the strip with
     * clearSSPView first, and dismissSSPView empties it when its slide ends.
     */
    private void reloadSSPView(){
		float baserat = screenWidth / 320.0f;
    	float iconsize = 61, iconbasesize = 72;
    	
    	float spc = 4;
    	
		PartsSet.dispItemsScroll = (HorizontalScrollView)appMain.findViewById(R.id.disp_items_scroll);
		PartsSet.dispItemsScrollContent = (RelativeLayout)appMain.findViewById(R.id.disp_items_scroll_content);
		PartsSet.getOwnAndNotOwnItemsArray(appMain);
		PartsSet.checkFaceItems(faceName, appMain);
		
		for( int i = 0; i < PartsSet.sspItemIndexNum; i++ ){
			int itemindex = PartsSet.sspItemIndexArray[i];
			int itemiconid = PartsSet.itemIcons[itemindex];

			@SuppressWarnings("unchecked")
			HashMap<String, Object> dict = PartsSet.itemDictionaryArray.get( itemindex );
			// Reads the price and owned flag from the item's dictionary; both are stored as
			// Integer.
			int price = (Integer)dict.get("KeyItemDicHowToGet");
			int own = (Integer)dict.get("KeyItemDicOwn");
			RelativeLayout rl = new RelativeLayout(appMain);
			rl.setBackgroundColor(0x00000000);
			RelativeLayout.LayoutParams rllp = PartsSet.getRLLParams(iconbasesize, iconbasesize, 320, screenWidth);
			rllp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			rllp.addRule(RelativeLayout.CENTER_VERTICAL);
			// Cells are spaced 76 units apart, starting 4 units in. For example, i = 2 gives (2 *
			// 76 + 4) = 156 units, which is 312 px at baserat 2.
			rllp.leftMargin = (int)((i*(spc+iconbasesize)+spc)*baserat);
			rl.setLayoutParams(rllp);
			
			ImageButton btn = new ImageButton(appMain);
			btn.setBackgroundResource(R.drawable.item_bg);
			btn.setImageResource(itemiconid);
			btn.setPadding(0, 0, 0, 0);
			RelativeLayout.LayoutParams btnlp = PartsSet.getRLLParams(iconsize, iconsize, 320, screenWidth);
			btnlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
			btnlp.addRule(RelativeLayout.CENTER_VERTICAL);
			btn.setLayoutParams(btnlp);
			// The tag carries the item index so the shared handler knows which item was touched.
			btn.setTag(itemindex);
			btn.setClickable(true);
			btn.setScaleType(ImageView.ScaleType.FIT_XY);
			btn.setOnTouchListener(new View.OnTouchListener() {
	
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					ImageButton btn = (ImageButton)v;
					final int itemindex = (Integer)btn.getTag();
					
					Log.e("ITEM VIEW", "btn touched");

	                int action = event.getAction();             
	                // Dimmed to alpha 196 while held and back to 255 on any other action. Release
	                // toggles the item by its current on/off state.
	                if( action == android.view.MotionEvent.ACTION_DOWN )
	                	btn.setAlpha(196);
	                else
	                	btn.setAlpha(255);
	                
	                if( MotionEvent.ACTION_UP == action ){
	                	if( PartsSet.currentItemsOnOff[ itemindex ] == 0 )
	                		loadSSPItemOfIndex( itemindex );
	                	else{
	                		removeSSPItemOfIndex( itemindex );
	                	}
	                }
					
					return false;
				}
			});
			rl.addView(btn);
			// Stored by item index, not strip position, so loadSSPItemOfIndex and
			// removeSSPItemOfIndex can recolour the right button.
			PartsSet.sspItemButtons[itemindex] = btn;
			Log.e("reload ssp items", i + " " + itemindex + " " + own + " " + PartsSet.currentItemsOnOff[itemindex]);
			// Items not owned are forced off; owned ones show red when on.
			if( own == 0 ){
				btn.setBackgroundResource(R.drawable.item_bg);
				PartsSet.currentItemsOnOff[ itemindex ] = 0;
			}
			else{
				if( PartsSet.currentItemsOnOff[itemindex] == 0 )
	    			btn.setBackgroundResource(R.drawable.item_bg);
	    		else
	    			btn.setBackgroundResource(R.drawable.item_red);
			}
            
        	// The corner badge appears only for items not owned whose price is at least 9999900.
        	// The badge image is picked by matching the price constants, and any price that
        	// matches none uses icon_hf.
        	boolean needsPriceIcon = true;
            if( own == 1 || price < 9999900 )
            	needsPriceIcon = false;
            
            
            int rscid = 0;
            if( price == Const.ITEM_PRICE_AS_ALIENAVATAR )
            	rscid = R.drawable.icon_aa;
            else
            if( price == Const.ITEM_PRICE_AS_HAUNTEDBOOTH )
            	rscid = R.drawable.icon_hb;
            else
            if( price == Const.ITEM_PRICE_AS_VAMPIREBOOTH )
            	rscid = R.drawable.icon_vb;
            else
            if( price == Const.ITEM_PRICE_AS_ZOMBIEBOOTH )
            	rscid = R.drawable.icon_zb;
            else
            if( price == Const.ITEM_PRICE_AS_HOURFACE)
            	rscid = R.drawable.icon_hf;
            else
            	rscid = R.drawable.icon_hf;
            	
            if( needsPriceIcon == true ){
            	ImageView iv2 = new ImageView(appMain);
            	iv2.setImageResource(rscid);
            	RelativeLayout.LayoutParams ivlp2 = PartsSet.getRLLParams(22, 22, 320, screenWidth);
            	ivlp2.addRule( RelativeLayout.ALIGN_PARENT_RIGHT );
            	ivlp2.addRule( RelativeLayout.ALIGN_PARENT_TOP);
            	iv2.setLayoutParams(ivlp2);
            	rl.addView(iv2);
            }
			
            PartsSet.dispItemsScrollContent.addView(rl);
		}
    	
    }
    
    /**
     * Does nothing while the renderer has a removal request pending. An owned item is switched on
     * and saved, any other active item on the same layer is removed, and the renderer loads it. An
     * item not owned goes to getItemOfIndex only when its price is at least 9999900; otherwise
     * nothing happens.
     */
    private void loadSSPItemOfIndex( int index ){
    	if( mGLView != null )
    	if( mGLView.mRenderer != null )
    	if( mGLView.mRenderer.removeAdditionalFacePartsRequest == true )
    		return;

    	@SuppressWarnings("unchecked")
		HashMap<String, Object> selfdict = PartsSet.itemDictionaryArray.get( index );
    	int selflayer = (Integer)selfdict.get(Const.KEY_ITEM_DIC_LAYER_ID);
    	int own = (Integer)selfdict.get("KeyItemDicOwn");
    	Log.e("loadSSPItemOfIndex", "index = " + index + " : own is " + own );
    	if( own > 0 ){
    		ImageButton btn = PartsSet.sspItemButtons[index];
    		if(btn != null)
    			btn.setBackgroundResource(R.drawable.item_red);
			PartsSet.currentItemsOnOff[ index ] = 1;
			PartsSet.updateFaceItems(faceName, appMain);
    		// Scans every item. For example, if items 2 and 5 share a layer and 5 is on, tapping 2
    		// turns 2 on and then calls removeSSPItemOfIndex(5).
    		int listnum = PartsSet.currentItemsOnOff.length;
    		// only one active item per layer
    		for(int i=0;i<listnum;i++){
    			if( i != index && PartsSet.currentItemsOnOff[i] != 0 ){
    				@SuppressWarnings("unchecked")
					HashMap<String, Object> dict = PartsSet.itemDictionaryArray.get( i );
    				int layer = (Integer)dict.get(Const.KEY_ITEM_DIC_LAYER_ID);
    				if( layer == selflayer ){
    					removeSSPItemOfIndex( i );
    				}
    			}
    		}
    		if( mGLView != null )
    		if( mGLView.mRenderer != null ){
    			mGLView.mRenderer.loadAdditionalFaceParts(index);
    		}
    	}
    	else{
    		int price = (Integer)selfdict.get("KeyItemDicHowToGet");
    		if( price >= 9999900 ){
    			getItemOfIndex( index );
    		}
    	}
    }
    
    /**
     * Same pending-request guard as loading. Clears the item's on flag, saves the face's items,
     * restores the neutral background if the button still exists, and asks the renderer to drop
     * the part.
     */
    private void removeSSPItemOfIndex( int index ){
    	if( mGLView != null )
    	if( mGLView.mRenderer != null )
    	if( mGLView.mRenderer.removeAdditionalFacePartsRequest == true )
    		return; 

		ImageButton btn = PartsSet.sspItemButtons[index];
		if( btn != null )
			btn.setBackgroundResource(R.drawable.item_bg);
		PartsSet.currentItemsOnOff[ index ] = 0;
		PartsSet.updateFaceItems(faceName, appMain);
		if( mGLView != null )
		if( mGLView.mRenderer != null ){
			mGLView.mRenderer.removeAdditionalFaceParts(index);
		}
    }
    
    /**
     * Grid counterpart of removeSSPItemOfIndex, without a button to recolour.
     */
    private void removeItemOfIndex( int index ){
    	if( mGLView != null )
    	if( mGLView.mRenderer != null )
    	if( mGLView.mRenderer.removeAdditionalFacePartsRequest == true )
    		return;

    	Log.e("remove item of index", "removing item of index : " + index );
    	PartsSet.currentItemsOnOff[index] = 0;
    	PartsSet.updateFaceItems(faceName, appMain);
    	if( mGLView != null )
		if( mGLView.mRenderer != null ){
			mGLView.mRenderer.removeAdditionalFaceParts(index);
		}
    }

    /**
     * Looks up the price through PartsSet. Prices of 9999900 or more raise the
     * require-installation overlay, and lower prices go to AppMain's getItemOfIndex.
     */
    private void getItemOfIndex( int index ){
		int price = PartsSet.getPriceOfItemIndex( index );
		if( price >= 9999900 ){
    		riseRequireInstallationView(price);
		}
		else
			appMain.getItemOfIndex(index);
    }
    

    /**
     * True while the strip is open. Cleared by dismissSSPView only in mode 0, and read by the
     * strip button and processInstallationBonus.
     */
    public boolean sspDisplaying = false;
	 
    /**
     * Slides the strip down by two of its heights over 300 ms and holds it there with fillAfter.
     * When the slide ends, it moves the strip back to its -78-unit resting margin and empties it.
     * Mode 0 also marks the strip closed; any other mode leaves sspDisplaying unchanged.
     */
    private void dismissSSPView( final int mode ){
    	if( mode == 0 )
    		sspDisplaying = false;
		float baserat = screenWidth / 320.0f;

    	TranslateAnimation tran0 = new TranslateAnimation(
    			Animation.RELATIVE_TO_SELF, 0.0f,
    			Animation.RELATIVE_TO_SELF, 0.0f,
    			Animation.RELATIVE_TO_SELF, 0.0f, 
    			Animation.RELATIVE_TO_SELF, 2.0f
    			);
    	tran0.setDuration(300);
    	tran0.setFillAfter(true);
    	tran0.setAnimationListener( new Animation.AnimationListener(){

			@Override
			public void onAnimationEnd(Animation animation) {
				itemsBaseLP.bottomMargin =     -(int)(78.0f * screenWidth/320.0f);
				clearSSPView();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {}

			@Override
			public void onAnimationStart(Animation animation) {}
    		
    		
    	});
    	PartsSet.dispItemsScroll.startAnimation(tran0);
    	
    } 
    
    /**
     * Nulling the button references makes the null checks in load and remove skip buttons that are
     * no longer shown.
     */
    private void clearSSPView(){
    	int listlen = PartsSet.sspItemButtons.length;
    	for( int i = 0; i < listlen; i++ ){
    		PartsSet.sspItemButtons[i] = null;
    	}

    	PartsSet.dispItemsScrollContent.removeAllViews();
    }

    /**
     * Builds the full-screen grid overlay: a background base, a scroll view tall enough to end
     * above the bottom bar, and the item cells. The bottom bar is pinned to the very bottom, and
     * the ad view is pushed below the screen by its own height.
     */
    private void showItemsView(){
    	itemsDisplaying = true;
    	
    	float basescale = 320.0f;
    	float baserat = screenWidth / basescale;
    	
    	itemsScrollViewBase = new RelativeLayout(appMain);
    	RelativeLayout.LayoutParams sclp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        sclp.width =  (int)(screenWidth);
        sclp.height = (int)(screenHeight);
        sclp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        sclp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        sclp.bottomMargin = 0;
        itemsScrollViewBase.setLayoutParams(sclp);
        Tools.setBackgroundToRelativeLayoutVertLong(appMain, screenHeight, itemsScrollViewBase);
        
        RelativeLayout thiv = (RelativeLayout)appMain.findViewById(R.id.dispbase);
        thiv.addView(itemsScrollViewBase);
        thiv.bringChildToFront( PartsSet.dispBtmbar );

    	itemsScrollView = new ScrollView(appMain);
    	
        // Height in design units is screenHeight / baserat - BTMBAR_HEIGHT. For example, 1280 px
        // at baserat 2 gives 640 units minus the bar.
        RelativeLayout.LayoutParams sclp1 = PartsSet.getRLLParams(basescale, screenHeight/baserat - Const.BTMBAR_HEIGHT, basescale, screenWidth);
        sclp1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        sclp1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        sclp1.topMargin = 0;
        itemsScrollView.setLayoutParams(sclp1);
        
        itemsScrollViewBase.addView(itemsScrollView);
        itemsScrollLL = new LinearLayout(appMain);
        itemsScrollLL.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        
        itemsScrollView.addView(itemsScrollLL);
        itemsScrollRL = new RelativeLayout(appMain);
        itemsScrollRL.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        itemsScrollLL.addView(itemsScrollRL);
        
        reloadNormItems();
        
        RelativeLayout.LayoutParams lp0 = PartsSet.getRLLParams(basescale, Const.BTMBAR_HEIGHT, basescale, screenWidth);
        lp0.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp0.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp0.bottomMargin = 0;
        PartsSet.dispBtmbar.setLayoutParams(lp0); 
        
        if( PartsSet.admobAdviewBase != null ){
        	RelativeLayout.LayoutParams lp = PartsSet.getRLLParams(basescale, admobViewHeight, basescale, screenWidth);
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp.bottomMargin = -(int)(admobViewHeight*baserat);
            PartsSet.admobAdviewBase.setLayoutParams(lp);
        }
        		
    }
    
    /**
     * Lays out the grid with 5 cells per row. Because screenWidth / baserat is 320, each cell is
     * 64 units wide and 80 tall, with a 54.4-unit icon and 24 units of top spacing. For example, i
     * = 7 gives column 2 and row 1, so the cell is at left 128 units and top 104 units.
     */
    private void reloadNormItems(){
    	float basescale = 320.0f;
    	
    	float baserat = screenWidth / 320.0f;
    	
    	// grid of 5 items per row
    	for( int i = 0; i < PartsSet.normItemIndexNum; i++ ){
    		int itemindex = PartsSet.normItemIndexArray[i];

    		@SuppressWarnings("unchecked")
			HashMap<String, Object> dict = PartsSet.itemDictionaryArray.get( itemindex );
    		int iconid = PartsSet.itemIcons[itemindex];
    		int own = (Integer)dict.get("KeyItemDicOwn");
    		String iapname = (String)dict.get(Const.KEY_ITEM_DIC_IAP_ID); 
    		final int ix = i % 5;
    		final int iy = i / 5;
    		float btnrangew = screenWidth / 5.0f / baserat;
    		float btnrangeh = btnrangew * 1.25f;
    		float iconsize = btnrangew * 0.85f;
    		float spch = 24.0f;
    		RelativeLayout ibbase = new RelativeLayout(appMain);
    		RelativeLayout.LayoutParams iblp = PartsSet.getRLLParams(btnrangew, btnrangeh, basescale, screenWidth);
    		iblp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
    		iblp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
    		iblp.leftMargin = (int)(ix*btnrangew*baserat);
    		iblp.topMargin = (int)( (iy*btnrangeh + spch )*baserat);
    		ibbase.setLayoutParams(iblp);
    		itemsScrollRL.addView(ibbase);
    		
    		ImageButton ib = new ImageButton(appMain);
    		RelativeLayout.LayoutParams iblp1 = PartsSet.getRLLParams(iconsize, iconsize, basescale, screenWidth);
    		iblp1.addRule(RelativeLayout.CENTER_HORIZONTAL);
    		iblp1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
    		iblp1.topMargin = 0;
    		ib.setLayoutParams(iblp1);
    		ibbase.addView(ib);
			ib.setEnabled( true );
			ib.setClickable( true );
			ib.setTag(itemindex);
    		// Items not owned show only the lock background, with no icon, no label and no touch
    		// handler.
    		if( own == 0 ){
        		ib.setBackgroundResource(R.drawable.item_lock);
        	}
    		else{
	    		if( PartsSet.currentItemsOnOff[itemindex] == 1 )
		    		ib.setBackgroundResource(R.drawable.item_red);
	    		else
	    			ib.setBackgroundResource(R.drawable.item_bg);
	    		
	    		ib.setImageResource( iconid );
	    		ib.setOnTouchListener(new View.OnTouchListener(){

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						int act = event.getAction();
						ImageButton b = (ImageButton)v;
						int index = (Integer)b.getTag();
						// The cell turns red while pressed. Release keeps it red and applies the
						// item through ownedItemPressed.
						if( act == android.view.MotionEvent.ACTION_DOWN )
							b.setBackgroundResource(R.drawable.item_red);
						else
						if( act == android.view.MotionEvent.ACTION_CANCEL )
							b.setBackgroundResource(R.drawable.item_bg);
						else
						if( act == android.view.MotionEvent.ACTION_UP ){
							b.setBackgroundResource(R.drawable.item_red);
							ownedItemPressed( index );
						}
						return false;
					}
	    			
	    		});

	    		TextView tv = new TextView(appMain);
	    		// The label is looked up from the item's IAP id through Tools.getText.
	    		tv.setText( Tools.getText(iapname, appMain) );
	    		tv.setTextColor(0xff000000);
	    		tv.setTextSize(9);
	    		tv.setGravity(Gravity.CENTER_HORIZONTAL);
	    		RelativeLayout.LayoutParams tvlp = PartsSet.getRLLParams(iconsize, 0.4f*iconsize, basescale, screenWidth);
	    		tvlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
	    		tvlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	    		tvlp.bottomMargin = (int)( 0.1f*btnrangew*baserat );
	    		tv.setLayoutParams(tvlp);
	    		ibbase.addView( tv );
    		}
    	}
    	
    }
    
    /**
     * Closes the grid before anything else, so the grid closes even when a pending removal makes
     * the method return. It then switches the chosen item on, switches off every other active
     * owned item, and asks the renderer to load the chosen part, leaving one owned item active.
     */
    private void ownedItemPressed( int index ){
    	dismissItemsView( 0 );
    	if( mGLView != null )
    	if( mGLView.mRenderer != null )
    	if( mGLView.mRenderer.removeAdditionalFacePartsRequest == true )
    		return;

    	PartsSet.currentItemsOnOff[ index ] = 1;
    	PartsSet.updateFaceItems(faceName, appMain);
    	int listnum = PartsSet.ownedItemIndexNum;
    	// only one owned item is active at a time
    	for( int i = 0; i < listnum; i++ ){
    		int ind = PartsSet.ownedItemIndexArray[i];
    		if( ind != index ){
    			Log.e("ownedItemPressed", "checking item of index " + ind );
    			if( PartsSet.currentItemsOnOff[ind] != 0 ){
    				Log.e("ownedItemPressed", "was active");
    				removeItemOfIndex( ind );
    			}
    		}
    	}
    	if( mGLView != null )
    	if( mGLView.mRenderer != null ){
    		mGLView.mRenderer.loadAdditionalFaceParts(index);
    	}
    }
    
    /**
     * Puts the bottom bar back above the ad view (or at the bottom when there is none) and the ad
     * view back at the bottom. It then empties and detaches the grid views and drops their
     * references. Because it dereferences those views, it must only run while a grid built by
     * showItemsView exists. The mode argument is not used.
     */
    private void dismissItemsView( int mode ){
    	itemsDisplaying = false;
    	float basescale = 320.0f;
    	float baserat = screenWidth / basescale;
    	
        RelativeLayout.LayoutParams lp0 = PartsSet.getRLLParams(basescale, Const.BTMBAR_HEIGHT, basescale, screenWidth);
        lp0.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp0.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The bar sits directly above the ad view when one exists.
        if( PartsSet.admobAdviewBase != null )
        	lp0.bottomMargin = (int)(Const.ADMOB_VIEW_HEIGHT*baserat);
        else
        	lp0.bottomMargin = 0;
        PartsSet.dispBtmbar.setLayoutParams(lp0); 
        
        if( PartsSet.admobAdviewBase != null ){
        	RelativeLayout.LayoutParams lp = PartsSet.getRLLParams(basescale, admobViewHeight, basescale, screenWidth);
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp.bottomMargin = 0;
            PartsSet.admobAdviewBase.setLayoutParams(lp);
        }
        
        itemsScrollRL.removeAllViews();
        itemsScrollRL = null;
        itemsScrollLL.removeAllViews();
        itemsScrollLL = null;
        itemsScrollView.removeAllViews();
        itemsScrollView = null;
        itemsScrollViewBase.removeAllViews();
        RelativeLayout thiv = (RelativeLayout)appMain.findViewById(R.id.dispbase);
        thiv.removeView(itemsScrollViewBase);
        itemsScrollViewBase = null;
    }
    
    /**
     * Recording progress from the renderer. It updates the bar until frame 512 or 15 seconds, then
     * posts videoRecordingStopProcess to mHandler. For example, frame 300 at 10.0 s only moves the
     * bar to 300.
     */
    class VideoRecordingProgressListener implements OnVideoRecordingProgressListener{

		@Override
		public void onProgress(final int frm, final float duration) {
			if( frm >= 512 || duration >= 15.0f ){
				mHandler.post(new Runnable(){

					@Override
					public void run() {
						videoRecordingStopProcess();
					}
					
				});
			}
			else
				videoProgbar.setProgress(frm);
		}
    	
    }
    
    /**
     * Synthesis progress from the renderer. Frames of 0 or more set the 0-100 bar, and the finish
     * handling is posted to mHandler.
     */
    class VideoSynthProgressListener implements OnVideoSynthProgressListener{

		@Override
		public void onProgress(final int frm) {
			// a negative frame means synthesis has finished
			if( frm < 0 ){
	        	mHandler.post(new Runnable(){

					@Override
					public void run() {
						videoSynthFinishedProcess();
					}
		        	
		        });
			}
			else
				videoSynthProgbar.setProgress(frm);
		}
    	
    }
    
    /**
     * Posting lets this be called outside the handler's thread while the dialog is still shown on
     * it.
     */
    private void showDialogH(){
    	mHandler.post(new Runnable(){

			@Override
			public void run() {
				appMain.showDialog(dialogTag);
			}
    		
    	});
    }
    
    /**
     * Creates a horizontal bar with a max of 512, matching the recording frame limit. It sits 60
     * units above the bottom when paid or 110 when not, which is 120 or 220 px at baserat 2.
     */
    private void addVideoProgressbar(){
    	float basescale = 320, baserat = screenWidth / basescale;
    	videoProgbar = new ProgressBar(appMain, null, android.R.attr.progressBarStyleHorizontal);
    	videoProgbar.setMax( 512 );
    	videoProgbar.setProgress(0);
    	RelativeLayout.LayoutParams lp0 = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        lp0.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp0.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp0.bottomMargin = PartsSet.GPIAP_PAYED ? (int)(60.0f*baserat) : (int)(110.0f*baserat);
        videoProgbar.setLayoutParams(lp0);
        RelativeLayout thiv = (RelativeLayout)appMain.findViewById(R.id.dispbase);
        thiv.addView(videoProgbar);
    }
    
    private void removeVideoProgressbar(){
        RelativeLayout thiv = (RelativeLayout)appMain.findViewById(R.id.dispbase);
        thiv.removeView(videoProgbar);
    }
    
    /**
     * Same placement as the recording bar, but with a max of 100.
     */
    private void addVideoSynthProgressbar(){
    	float basescale = 320, baserat = screenWidth / basescale;
        RelativeLayout thiv = (RelativeLayout)appMain.findViewById(R.id.dispbase);

    	videoSynthProgbar = new ProgressBar(appMain, null, android.R.attr.progressBarStyleHorizontal);
    	videoSynthProgbar.setMax( 100 );
    	videoSynthProgbar.setProgress(0);
    	RelativeLayout.LayoutParams lp0 = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        lp0.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp0.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp0.bottomMargin = PartsSet.GPIAP_PAYED ? (int)(60.0f*baserat) : (int)(110.0f*baserat);
        videoSynthProgbar.setLayoutParams(lp0);
        thiv.addView(videoSynthProgbar);
        
    }
    
    private void removeVideoSynthProgressbar(){
        RelativeLayout thiv = (RelativeLayout)appMain.findViewById(R.id.dispbase);
        thiv.removeView(videoSynthProgbar);
    }
    
    /**
     * Hooks the renderer's recording progress to this screen; it is set up each time recording
     * starts.
     */
    private void setupVideoRecordingProgressListener(){
    	final VideoRecordingProgressListener alistener = new VideoRecordingProgressListener();
    	mGLView.mRenderer.setVideoRecordingProgressListener(alistener);
    }
    
    private void setupVideoSynthProgressListener(){
    	final VideoSynthProgressListener alistener = new VideoSynthProgressListener();
    	mGLView.mRenderer.setVideoSynthProgressListener(alistener);
    }
    
    /**
     * Clears the renderer's synthesis listener.
     */
    private void cancelVideoSynthProgressListener(){
    	mGLView.mRenderer.setVideoSynthProgressListener( null );
    }
    
    /**
     * Ends recording. It stops drawing, swaps the recording bar for the synthesis bar, registers
     * the synthesis listener and shows the synthesis dialog. The recorder is stopped on a new
     * background thread so this thread is not blocked, and the video button goes back to its idle
     * look.
     */
    private void videoRecordingStopProcess(){
		mGLView.setDraw(false);
    	Log.e( "VIDEO RECORDING STOP PROCESS", "video recording stop process" );
    	removeVideoProgressbar();
    	addVideoSynthProgressbar();
    	setupVideoSynthProgressListener();
    	
    	appMain.showDialog( Const.PROGRESS_DIALOG_VIDEO_SYNTH );
		
		if( mGLView.mRenderer.videoRecordingForMP4 == false )
			new Thread( new Runnable(){ 
	            public void run() {
	    			mGLView.mRenderer.stopVideoRecording();
	            } 
	        }).start();
		else
			new Thread( new Runnable(){ 
	            public void run() {
	    			mVideoController.stopRecording();
	            } 
	        }).start();
		
        PartsSet.dispVideoBtn.setBackgroundResource(R.drawable.bt_round_s);
        PartsSet.dispVideoBtn.setImageResource(R.drawable.icon_record);
        paddingCameraVideoButton();
    }
    
    @Override
    public void callbackVideoGenFinished() {
    }
    
    /**
     * Closes the synthesis dialog and bar, decides the source and destination names, and then
     * leaves for the share movie screen. The renderer's recorder supplies both names; for MP4, the
     * temporary file is VideoController.mp4Path and the final name is built here.
     */
    private void videoSynthFinishedProcess(){
    	Log.e("DISP ACT", "video synth finished process" );
    	appMain.removeDialog(Const.PROGRESS_DIALOG_VIDEO_SYNTH);
    	removeVideoSynthProgressbar();
    	removeProgressDialogM(Const.PROGRESS_DIALOG_VIDEO);
    	
    	if( mGLView.mRenderer.videoRecordingForMP4 == false ){
    		savedVideoName = mGLView.mRenderer.getSavedVideoName();
    		savedVideoTmpName = mGLView.mRenderer.getSavedVideoTmpName();
    	}
    	else{
    		savedVideoTmpName = mVideoController.mp4Path;

			File fout;
			// When external storage is not mounted, the video name is built under the app's own
			// files directory (Const.workDir) instead of the snapshot directory.
			if( !Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
				fout = new File( Const.workDir );
			else{
                // The snapshot directory is created when missing before the name is built under
                // it.
                fout = new File( Const.sdcardAppSnapshotDir );
                fout.mkdirs();
			}
			
    		Date d = new Date();
    		// The final name is "zbmov-" plus the same yyyyMMdd-HHmmss stamp used for photos, plus
    		// ".mp4".
    		savedVideoName = fout.getAbsolutePath() + "/" + "zbmov-";
    		String saveVideoTitle = String.format("%4d%02d%02d-%02d%02d%02d", 
    				d.getYear()+1900, d.getMonth()+1, d.getDate(), d.getHours(), d.getMinutes(), d.getSeconds());
    		
    		savedVideoName +=  saveVideoTitle + ".mp4";
    	}
    	buildShareMovieView();
    }
    
    /**
     * Removes the synthesis dialog and bar and clears the listener before asking whichever
     * recorder is in use to cancel.
     */
    public void cancelVideoSynth(){
    	appMain.removeDialog(Const.PROGRESS_DIALOG_VIDEO_SYNTH);
    	removeVideoSynthProgressbar();
    	removeProgressDialogM(Const.PROGRESS_DIALOG_VIDEO);
    	cancelVideoSynthProgressListener();
    	if( mGLView.mRenderer.videoRecordingForMP4 == false )
    		mGLView.mRenderer.cancelVideoSynth();
    	else
    		mVideoController.cancelVideoSynth();
    }

    private void removeDialogM(final int id){
    	appMain.removeDialog(id);
    }
    
    /**
     * Thin wrapper over AppMain.removeDialog.
     */
    private void removeProgressDialogM(final int id){
    	appMain.removeDialog(id);
    }

    /**
     * onPause releases the sensor and GL view before AppMain shows the movie share screen.
     */
    private void buildShareMovieView(){
    	onPause();
    	
    	appMain.displayShareMovie(savedVideoTmpName, savedVideoName);
    }
    
    /**
     * Drops the bottom bar's ad-area margin so it sits at the very bottom.
     */
    public void dismissAdmob(){
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        lp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp1.width = (int)(screenWidth);
        lp1.height = (int)(screenWidth * Const.BTMBAR_HEIGHT / 320.0);
        lp1.leftMargin = 0;
        lp1.bottomMargin = 0;
        PartsSet.dispBtmbar = (RelativeLayout)appMain.findViewById(R.id.disp_bottombar_base);
        PartsSet.dispBtmbar.setLayoutParams(lp1); 
    } 
    
    /**
     * Forwards to the renderer only when both the view and its renderer exist.
     */
    public void stopVoices(){
    	if( mGLView != null )
    	if( mGLView.mRenderer != null ){
    		mGLView.mRenderer.stopAllVoices();
    	}
    }
    
    /**
     * Called after each background change on the overlay buttons, because a background drawable
     * can bring its own padding.
     */
    private void setViewPadding( View v ){
    	v.setPadding(0,0,0,0);
    }

    
    
    /**
     * Builds a translucent overlay with a popup image, YES and NO buttons and a message chosen by
     * price. Nothing happens if one is already showing. The base returns true for every touch, so
     * touches do not reach the screen below, and a release on the base closes it.
     */
    private void riseRequireInstallationView( int price ){
        if( reqViewBase == null ){
            currentPrice = price;

        	final float basescale = 320.0f;
            float baserat = screenWidth / basescale;
        	
            reqViewBase = new RelativeLayout(appMain);
            reqViewBase.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
            reqViewBase.setBackgroundColor(0x80000000);
            reqViewBase.setEnabled( true );
            reqViewBase.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    int action = event.getAction();
                    if( MotionEvent.ACTION_UP == action )
                    	dismissRequireInstallationView();
                    return true;
                }
            });
    	
            reqViewPopup = new ImageView(appMain);
            RelativeLayout.LayoutParams rlpop = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
            rlpop.addRule(RelativeLayout.CENTER_HORIZONTAL);
            rlpop.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rlpop.width = (int)(screenWidth);
            rlpop.height = (int)(screenWidth*170.0f/320.0f);
            // The popup's bottom edge is placed from the grid height: (229 + 57.5 - 72) units
            // minus its own height. At 320 px width, that is (int)214.5 = 214 minus 170, giving 44
            // px.
            rlpop.bottomMargin = (int)( (itemGridHeight + 57.5f -72.0f) *baserat) - rlpop.height;
            reqViewPopup.setLayoutParams(rlpop);
            reqViewPopup.setImageResource(R.drawable.popup);
            reqViewBase.addView(reqViewPopup);

            RelativeLayout.LayoutParams rlbt0 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            rlbt0.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rlbt0.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            rlbt0.width = (int)(97.5*baserat);
            rlbt0.height = (int)(46.5*baserat);
            rlbt0.leftMargin = (int)(48.0f * baserat);
            // Both buttons sit 24 units above the popup's bottom margin, 48 units in from their
            // sides.
            rlbt0.bottomMargin = rlpop.bottomMargin + (int)(24.0f*baserat);
            reqYesBtn = new Button( appMain );
            reqYesBtn.setLayoutParams(rlbt0);
            reqYesBtn.setBackgroundResource(R.drawable.bt_red);
            setViewPadding(reqYesBtn);
            reqYesBtn.setText( "YES" );
            reqViewBase.addView( reqYesBtn );

            RelativeLayout.LayoutParams rlbt1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            rlbt1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rlbt1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rlbt1.width = (int)(97.5*baserat);
            rlbt1.height = (int)(46.5*baserat);
            rlbt1.rightMargin = (int)(48.0f * baserat);
            rlbt1.bottomMargin = rlpop.bottomMargin + (int)(24.0f*baserat);
            reqNoBtn = new Button( appMain );
            reqNoBtn.setLayoutParams(rlbt1);
            reqNoBtn.setBackgroundResource(R.drawable.bt);
            setViewPadding(reqNoBtn);
            reqNoBtn.setText( "NO" );
            reqViewBase.addView( reqNoBtn );
            
            reqYesBtn.setOnTouchListener(new View.OnTouchListener(){

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					int action = event.getAction();
					
					if( action == MotionEvent.ACTION_DOWN){
						reqYesBtn.setBackgroundResource(R.drawable.bt_red_on);
						setViewPadding(reqYesBtn);
					}
					else
					if( MotionEvent.ACTION_CANCEL == action ){
						reqYesBtn.setBackgroundResource(R.drawable.bt_red);
						setViewPadding(reqYesBtn);
					}
					else
					if( action == MotionEvent.ACTION_UP ){
						reqYesBtn.setBackgroundResource(R.drawable.bt_red);
						setViewPadding(reqYesBtn);
						dismissRequireInstallationView();

						// The YES handler closes the overlay first, then opens the website that
						// matches currentPrice. Any price that matches none falls back to
						// gotoHFWebsite.
						if( currentPrice == Const.ITEM_PRICE_AS_ALIENAVATAR )
							appMain.gotoAAWebsite();
						else
						if( currentPrice == Const.ITEM_PRICE_AS_HAUNTEDBOOTH )
							appMain.gotoHBWebsite();
						else
						if( currentPrice == Const.ITEM_PRICE_AS_VAMPIREBOOTH )
							appMain.gotoVBWebsite();
						else
						if( currentPrice == Const.ITEM_PRICE_AS_ZOMBIEBOOTH )
							appMain.gotoZBWebsite();
						else
						if( currentPrice == Const.ITEM_PRICE_AS_HOURFACE )
							appMain.gotoHFWebsite();
						else
							appMain.gotoHFWebsite();
					}

					return true;
				}
            	
            });
            
            reqNoBtn.setOnTouchListener(new View.OnTouchListener(){

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					int action = event.getAction();
					
					if( action == MotionEvent.ACTION_DOWN){
						// Pressed NO uses the red pressed image and goes back to the plain bt
						// background on cancel or release.
						reqNoBtn.setBackgroundResource(R.drawable.bt_red_on);
						setViewPadding(reqNoBtn);
					}
					else
					if( MotionEvent.ACTION_CANCEL == action ){
						reqNoBtn.setBackgroundResource(R.drawable.bt);
						setViewPadding(reqNoBtn);
					}
					else
					if( action == MotionEvent.ACTION_UP ){
						reqNoBtn.setBackgroundResource(R.drawable.bt);
						setViewPadding(reqNoBtn);
						dismissRequireInstallationView();
					}

					return true;
				}
            	
            });
            
            reqTxt = new TextView( appMain );
            RelativeLayout.LayoutParams rltxt = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            rltxt.addRule(RelativeLayout.CENTER_HORIZONTAL);
            rltxt.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rltxt.width = (int)(0.8f*screenWidth);
            rltxt.height = (int)( 0.35f*rlpop.height );
            // The message sits 11 units above the top of the buttons.
            rltxt.bottomMargin = rlbt0.bottomMargin + rlbt0.height + (int)(11.0f*baserat);
            reqTxt.setLayoutParams( rltxt );
            reqViewBase.addView(reqTxt);
            reqTxt.setBackgroundColor(0x00000000);
            reqTxt.setTextColor(0xffffffff);
            reqTxt.setGravity( Gravity.CENTER_VERTICAL );
            int stringid;
            if( price == Const.ITEM_PRICE_AS_ALIENAVATAR )
            	stringid = R.string.require_aa_msg;
            else
            if( price == Const.ITEM_PRICE_AS_HAUNTEDBOOTH )
            	stringid = R.string.require_hb_msg;
            else
            if( price == Const.ITEM_PRICE_AS_VAMPIREBOOTH )
            	stringid = R.string.require_vb_msg;
            else
            if( price == Const.ITEM_PRICE_AS_ZOMBIEBOOTH )
            	stringid = R.string.require_zb_msg;
            else
            if( price == Const.ITEM_PRICE_AS_HOURFACE )
            	stringid = R.string.require_hf_msg;
            else
            	stringid = R.string.require_hf_msg;

            reqTxt.setText(appMain.getResources().getString(stringid));
            RelativeLayout thiv = (RelativeLayout)appMain.findViewById(R.id.dispbase);
            thiv.addView(reqViewBase);
        }
    }

    
    /**
     * Detaches the overlay and clears its images and text, then nulls all references so the next
     * riseRequireInstallationView builds a new one.
     */
    private void dismissRequireInstallationView(){
    	 if( reqViewBase != null ){
    		 RelativeLayout thiv = (RelativeLayout)appMain.findViewById(R.id.dispbase);
    		 thiv.removeView( reqViewBase );
    		 reqViewBase.removeAllViews();
    		 reqViewBase = null;
    		 if( reqViewPopup != null ){
    			 reqViewPopup.setImageResource(0);
        		 reqViewPopup = null;	 
    		 }
    		 if( reqYesBtn != null ){
    			 reqYesBtn.setBackgroundResource( 0 );
    			 reqYesBtn = null;
    		 }
    		 if( reqNoBtn != null ){
    			 reqNoBtn.setBackgroundResource( 0 );
    			 reqNoBtn = null;
    		 }
    		 if( reqTxt != null ){
    			 reqTxt.setText("");
    			 reqTxt = null;
    		 }
    	 }
    }

    /**
     * The strip is rebuilt only when a bonus was granted and the strip is open.
     */
    public void processInstallationBonus( int mode ){
    	Log.e("DISP ACT", "processInstallationBonus");
    	// PartsSet reports whether a bonus was granted; the mode argument is not used.
    	boolean installed = PartsSet.processInstallationBonus(appMain);
    	if( installed == true ){
	    	if( sspDisplaying == true ){
	    		clearSSPView();
	    		reloadSSPView();
	    	}
    	}
    }

	// accelerometer listener that feeds the renderer and detects shaking
    private class AcclListener implements SensorEventListener{

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        /**
         * Passes the raw reading to the renderer and runs a shake detector with hysteresis on the
         * change between consecutive readings scaled by 0.1. The thresholds 0.65 and 0.2 are
         * therefore changes of 6.5 and 2.0 in raw sensor units.
         */
        @Override
        public void onSensorChanged(SensorEvent event) {
			// With moment at 0, each pAxel value is replaced outright by the new reading.
			float moment = 0.000f;
			pAxelX = pAxelX * moment;
			pAxelY = pAxelY * moment;
			pAxelZ = pAxelZ * moment;
			pAxelX += (1.0f - moment) * event.values[0];
			pAxelY += (1.0f - moment) * event.values[1];
			pAxelZ += (1.0f - moment) * event.values[2];

			spAxelX = event.values[0] * 0.1f;
			spAxelY = event.values[1] * 0.1f;
			spAxelZ = event.values[2] * 0.1f;
			if( mGLView != null )
			if( mGLView.mRenderer != null ){
				mGLView.mRenderer.acclX = pAxelX;
				mGLView.mRenderer.acclY = pAxelY;
				mGLView.mRenderer.acclZ = pAxelZ;
				
				// hysteresis: high threshold to start, low threshold to stop
				if( mGLView.mRenderer.histeresisExcited == false ){
					// A shake starts when at least two scaled axes move more than 0.65 since the
					// last reading. The counter restarts at 0.
					boolean rtn = senseShaking(
							sppAxelX, sppAxelY, sppAxelZ, 
							spAxelX, spAxelY, spAxelZ,
							0.65f );
					if( rtn == true ){
						mGLView.mRenderer.histeresisExcited = true;
						mGLView.mRenderer.shakeCount = 0;
					}
				}
				else{
					// Once excited, the state holds until a reading moves fewer than two axes by
					// more than 0.2, which lets the excitation end and the counter reset.
					boolean rtn = senseShaking(
							sppAxelX, sppAxelY, sppAxelZ, 
							spAxelX, spAxelY, spAxelZ,
							0.2f );
					
					if( rtn == false ){
						mGLView.mRenderer.histeresisExcited = false;
						mGLView.mRenderer.shakeCount = 0;
					}
				}
				
				if( mGLView == null ){
					mGLView.mRenderer.histeresisExcited = false;
					mGLView.mRenderer.shakeCount = -1;
				}
				else if( mGLView.mRenderer.histeresisExcited == true ){
					// A count of -1 means this shake has already been reported, and counting stops
					// until excitation ends. For example, the triggering reading brings the count
					// to 1, and the fourth excited reading makes it 4, which becomes -1 if no data
					// is loading. While DataLoading is true, the count keeps rising instead.
					if( mGLView.mRenderer.shakeCount < 0 ){}
					else{
						mGLView.mRenderer.shakeCount++;
						if( mGLView.mRenderer.shakeCount > 3 ){
							if( mGLView.mRenderer.DataLoading == false )
								mGLView.mRenderer.shakeCount = -1;
						}
					}
				}
			}
			
			// The current scaled reading becomes the previous one for the next event's comparison.
			sppAxelX = spAxelX;
			sppAxelY = spAxelY;
			sppAxelZ = spAxelZ;
        }

        // true when at least two axes changed by more than the threshold
        private boolean senseShaking(
        		float lax, float lay, float laz, 
        		float ax, float ay, float az,
        		float threshold ){
			// For example, at threshold 0.65, deltas of 0.7, 0.7 and 0.1 give true, while 0.7, 0.1
			// and 0.1 give false.
			boolean shaking = false;
			float deltaX = Math.abs( lax - ax );
			float deltaY = Math.abs( lay - ay );
			float deltaZ = Math.abs( laz - az );
			
			if( deltaX > threshold && deltaY > threshold )
				shaking = true;
			else if( deltaX > threshold && deltaZ > threshold )
				shaking = true;
			else if( deltaY > threshold && deltaZ > threshold )
				shaking = true;
			
			return shaking;
        }
    }


    /**
     * True while the full item grid is open. Set in showItemsView, cleared in dismissItemsView,
     * and read by the items button, showBars, hideBars and updateBottomPosition.
     */
    public boolean itemsDisplaying = false;
    
}
