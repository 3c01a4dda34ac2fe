/*
 * Checks the display right after launch: loading a stored face and writing its working copy and
 * thumbnail, hiding and showing the bars, and how accelerometer samples change the renderer's
 * shake state.
 */
package com.velvavan.MustacheBooth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Test;
import org.robolectric.shadows.SensorEventBuilder;

import java.io.File;
import java.nio.file.Files;

public class DisplayTest extends AppTestBase {

	@Test
	public void opensAFaceWithItsDataAndThumbnail() throws Exception {
		int index = addFace("face1");
		launch(index);
		frames(5);
		assertTrue(shownProgress(app.getString(R.string.loading)));
		assertNull(shadowOf(app).getDialogById(Const.PROGRESS_DIALOG_LOADFACE));
		// Loading copies the face's data file to MPFace.data in the data folder.
		assertArrayEquals("face1".getBytes(),
				Files.readAllBytes(new File(Const.sdcardAppDataDir, "MPFace.data").toPath()));
		// A thumbnail is written at THUMB_SIZE width, and the face's item set is seeded in its
		// preferences.
		assertEquals(Const.THUMB_SIZE,
				BitmapFactory.decodeFile(Const.sdcardAppDataDir + "/face1_thumb.png").getWidth());
		assertTrue(app.getSharedPreferences("VelvaVan.MustacheBooth.face1_itemset.plist", Context.MODE_PRIVATE)
				.contains("hige00000"));
	}

	@Test
	public void upButtonHidesTheBarsAndATapOnTheFaceShowsThem() {
		launch(0);
		PartsSet.dispUpBtn.performClick();
		// Twelve frames let the hide animation finish before the bars' state is checked.
		frames(12);
		assertFalse(app.dispAct.displayingBars);
		// Hidden bars also disable their buttons.
		assertFalse(PartsSet.dispBackBtn.isEnabled());
		tap(PartsSet.glArea.getChildAt(0));
		frames(12);
		assertTrue(app.dispAct.displayingBars);
		assertTrue(PartsSet.dispBackBtn.isEnabled());
	}

	@Test
	public void accelerometerSamplesDriveTheShakeState() {
		launch(0);
		DemoRenderer r = renderer();
		float[][] samples = { { 0, 0, 0 }, { 10, 10, 0 }, { 0, 0, 0 }, { 10, 10, 0 }, { 0, 0, 0 }, { 0, 0, 0 } };
		boolean[] excited = { false, true, true, true, true, false };
		// Trace: the first sample is quiet; each of the next three samples alternates and raises
		// the count while excited; the next quiet sample ends the excitement at -1, and a further
		// quiet sample resets it to 0.
		int[] counts = { 0, 1, 2, 3, -1, 0 };
		for (int i = 0; i < samples.length; i++) {
			sample(samples[i]);
			// The renderer keeps the raw x value of the last sample.
			assertEquals(samples[i][0], r.acclX, 0);
			assertEquals(excited[i], r.histeresisExcited);
			assertEquals(counts[i], r.shakeCount);
		}
	}

	private void sample(float[] v) {
		SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		Sensor accl = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accl, v).build());
	}
}
