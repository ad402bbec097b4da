package app.ads;

import androidx.lifecycle.r_2;

import app.settings.AppSettings;

import kotlin.jvm.internal.Intrinsics;

import org.calbetec.speedometer.R;

/**
 * Holds at most one loaded interstitial. isLoading blocks overlapping requests, isLoadPending
 * marks a show waiting on the load, and lastShownTime is set when the ad is shown.
 */
public final class InterstitialAdManager implements androidx.lifecycle.d_2 {
    public final i.k_2 activity;
    public final String adUnitId;
    public t1.a_2 interstitialAd;
    public final boolean isEnabled;
    public boolean isLoadPending;
    public boolean isLoading;
    public ContinuationListener listener;
    public Long lastShownTime;

    public InterstitialAdManager(i.k_2 activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        isEnabled = true;

        AppSettings.INSTANCE.load();
        String adUnit = activity.getString(R.string.mob_id_interstitial);
        Intrinsics.checkNotNullExpressionValue(adUnit, "getString(...)");
        this.adUnitId = adUnit;

        // Registers as a lifecycle observer, then starts the first load at once.
        activity.z.a(this);
        loadAd();
    }

    public final void loadAd() {
        // Repeat calls during a request are ignored. InterstitialLoadListener clears isLoading on
        // success and on failure.
        if (isLoading) return;
        isLoading = true;
        h1.e_2 requestBuilder = new h1.e_2();
        h1.f_2 adRequest = new h1.f_2(requestBuilder);

        InterstitialLoadListener interstitialLoadListener = new InterstitialLoadListener(this);
        // The result arrives in InterstitialLoadListener, which writes back into this manager's
        // fields.
        t1.a_2.a(activity, adUnitId, adRequest, interstitialLoadListener);
    }

    // Satisfy interface
    @Override
    public final void a(r_2 owner) {
    }

    /**
     * All lifecycle events are no-ops here.
     */
    @Override
    public final void c(r_2 owner) {
    }

    @Override
    public final void b(r_2 owner) {
    }

    @Override
    public final void f(r_2 owner) {
    }

    @Override
    public final void e(r_2 owner) {
    }

    @Override
    public final void g(r_2 owner) {
    }
}
