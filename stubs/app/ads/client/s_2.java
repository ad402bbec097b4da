// Stand-in for the Google Mobile Ads SDK's holder of an ad's FullScreenContentCallback (not served);
// w is the callback.
package app.ads.client;

public final class s_2 {
    public h1.s_2 w;

    public s_2(h1.s_2 callback) {
        this.w = callback;
    }

    /** A show: shown, then (rewarded) {@code reward}, then dismissed. */
    public void show(Runnable reward) {
        if (w != null) w.e();
        if (reward != null) reward.run();
        if (w != null) w.a();
    }
}
