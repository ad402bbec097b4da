// Stand-in for the Google Mobile Ads SDK's AdLoadCallback (not served): a load reports onAdFailedToLoad
// (with a LoadAdError) or onAdLoaded (with the ad). Loads fail with no fill unless a test called
// fillNextLoad().
package com.google.android.gms.ads;

public abstract class AdLoadCallback {
    private static boolean fillNext;

    /** Test hook: the next load (interstitial or rewarded) delivers an ad instead of failing with no fill. */
    public static void fillNextLoad() {
        fillNext = true;
    }

    /** How the stand-in ends a load: {@code ad} once after the test hook, else the no-fill error (code 3). */
    public static void finish(AdLoadCallback callback, Object ad) {
        if (fillNext) {
            fillNext = false;
            callback.onAdLoaded(ad);
        } else {
            callback.onAdFailedToLoad(new LoadAdError(3, "No fill.", "com.google.android.gms.ads"));
        }
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded(Object ad) {
    }
}
