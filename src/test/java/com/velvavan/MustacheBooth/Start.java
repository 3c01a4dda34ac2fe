/*
 * Runs the app for viewing rather than checking: it launches AppMain on the face given by the face
 * system property, lets 30 frames pass and draws the whole window into target/screen.png.
 */
package com.velvavan.MustacheBooth;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.FileOutputStream;

/**
 * The app's start in Robolectric: launches AppMain on the face given with -Dface (default 0),
 * lets it run on a 720 x 1280 phone screen and saves a picture of it to target/screen.png.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start extends AppTestBase {
	@Test
	public void start() throws Exception {
		// Integer.getInteger reads a system property, so the face is chosen with -Dface on the JVM
		// running the tests.
		launch(Integer.getInteger("face", 0));
		frames(30);
		View root = app.getWindow().getDecorView();
		// The decor view has been laid out at the configured screen size by now, so its width and
		// height are not zero.
		Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bmp));
		// A path relative to the working directory; the target folder must already exist.
		FileOutputStream fos = new FileOutputStream("target/screen.png");
		bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
		fos.close();
	}
}
