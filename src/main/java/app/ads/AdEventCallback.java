/*
 * Routes the full-screen ad events of three kinds of owner through one callback class, picked by
 * the kind field: 0 drives an InterstitialAdManager, 1 drives a rewarded AdLoader, and 2 forwards
 * open and close events to a mediation listener. For the interstitial, showing records the time
 * and drops the used ad, and dismissal or a show failure resumes the waiting ContinuationListener.
 * Dismissal also starts loading the next ad. For the rewarded loader, dismissal or a show failure
 * returns the held AdPreference to NORMAL mode and releases it.
 */
package app.ads;

import K1.A_2;

import android.os.RemoteException;
import android.widget.Toast;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.internal.ads.It;
import com.google.android.gms.internal.ads.Xa;

import androidx.lifecycle.DefaultLifecycleObserver;

import kotlin.jvm.internal.Intrinsics;

import org.calbetec.common.ads.AdPreference;

public final class AdEventCallback extends FullScreenContentCallback {
    /**
     * Selects the branch in every callback. The first constructor takes it from its argument, and
     * the adapter constructor fixes it at 2.
     */
    public final int kind;
    /**
     * The owner the callbacks act on. Its runtime type must match kind, because each branch casts
     * it without a check, so a mismatch throws ClassCastException.
     */
    public final Object target;

    /**
     * The caller chooses kind, so it must pass 0 only with an InterstitialAdManager and 1 only
     * with an AdLoader.
     */
    public AdEventCallback(DefaultLifecycleObserver origin, int kind) {
        this.kind = kind;
        this.target = origin;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        int i = this.kind;
        switch (i) {
            case 0:
                // Stamping the show time and clearing interstitialAd together means the manager no
                // longer holds an ad that has been used, so a fresh one must be loaded.
                Long shownTime = System.currentTimeMillis();
                Object obj = this.target;
                ((InterstitialAdManager) obj).lastShownTime = shownTime;
                ((InterstitialAdManager) obj).interstitialAd = null;
                ContinuationListener listener = ((InterstitialAdManager) obj).listener;
                return;
            case 1:
                AdLoader loader = (AdLoader) this.target;
                loader.getClass();
                AdPreference preference = loader.preference;
                loader.getClass();
                return;
            default:
                It mediationListener = (It) ((u1.j) this.target);
                mediationListener.getClass();
                A_2.c("#008 Must be called on the main UI thread.");
                s1.g_2.d("Adapter called onAdOpened.");
                try {
                    ((Xa) mediationListener.x).p();
                    return;
                } catch (RemoteException e) {
                    s1.g_2.k("#007 Could not call remote method.", e);
                    return;
                }
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        int i = this.kind;
        switch (i) {
            case 0:
                InterstitialAdManager obj = (InterstitialAdManager) this.target;
                // Dismissal clears the ad again and resumes the flow that waited on the
                // interstitial before any reload starts.
                obj.interstitialAd = null;
                ContinuationListener continuationListener = obj.listener;
                if (continuationListener != null) {
                    continuationListener.continueInterstitial();
                }
                // isEnabled is fixed to true by the constructor, so a dismissal always asks for
                // the next load. loadAd itself ignores the call while a load is still running.
                if (obj.isEnabled) {
                    obj.loadAd();
                    return;
                }
                return;
            case 1:
                AdLoader loader = (AdLoader) this.target;
                // With no pending preference, for example on a second dismiss, nothing happens.
                AdPreference adPreference = loader.preference;
                if (adPreference != null) {
                    adPreference.mode = AdMode.NORMAL;
                    adPreference.updateAdVisibility();
                    // Dropping the reference marks the rewarded flow as finished, so a later
                    // failure callback finds null and does not reset it again.
                    loader.preference = null;
                    return;
                }
                return;
            default:
                It mediationListener = (It) ((u1.j) this.target);
                mediationListener.getClass();
                A_2.c("#008 Must be called on the main UI thread.");
                s1.g_2.d("Adapter called onAdClosed.");
                try {
                    ((Xa) mediationListener.x).c();
                    return;
                } catch (RemoteException e) {
                    s1.g_2.k("#007 Could not call remote method.", e);
                    return;
                }
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        int i = this.kind;
        switch (i) {
            case 0:
                // A failed show still resumes the waiting flow, but unlike dismissal it does not
                // start a new load.
                InterstitialAdManager obj = (InterstitialAdManager) this.target;
                obj.interstitialAd = null;
                ContinuationListener continuationListener = obj.listener;
                if (continuationListener != null) {
                    continuationListener.continueInterstitial();
                    return;
                }
                return;
            case 1:
                AdLoader loader = (AdLoader) this.target;
                loader.getClass();
                // For an error with domain X, code 3 and message M, the toast reads "domain: X,
                // code: 3, message: M".
                String errorMessage = "domain: " + adError.getDomain() + ", code: " + adError.getCode() + ", message: " + adError.getMessage();
                Toast.makeText(loader.activity, errorMessage, Toast.LENGTH_SHORT).show();
                if (loader.preference != null) {
                    Intrinsics.checkNotNullParameter(errorMessage, "error");
                    AdPreference adPreference = loader.preference;
                    adPreference.mode = AdMode.NORMAL;
                    adPreference.updateAdVisibility();
                    loader.preference = null;
                    return;
                }
                return;
            // Mediation listeners get no show-failure forwarding.
            default:
                return;
        }
    }

    /**
     * Fixes kind at 2, so every event takes the mediation branch with listener as the target.
     */
    public AdEventCallback(AbstractAdViewAdapter adapter, u1.j listener) {
        kind = 2;
        target = listener;
    }
}
