package com.velvavan.MustacheBooth;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The device's part: an accelerometer and mounted external storage; then AppMain is launched
 * as Android launches it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected ActivityController<AppMain> controller;
	protected AppMain app;

	@Before
	public void device() {
		SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		new File(Const.sdcardAppDataDir).mkdirs();
	}

	protected AppMain launch(int face) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppMain.class)
				.putExtra(Const.KEY_INTENT_SELECTED_INDEX, face);
		controller = Robolectric.buildActivity(AppMain.class, intent).setup();
		app = controller.get();
		return app;
	}

	/** A face in the table, with its data file and an image as its background. */
	protected static int addFace(String name) throws Exception {
		Activity act = Robolectric.buildActivity(Activity.class).get();
		PartsSet.reloadFaceListTable(act);
		Files.write(new File(Const.sdcardAppDataDir, name + ".data").toPath(), name.getBytes());
		Bitmap bmp = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
		bmp.eraseColor(0xffe0b090);
		FileOutputStream fos = new FileOutputStream(new File(Const.sdcardAppDataDir, name + "_bg.data"));
		bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
		fos.close();
		return PartsSet.addFaceToListTable(act, name);
	}

	protected static void frames(int n) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(n * 1000L / DemoRenderer.FPS + 1));
	}

	protected static void tap(View v) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
	}
}
