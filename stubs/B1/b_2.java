// Stand-in for the Google Mobile Ads SDK's AdLoadCallback (not served): a load reports b (failed, with a
// LoadAdError) or d (loaded, with the ad). Loads fail with no fill unless a test called fillNextLoad().
package B1;

import h1.k_2;

public abstract class b_2 {
    private static boolean fillNext;

    /** Test hook: the next load (interstitial or rewarded) delivers an ad instead of failing with no fill. */
    public static void fillNextLoad() {
        fillNext = true;
    }

    /** How the stand-in ends a load: {@code ad} once after the test hook, else the no-fill error (code 3). */
    public static void finish(b_2 callback, Object ad) {
        if (fillNext) {
            fillNext = false;
            callback.d(ad);
        } else {
            callback.b(new k_2(3, "No fill.", "com.google.android.gms.ads"));
        }
    }

    public void b(k_2 error) {
    }

    public void d(Object ad) {
    }
}
