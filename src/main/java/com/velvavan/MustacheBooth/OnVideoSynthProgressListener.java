/*
 * Callback for movie-writing progress, as a single integer per call.
 */
package com.velvavan.MustacheBooth;

/**
 * Told while the movie is written: 0 to 100, then a negative value when it is finished.
 */
public interface OnVideoSynthProgressListener {
	void onProgress(int frm);
}
