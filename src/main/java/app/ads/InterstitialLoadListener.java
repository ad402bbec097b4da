/*
 * Receives the result of InterstitialAdManager.loadAd and updates the manager's state. Either
 * result clears isLoading and isLoadPending, so a later loadAd call can start again. On success
 * the ad is stored. If a show was pending, the kind-0 AdEventCallback is attached and the ad is
 * shown at once.
 */
package app.ads;

import android.os.RemoteException;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.internal.ads.ga;

import kotlin.jvm.internal.Intrinsics;

import app.ads.client.K_2;
import app.ads.client.s_2;

public final class InterstitialLoadListener extends AdLoadCallback {
    public final InterstitialAdManager manager;

    public InterstitialLoadListener(InterstitialAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        InterstitialAdManager manager = this.manager;
        // On failure no ad is kept and no retry is started here.
        manager.interstitialAd = null;
        manager.isLoading = false;
        if (manager.isLoadPending) {
            manager.isLoadPending = false;
        }
        String errorMessage = "domain: " + adError.getDomain() + ", code: " + adError.getCode() + ", message: " + adError.getMessage();
        ContinuationListener listener = manager.listener;
        if (listener != null) {
            Intrinsics.checkNotNullParameter(errorMessage, "error");
        }
    }

    @Override
    public final void onAdLoaded(Object obj) {
        InterstitialAd loadedInterstitial = (InterstitialAd) obj;
        Intrinsics.checkNotNullParameter(loadedInterstitial, "loadedInterstitial");
        InterstitialAdManager manager = this.manager;
        manager.interstitialAd = loadedInterstitial;
        manager.isLoading = false;
        // Without a pending request, the ad is only stored and waits for a later show.
        if (manager.isLoadPending) {
            manager.isLoadPending = false;
            // Kind 0 ties the show and dismiss events back to this manager, so showing clears the
            // ad and dismissing loads a new one.
            AdEventCallback callback = new AdEventCallback(manager, 0);
            ga loadedAd = (ga) loadedInterstitial;
            try {
                // Registers the full-screen callback with the loaded ad, if it has a binder.
                K_2 contentCallback = loadedAd.c;
                if (contentCallback != null) {
                    contentCallback.x2(new s_2(callback));
                }
            } catch (RemoteException e) {
                s1.g_2.k("#007 Could not call remote method.", e);
            }
            InterstitialAd interstitialAd = manager.interstitialAd;
            if (interstitialAd != null) {
                interstitialAd.show(manager.activity);
            }
        }
    }
}
