// Stand-in for the Google Mobile Ads banner view: the ad service is not rebuilt here. It shows a
// plain box and logs each request it is given; it fetches nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Only logs, whereas the library's AdView requests and displays an ad.
	 */
	public void loadAd(AdRequest adRequest) {
		Log.d("AdView", "loadAd");
	}
}
