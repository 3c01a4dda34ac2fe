/*
 * Exercises video recording end to end under Robolectric. Tapping the video button starts
 * recording, and frames are counted against the progress bar. Stopping hands off to synthesis, and
 * the written MP4 is decoded with jcodec to check its frame size. The second test expects
 * recording to end by itself after 15 seconds of frames, then cancels synthesis and expects
 * neither a saved movie nor the tmp.mp4 file.
 */
package com.velvavan.MustacheBooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ProgressBar;

import org.jcodec.api.FrameGrab;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.model.Picture;
import org.junit.Test;

import java.io.File;

public class VideoTest extends AppTestBase {

	/**
	 * Picks a progress bar under the display base by its maximum. The tests use 512 for the
	 * recording bar and 100 for the synthesis bar, and null means that bar is not shown.
	 */
	private ProgressBar bar(int max) {
		for (ProgressBar b : views(app.findViewById(R.id.dispbase), ProgressBar.class)) {
			if (b.getMax() == max) {
				return b;
			}
		}
		return null;
	}

	private void waitForSynth() throws InterruptedException {
		// Polls every 100 ms, at most 600 times (about 60 s), for videoState to return to 0. The
		// assert below fails if it never does.
		for (int i = 0; i < 600 && renderer().videoState != 0; i++) {
			Thread.sleep(100);
		}
		assertEquals(0, renderer().videoState);
		frames(1);
	}

	@Test
	public void recordsStopsAndSavesAnMp4() throws Exception {
		launch(0);
		DispAct first = app.dispAct;
		tap(PartsSet.dispVideoBtn);
		// 2 is the recording state.
		assertEquals(2, renderer().videoState);
		frames(20);
		// The recording bar's progress equals the renderer's frame count.
		assertEquals(renderer().videoFrames, bar(512).getProgress());
		assertTrue(renderer().videoFrames >= 20);
		tap(PartsSet.dispVideoBtn);
		frames(1);
		// Stopping swaps the recording bar (max 512) for the synthesis bar (max 100) and opens the
		// synthesis progress dialog.
		assertNull(bar(512));
		assertNotNull(bar(100));
		assertNotNull(shadowOf(app).getDialogById(Const.PROGRESS_DIALOG_VIDEO_SYNTH));
		waitForSynth();
		assertNull(shadowOf(app).getDialogById(Const.PROGRESS_DIALOG_VIDEO_SYNTH));
		File[] movies = new File(Const.sdcardAppSnapshotDir).listFiles();
		assertEquals(1, movies.length);
		// Exactly one movie is saved, named zbmov-, eight digits, a dash, six digits, then .mp4.
		assertTrue(movies[0].getName().matches("zbmov-\\d{8}-\\d{6}\\.mp4"));
		Picture frame = FrameGrab.createFrameGrab(NIOUtils.readableChannel(movies[0])).getNativeFrame();
		// The first decoded frame must match the display's width and height.
		assertEquals((int) app.dispAct.screenWidth, frame.getCroppedWidth());
		assertEquals((int) app.dispAct.screenHeight, frame.getCroppedHeight());
		((AlertDialog) shadowOf(app).getDialogById(Const.ALERT_MOVIE_SAVED))
				.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		frames(1);
		// Confirming the movie-saved alert must leave a different display activity than the one
		// captured before recording.
		assertNotSame(first, app.dispAct);
	}

	@Test
	public void recordingStopsByItselfAt15SecondsAndCancellingLeavesNoMovie() throws Exception {
		launch(0);
		tap(PartsSet.dispVideoBtn);
		// Runs 16 seconds of frames, one more than the cap, so the count must stop at 15 * FPS,
		// which is 450 at 30 FPS.
		frames(16 * DemoRenderer.FPS);
		assertEquals(15 * DemoRenderer.FPS, renderer().videoFrames);
		shadowOf(app).getDialogById(Const.PROGRESS_DIALOG_VIDEO_SYNTH).cancel();
		frames(1);
		assertNull(bar(100));
		waitForSynth();
		assertEquals(0, new File(Const.sdcardAppSnapshotDir).listFiles().length);
		assertTrue(!new File(Const.workDir + "tmp.mp4").exists());
	}
}
