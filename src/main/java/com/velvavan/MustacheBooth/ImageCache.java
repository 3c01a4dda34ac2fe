/*
 * Keeps decoded bitmaps in one static HashMap that every class in the process shares, so a bitmap
 * loaded once is reused by name until it is deleted. It has no size limit and no locking.
 */
package com.velvavan.MustacheBooth;

import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * Process-wide store of decoded bitmaps, keyed by the imagecache names in Const.
 */
public class ImageCache {
	private static HashMap<String, Bitmap> images = new HashMap<String, Bitmap>();

	public static boolean hasImage(String name) {
		return images.containsKey(name);
	}

	public static Bitmap getImage(String name) {
		return images.get(name);
	}

	/**
	 * Replaces any bitmap already stored under the name; the old one is only dropped from the map,
	 * not recycled.
	 */
	public static void setImage(String name, Bitmap bmp) {
		images.put(name, bmp);
	}

	public static void deleteImage(String name) {
		images.remove(name);
	}
}
