package app.consent;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.ContinuationListener;
import app.ads.InterstitialAdManager;

import org.calbetec.speedometer.activities.ActivityMain;

/**
 * The no-argument controller receives the consent callbacks and holds the delegate; the delegate,
 * built on an activity, is notified once consent is stored.
 */
public final class ConsentController {
    public final Activity activity;
    public ConsentController delegate;
    /** The activity's interstitials, created once consent is known. */
    public InterstitialAdManager interstitialAds;

    public ConsentController() {
        this.activity = null;
    }

    public ConsentController(Activity activity) {
        this.activity = activity;
    }

    /** Creates the activity's InterstitialAdManager once, with the activity as its listener. */
    public final void notifyConsentChanged() {
        if (interstitialAds == null && activity instanceof AppCompatActivity) {
            interstitialAds = new InterstitialAdManager((AppCompatActivity) activity);
            if (activity instanceof ContinuationListener) {
                interstitialAds.listener = (ContinuationListener) activity;
            }
            if (activity instanceof ActivityMain) {
                ((ActivityMain) activity).interstitialAds = interstitialAds;
            }
        }
    }
}
