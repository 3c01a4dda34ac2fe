/*
 * Provides what the device would: an accelerometer and mounted external storage. It resets
 * PartsSet's static state before every test so that each one behaves like a fresh process. The
 * helpers launch AppMain as Android would, seed stored state through the same preference names and
 * files the app reads, and run the main looper for a given number of renderer frames. They also
 * find views by class or by item tag and deliver taps as raw touch events.
 */
package com.velvavan.MustacheBooth;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's part: an accelerometer and mounted external storage; then AppMain is launched
 * as Android launches it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected ActivityController<AppMain> controller;
	protected AppMain app;

	@Before
	public void device() throws Exception {
		SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// The renderer listens to the accelerometer; DisplayTest sends its samples through this
		// sensor.
		shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		new File(Const.sdcardAppDataDir).mkdirs();
		// a new process: the store's static state starts over
		for (Field f : PartsSet.class.getFields()) {
			if (f.getName().startsWith("AppInstalled") || f.getName().startsWith("NewInstalled")) {
				f.setBoolean(null, false);
			}
		}
		PartsSet.itemDictionaryArray.clear();
		PartsSet.itemsStatusListInitialized = false;
		PartsSet.itemIndexAtSynthEffective = false;
		PartsSet.admobAdviewBase = null;
		// Old snapshots are deleted so the camera test can expect exactly one file.
		File[] saved = new File(Const.sdcardAppSnapshotDir).listFiles();
		for (int i = 0; saved != null && i < saved.length; i++) {
			saved[i].delete();
		}
	}

	protected static Intent intent(int face) {
		return new Intent(RuntimeEnvironment.getApplication(), AppMain.class)
				.putExtra(Const.KEY_INTENT_SELECTED_INDEX, face);
	}

	/** Whether a progress dialog with that message was shown. */
	protected static boolean shownProgress(String msg) {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			// Checks every dialog shown so far, including dismissed ones, so it can be asserted
			// after loading ends.
			if (d instanceof ProgressDialog && msg.equals(shadowOf((ProgressDialog) d).getMessage().toString())) {
				return true;
			}
		}
		return false;
	}

	protected DemoRenderer renderer() {
		// The GL area's first child is the surface view that owns the renderer.
		return ((DemoGLSurfaceView) PartsSet.glArea.getChildAt(0)).mRenderer;
	}

	/** Every view of that class under root, in drawing order. */
	protected static <T extends View> List<T> views(View root, Class<T> cls) {
		List<T> found = new ArrayList<T>();
		if (cls.isInstance(root)) {
			found.add(cls.cast(root));
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				found.addAll(views(((ViewGroup) root).getChildAt(i), cls));
			}
		}
		return found;
	}

	/** The item button of that index under root, or null. */
	protected static ImageButton itemButton(View root, int index) {
		for (ImageButton b : views(root, ImageButton.class)) {
			// Integer.valueOf is compared with equals because the tags are boxed Integers, and
			// untagged buttons return null.
			if (Integer.valueOf(index).equals(b.getTag())) {
				return b;
			}
		}
		return null;
	}

	protected AppMain launch(int face) {
		// setup() runs create, start, postCreate, resume and visible; two frames then let the
		// first work on the looper run.
		controller = Robolectric.buildActivity(AppMain.class, intent(face)).setup();
		app = controller.get();
		frames(2);
		return app;
	}

	/** The item is owned, as stored by an earlier run. */
	protected static void own(int index) {
		// Writes the same per-item preference the catalogue reads, so it must run before launch.
		RuntimeEnvironment.getApplication()
				.getSharedPreferences("VelvaVan.MustacheBooth." + PartsSet.itemNames[index] + ".plist", Context.MODE_PRIVATE)
				.edit().putInt("KeyItemDicOwn", 1).commit();
	}

	/** A face in the table, with its data file and an image as its background. */
	protected static int addFace(String name) throws Exception {
		// A plain Activity is used so the table can be changed without creating AppMain.
		Activity act = Robolectric.buildActivity(Activity.class).get();
		// Reloaded first so that the new face is added to the table as it stands in storage.
		PartsSet.reloadFaceListTable(act);
		Files.write(new File(Const.sdcardAppDataDir, name + ".data").toPath(), name.getBytes());
		png(Const.sdcardAppDataDir + "/" + name + "_bg.data", 40, 60, 0xffe0b090);
		// Returns the new face's index: 1 for the first added face, since 0 is the sample.
		return PartsSet.addFaceToListTable(act, name);
	}

	/** A PNG of one colour at that path, its folders made. */
	protected static void png(String path, int w, int h, int colour) throws Exception {
		new File(path).getParentFile().mkdirs();
		Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bmp.eraseColor(colour);
		FileOutputStream fos = new FileOutputStream(path);
		bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
		fos.close();
	}

	protected static void frames(int n) {
		// n frames at 1000 / FPS ms each plus 1 ms, so the last frame's due time is passed; at an
		// FPS of 20, frames(3) idles 151 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(n * 1000L / DemoRenderer.FPS + 1));
	}

	protected static void tap(View v) {
		// Down and up at (1, 1), sent to the view itself, so both touch listeners and the view's
		// own touch handling receive them.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
	}
}
