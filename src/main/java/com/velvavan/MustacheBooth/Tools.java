/*
 * Static helpers for unpacking and reading the items data, copying files, looking up strings by
 * name and moving views between parents. Most failures are printed rather than thrown.
 */
package com.velvavan.MustacheBooth;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Tools {

	/**
	 * Unpacks the items data (raw resource items_dll_zip) into Const.workDir, creating it.
	 */
	public static void decodeFaceParts() {
		try {
			// Reads through PartsSet.appMainInst, so AppMain must have set it before this runs.
			InputStream is = PartsSet.appMainInst.getResources().openRawResource(Const.RSC_ITEMS_DLL);
			ZipInputStream zis = new ZipInputStream(is);
			ZipEntry entry;
			while ((entry = zis.getNextEntry()) != null) {
				// Each entry name is resolved under Const.workDir, so nested entries keep their
				// folder structure there.
				File f = new File(Const.workDir, entry.getName());
				if (entry.isDirectory()) {
					f.mkdirs();
					continue;
				}
				f.getParentFile().mkdirs();
				// REPLACE_EXISTING lets every launch unpack over the last one. Files.copy reads
				// only the current entry from zis, so the loop can go on to the next entry.
				Files.copy(zis, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
			zis.close();
		} catch (IOException e) {
			// An error stops the unpacking and leaves any files already written in place.
			e.printStackTrace();
		}
	}

	/**
	 * The unpacked items data is deleted when the process exits; a folder is registered before
	 * its files, so the files go first.
	 */
	public static void deleteFacePartsAtExit() {
		deleteAtExit(new File(Const.workDir, Const.ITEMS_DLL_NAME));
	}

	private static void deleteAtExit(File f) {
		// Registered before recursing into the children; File.deleteOnExit deletes in reverse
		// order of registration.
		f.deleteOnExit();
		// Null for a plain file or an unreadable folder, which ends the recursion.
		File[] children = f.listFiles();
		if (children != null) {
			for (File c : children) {
				deleteAtExit(c);
			}
		}
	}

	/**
	 * The file's bytes as stored.
	 */
	public static byte[] decodeDll(String path) {
		try {
			return Files.readAllBytes(new File(path).toPath());
		} catch (IOException e) {
			e.printStackTrace();
			// Callers get null on any read error.
			return null;
		}
	}

	public static void copyFile(File src, File dst) throws IOException {
		Files.copy(src.toPath(), dst.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	/**
	 * The string resource of that name.
	 */
	public static String getText(String name, Activity act) {
		// getIdentifier returns 0 for an unknown name, and getString(0) then throws
		// Resources.NotFoundException.
		return act.getString(act.getResources().getIdentifier(name, "string", act.getPackageName()));
	}

	public static void releaseViewFromParent(View v) {
		if (v != null && v.getParent() != null) {
			((ViewGroup) v.getParent()).removeView(v);
		}
	}

	public static void replaceViewParent(Activity act, View v, int parentid) {
		if (v != null) {
			// Detached first because addView throws IllegalStateException for a view that still
			// has a parent.
			releaseViewFromParent(v);
			((ViewGroup) act.findViewById(parentid)).addView(v);
		}
	}

	/**
	 * A bar's background: the given bitmap, or the drawable when there is none.
	 */
	public static void setBackgroundToRelativeLayoutVertLong(Bitmap bmp, int rscid, Activity act, float height,
			int viewid) {
		View v = act.findViewById(viewid);
		if (bmp != null) {
			v.setBackground(new BitmapDrawable(act.getResources(), bmp));
		} else {
			v.setBackgroundResource(rscid);
		}
	}

	/**
	 * A full-screen layout gets the common background; a light one while none is loaded.
	 */
	public static void setBackgroundToRelativeLayoutVertLong(Activity act, float height, RelativeLayout rl) {
		if (PartsSet.commonBackgroundBmp != null) {
			rl.setBackground(new BitmapDrawable(act.getResources(), PartsSet.commonBackgroundBmp));
		} else {
			rl.setBackgroundColor(0xffe8e8e0);
		}
	}
}
