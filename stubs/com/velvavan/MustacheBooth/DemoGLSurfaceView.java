package com.velvavan.MustacheBooth;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the GL face view: a plain view, not GL. While it is attached its renderer
 * (DemoRenderer) makes a frame on the main looper FPS times a second, and the view shows it.
 */
public class DemoGLSurfaceView extends View {
	public DemoRenderer mRenderer;

	private final Runnable frameLoop = new Runnable() {
		public void run() {
			mRenderer.onFrame(getWidth(), getHeight());
			invalidate();
			postDelayed(this, 1000 / DemoRenderer.FPS);
		}
	};

	public DemoGLSurfaceView(Context context) {
		super(context);
		mRenderer = new DemoRenderer();
	}

	public void setParentActivity(AppMain app) {
		mRenderer.appMain = app;
	}

	public void setWorkDir(String datadir, String workdir) {
	}

	public void setPathMode(int mode) {
	}

	public void init(int mode) {
	}

	/**
	 * Frames are made while the view is attached; turning drawing off ends a recording's frames.
	 */
	public void setDraw(boolean draw) {
		if (!draw && mRenderer.videoState == 2) {
			mRenderer.videoState = 1;
		}
	}

	public void closeMP() {
	}

	public void setReloadFaceParts() {
		mRenderer.reloadFaceParts = true;
	}

	public void setNeedsThumb() {
		mRenderer.needsThumb = true;
	}

	public void setThumbPath(String path) {
		mRenderer.thumbPath = path;
	}

	public void setBgPath(String path) {
		mRenderer.bgPath = path;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		post(frameLoop);
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(frameLoop);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mRenderer.frame != null) {
			canvas.drawBitmap(mRenderer.frame, 0, 0, null);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			mRenderer.appMain.dispAct.touchToShowBars();
		}
		return true;
	}
}
