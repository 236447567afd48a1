/* Stand-in for Google Mobile Ads (not served here): no ad network is asked. */
package com.google.android.gms.ads;

import android.content.Context;
import android.content.Intent;

/**
 * A loaded ad is shown as the ad's screen (AdActivity) and is used up until loaded again.
 */
public class InterstitialAd {
	private final Context mContext;
	private String mAdUnitId;
	private boolean mLoaded;

	public InterstitialAd(Context context) {
		mContext = context;
	}

	public void setAdUnitId(String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public void loadAd(AdRequest adRequest) {
		// Loaded at once; the library loads asynchronously.
		mLoaded = true;
	}

	public boolean isLoaded() {
		return mLoaded;
	}

	public void show() {
		if (mLoaded) {
			mLoaded = false;
			mContext.startActivity(new Intent(mContext, AdActivity.class).putExtra("adUnitId", mAdUnitId));
		}
	}
}
