/*
 * Request methods only set flags or fields, and the next onFrame, driven by the view's frame loop,
 * consumes them in a fixed order: reload the face image and parts, answer the display's callbacks,
 * apply a pending part removal, then draw a new frame for any thumbnail, capture or recording. The
 * voice, recording, cancel and video-name methods have empty bodies or return null, so nothing
 * happens through them in this stub.
 */
package com.velvavan.MustacheBooth;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.FileOutputStream;
import java.util.LinkedHashSet;

/**
 * Stand-in for the GL face renderer: it draws the face image, or a plain colour where there is
 * none, with the icons of its parts on it, and answers the display's requests on the next frame.
 * Its own movie path is for SDKs before 18 and is never taken (VideoController records).
 */
public class DemoRenderer {
	public static final int FPS = 30;

	public AppMain appMain;
	public boolean DataLoading = false;
	public boolean reloadFlag = false;
	public boolean reloadFaceParts = false;
	public boolean makeFaceForItem = false;
	public boolean needsThumb = false;
	public String thumbPath = null;
	public String bgPath = null;
	public boolean removeAdditionalFacePartsRequest = false;
	public boolean videoRecordingForMP4 = true;
	/** 0: idle, 2: recording, 1: frames ended, the movie is being written */
	public volatile int videoState = 0;
	public VideoController videoController = null;
	public int videoFrames = 0;
	public OnVideoRecordingProgressListener recordingListener = null;
	public volatile OnVideoSynthProgressListener synthListener = null;
	public float acclX, acclY, acclZ;
	public boolean histeresisExcited = false;
	public int shakeCount = 0;
	public Bitmap frame = null;

	private Bitmap face = null;
	final LinkedHashSet<Integer> parts = new LinkedHashSet<Integer>();
	private int removedPart;
	private boolean captureRequested = false;

	void onFrame(int w, int h) {
		DispAct disp = appMain.dispAct;
		if (reloadFlag) {
			face = bgPath == null ? null : BitmapFactory.decodeFile(bgPath);
			readParts();
			reloadFlag = false;
			DataLoading = false;
			disp.reloadFaceFinished();
		}
		if (reloadFaceParts) {
			readParts();
			reloadFaceParts = false;
			disp.reloadFacePartsFinished();
		}
		if (makeFaceForItem) {
			disp.makeFaceForItemsFinished();
		}
		if (removeAdditionalFacePartsRequest) {
			parts.remove(removedPart);
			removeAdditionalFacePartsRequest = false;
		}
		if (w <= 0 || h <= 0) {
			return;
		}
		frame = drawFace(w, h);
		if (needsThumb && thumbPath != null) {
			needsThumb = false;
			writeThumb();
		}
		if (captureRequested) {
			captureRequested = false;
			disp.captureImageCreated(frame);
		}
		if (videoState == 2) {
			videoController.addFrame(frame);
			videoFrames++;
			recordingListener.onProgress(videoFrames, (float) videoFrames / FPS);
		}
	}

	private void readParts() {
		parts.clear();
		for (int i = 0; i < PartsSet.allItemNum; i++) {
			if (PartsSet.currentItemsOnOff[i] != 0) {
				parts.add(i);
			}
		}
	}

	private Bitmap drawFace(int w, int h) {
		Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas cv = new Canvas(bmp);
		cv.drawColor(0xff6a5a50);
		if (face != null) {
			float rat = Math.min((float) w / face.getWidth(), (float) h / face.getHeight());
			float fw = face.getWidth() * rat, fh = face.getHeight() * rat;
			cv.drawBitmap(face, null, new RectF((w - fw) / 2, (h - fh) / 2, (w + fw) / 2, (h + fh) / 2), null);
		}
		float s = w * 0.3f;
		float y = h * 0.4f;
		for (int i : parts) {
			Bitmap icon = PartsSet.getCachedBitmap(PartsSet.itemIcons[i], "renderer.part." + i, false, appMain);
			cv.drawBitmap(icon, null, new RectF((w - s) / 2, y, (w + s) / 2, y + s), null);
			y += s * 0.5f;
		}
		return bmp;
	}

	private void writeThumb() {
		Bitmap thumb = Bitmap.createScaledBitmap(frame, Const.THUMB_SIZE,
				Const.THUMB_SIZE * frame.getHeight() / frame.getWidth(), true);
		try (FileOutputStream fos = new FileOutputStream(thumbPath)) {
			thumb.compress(Bitmap.CompressFormat.PNG, 100, fos);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setMakeFaceForItemFlag() {
		makeFaceForItem = true;
	}

	public void unsetMakeFaceForItemFlag() {
		makeFaceForItem = false;
	}

	public void loadAdditionalFaceParts(int index) {
		parts.add(index);
	}

	public void removeAdditionalFaceParts(int index) {
		removedPart = index;
		removeAdditionalFacePartsRequest = true;
	}

	public void makeCaptureImage() {
		captureRequested = true;
	}

	public void setVideoRecordingProgressListener(OnVideoRecordingProgressListener l) {
		recordingListener = l;
	}

	public void setVideoSynthProgressListener(OnVideoSynthProgressListener l) {
		synthListener = l;
	}

	public void clearTextures() {
		face = null;
		frame = null;
	}

	public void stopAllVoices() {
	}

	public void startVideoRecording() {
	}

	public void stopVideoRecording() {
	}

	public void cancelVideoSynth() {
	}

	public String getSavedVideoName() {
		return null;
	}

	public String getSavedVideoTmpName() {
		return null;
	}
}
