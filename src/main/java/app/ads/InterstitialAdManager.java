/*
 * Keeps one interstitial ad per activity, starting a load at construction and loading again after
 * each dismissal. InterstitialLoadListener and AdEventCallback read and clear its public fields. A
 * load that finishes while isLoadPending is set shows the ad at once, and showing or dismissing
 * clears interstitialAd so a used ad is not kept.
 */
package app.ads;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.settings.AppSettings;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import kotlin.jvm.internal.Intrinsics;

import org.calbetec.speedometer.R;

public final class InterstitialAdManager implements DefaultLifecycleObserver {
    public final AppCompatActivity activity;
    public final String adUnitId;
    public InterstitialAd interstitialAd;
    /**
     * Always true here. AdEventCallback checks it before loading again after a dismissal.
     */
    public final boolean isEnabled;
    /**
     * Asks the load listener to show the ad as soon as it arrives. Both load success and load
     * failure clear it.
     */
    public boolean isLoadPending;
    public boolean isLoading;
    public ContinuationListener listener;
    /**
     * Milliseconds since the epoch when an ad was last shown. It is null until an ad has been
     * shown.
     */
    public Long lastShownTime;

    public InterstitialAdManager(AppCompatActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        isEnabled = true;

        AppSettings.INSTANCE.load();
        String adUnit = activity.getString(R.string.mob_id_interstitial);
        Intrinsics.checkNotNullExpressionValue(adUnit, "getString(...)");
        this.adUnitId = adUnit;

        activity.getLifecycle().addObserver(this);
        loadAd();
    }

    public final void loadAd() {
        // Prevents overlapping requests. InterstitialLoadListener clears isLoading on both success
        // and failure, so a failed load does not block later ones.
        if (isLoading) return;
        isLoading = true;
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(requestBuilder);

        InterstitialLoadListener interstitialLoadListener = new InterstitialLoadListener(this);
        InterstitialAd.load(activity, adUnitId, adRequest, interstitialLoadListener);
    }

    // Satisfy interface
    @Override
    public final void onResume(LifecycleOwner owner) {
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }
}
