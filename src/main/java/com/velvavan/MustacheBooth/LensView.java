/*
 * An ImageView subclass built only from a Context.
 */
package com.velvavan.MustacheBooth;

import android.content.Context;
import android.widget.ImageView;

/**
 * The magnifier of the edit screens; only its ImageView side is used here.
 */
public class LensView extends ImageView {
	public LensView(Context context) {
		super(context);
	}
}
