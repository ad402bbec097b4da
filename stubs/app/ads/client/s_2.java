// Stand-in for the Google Mobile Ads SDK's holder of an ad's FullScreenContentCallback (not served);
// w is the callback.
package app.ads.client;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class s_2 {
    public FullScreenContentCallback w;

    public s_2(FullScreenContentCallback callback) {
        this.w = callback;
    }

    /** A show: shown, then (rewarded) {@code reward}, then dismissed. */
    public void show(Runnable reward) {
        if (w != null) w.onAdShowedFullScreenContent();
        if (reward != null) reward.run();
        if (w != null) w.onAdDismissedFullScreenContent();
    }
}
