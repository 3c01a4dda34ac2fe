package com.google.ads;

import android.content.Context;
import android.widget.TextView;

/**
 * Stand-in for the ad service's banner view: the ad service is not rebuilt here, so the slot
 * shows a plain "AD" label.
 */
public class AdView extends TextView {
	public AdView(Context context) {
		super(context);
		setText("AD");
		setBackgroundColor(0xff808080);
	}
}
