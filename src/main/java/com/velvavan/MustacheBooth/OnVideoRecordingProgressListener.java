/*
 * Callback for recording progress, given the frame count and the seconds recorded.
 */
package com.velvavan.MustacheBooth;

/**
 * Told by the renderer after each recorded frame: the frame count and the seconds recorded.
 */
public interface OnVideoRecordingProgressListener {
	void onProgress(int frm, float duration);
}
