package app.ads;

/**
 * Opens the statistics that waited on an interstitial (ActivityMain); InterstitialAdManager calls it
 * when its ad is dismissed or fails to show.
 */
public interface ContinuationListener {
    void continueInterstitial();
}
