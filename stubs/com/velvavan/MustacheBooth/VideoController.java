package com.velvavan.MustacheBooth;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;

import org.jcodec.api.SequenceEncoder;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the MP4 recorder: the device's codecs and the GL surface it records from are not
 * here. It keeps the renderer's frames and hands the encoding to jcodec (H.264 in MP4). The
 * sound of the AAC asset is left out of the movie, and the asset is closed at once.
 */
public class VideoController {
	public interface VideoGenCallbackListener {
		void callbackVideoGenFinished();
	}

	public String mp4Path = null;
	private DemoRenderer renderer;
	private VideoGenCallbackListener callback;
	private final List<Picture> frames = new ArrayList<Picture>();
	private volatile boolean cancelled = false;

	public void startRecording(DemoGLSurfaceView view, AssetFileDescriptor afd, VideoGenCallbackListener listener) {
		renderer = view.mRenderer;
		callback = listener;
		mp4Path = Const.workDir + "tmp.mp4";
		frames.clear();
		cancelled = false;
		renderer.videoController = this;
		renderer.videoFrames = 0;
		renderer.videoState = 2;
		try {
			afd.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * One RGB picture a frame, each channel stored as value - 128.
	 */
	void addFrame(Bitmap bmp) {
		int w = bmp.getWidth() & ~1, h = bmp.getHeight() & ~1;
		int[] px = new int[w * h];
		bmp.getPixels(px, 0, w, 0, 0, w, h);
		Picture pic = Picture.create(w, h, ColorSpace.RGB);
		byte[] data = pic.getPlaneData(0);
		for (int i = 0; i < px.length; i++) {
			data[3 * i] = (byte) (((px[i] >> 16) & 0xff) - 128);
			data[3 * i + 1] = (byte) (((px[i] >> 8) & 0xff) - 128);
			data[3 * i + 2] = (byte) ((px[i] & 0xff) - 128);
		}
		frames.add(pic);
	}

	/**
	 * Encodes the recorded frames into mp4Path, telling the renderer's synthesis listener 0 to 100
	 * and then a negative value.
	 */
	public void stopRecording() {
		renderer.videoState = 1;
		File out = new File(mp4Path);
		try {
			SequenceEncoder enc = SequenceEncoder.createSequenceEncoder(out, DemoRenderer.FPS);
			for (int i = 0; i < frames.size() && !cancelled; i++) {
				enc.encodeNativeFrame(frames.get(i));
				report(100 * (i + 1) / frames.size());
			}
			enc.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
		frames.clear();
		if (cancelled) {
			out.delete();
		} else {
			report(-1);
			callback.callbackVideoGenFinished();
		}
		renderer.videoState = 0;
	}

	private void report(int progress) {
		OnVideoSynthProgressListener l = renderer.synthListener;
		if (l != null) {
			l.onProgress(progress);
		}
	}

	/**
	 * Stops the encoding; the partial file is removed.
	 */
	public void cancelVideoSynth() {
		cancelled = true;
	}
}
