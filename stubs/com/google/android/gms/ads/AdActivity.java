/* Stand-in for Google Mobile Ads (not served here): no ad network is asked. */
package com.google.android.gms.ads;

import android.app.Activity;

/**
 * The interstitial's screen; it shows nothing.
 */
public class AdActivity extends Activity {
}
