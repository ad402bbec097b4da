/*
 * Starts the ads SDK when the main screen is created and places an interstitial ad in front of the
 * statistics screen. onCreate registers an AdInitializer under a lock. It runs the SDK setup only
 * when the manager's flags show that setup has neither started nor finished. openStatistics stores
 * the requested id, then either shows a loaded ad and returns, or opens the statistics right away,
 * starting a load when no ad is ready. continueInterstitial opens the stored id, so the id must be
 * saved before an ad is shown.
 */
package org.calbetec.speedometer.activities;

import app.ads.AdEventCallback;
import app.ads.AdInitializer;
import app.ads.ContinuationListener;
import app.ads.InterstitialAdManager;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.internal.ads.H7;
import com.google.android.gms.internal.ads.Qa;
import com.google.android.gms.internal.ads.an;
import com.google.android.gms.internal.ads.f8;
import com.google.android.gms.internal.ads.ga;

import helpers.ResultCallback;

import app.ads.client.E0_2;
import app.ads.client.F0_2;
import app.ads.client.K_2;
import app.ads.client.r_2;
import app.ads.client.s_2;


import s1.g_2;
import app.AppContext;

/**
 * Main screen
 */
public final class ActivityMain extends ActivityMainCommon implements ContinuationListener {
    /**
     * While this is null, openStatistics opens the statistics without an ad.
     */
    public InterstitialAdManager interstitialAds;
    /**
     * Written by each openStatistics call and read by continueInterstitial; a newer call
     * overwrites the earlier id.
     */
    public long pendingStatisticsId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResultCallback callback = new ResultCallback(this, 10);
        Context context = AppContext.getContext();
        AdInitializer listener = new AdInitializer(callback);
        F0_2 settingManager = F0_2.e();
        // The ads SDK is started once; later callers only register their listener
        startInit: {
            // With c set, the listener is queued and the method returns. With neither c nor d set,
            // c is set, the listener is queued, and control breaks out to run setup. With d set,
            // the listener is notified at once and the method returns.
            synchronized (settingManager.a) {
                if (settingManager.c) {
                    settingManager.b.add(listener);
                } else {
                    if (!settingManager.d) {
                        settingManager.c = true;
                        settingManager.b.add(listener);
                        break startInit;
                    }
                    listener.onInitializationComplete(settingManager.d());
                }
                return;
            }
        }
        // A RemoteException from the first steps is logged, and setup continues with the steps
        // after it.
        synchronized (settingManager.e) {
            try {
                settingManager.c(context);
                settingManager.f.u3(new an(settingManager, 1));
                settingManager.f.N2(new Qa());
            } catch (RemoteException e) {
                g_2.j("MobileAdsSettingManager initialization failed", e);
            }
            H7.a(context);
            // A background executor is used only when both checks in a pair pass, and the first
            // pair is tried before the second; if neither pair passes, setup runs here while the
            // lock is held.
            if ((Boolean) f8.a.s() && (Boolean) r_2.d.c.a(H7.ya)) {
                g_2.d("Initializing on bg thread");
                s1.b_2.a.execute(new E0_2(settingManager, context, 0));
            } else if ((Boolean) f8.b.s() && (Boolean) r_2.d.c.a(H7.ya)) {
                s1.b_2.b.execute(new E0_2(settingManager, context, 1));
            } else {
                g_2.d("Initializing on calling thread");
                settingManager.b(context);
            }
        }
    }

    @Override
    public final void openStatistics(long id) {
        pendingStatisticsId = id;
        InterstitialAdManager interstitialAds = this.interstitialAds;
        if (interstitialAds != null) {
            // An interstitial is shown at most once every three minutes
            showAd: {
                // Example: an ad shown 100 s ago gives 100000 < 180000, so the ad is skipped and
                // the statistics open directly; if no ad was ever shown, the time check is
                // skipped.
                if (interstitialAds.lastShownTime != null) {
                    long currentTimeMillis = System.currentTimeMillis();
                    Long lastShow = interstitialAds.lastShownTime;
                    if (currentTimeMillis - (lastShow != null ? lastShow.longValue() : System.currentTimeMillis()) < 180000) {
                        break showAd;
                    }
                }
                InterstitialAd interstitialAd = interstitialAds.interstitialAd;
                if (interstitialAd != null) {
                    AdEventCallback adCallback = new AdEventCallback(interstitialAds, 0);
                    ga adImpl = (ga) interstitialAd;
                    try {
                        K_2 client = adImpl.c;
                        if (client != null) {
                            client.x2(new s_2(adCallback));
                        }
                    } catch (RemoteException e) {
                        g_2.k("#007 Could not call remote method.", e);
                    }
                    InterstitialAd shownAd = interstitialAds.interstitialAd;
                    if (shownAd != null) {
                        shownAd.show(interstitialAds.activity);
                    }
                    // Returns without opening the statistics; the id saved in pendingStatisticsId
                    // is opened through continueInterstitial instead.
                    return;
                }
                // With no ad ready, a load starts unless one is already running, and this time the
                // statistics open without an ad.
                if (!interstitialAds.isLoading) {
                    interstitialAds.loadAd();
                }
            }
        }
        super.openStatistics(id);
    }

    /**
     * Calls the parent's openStatistics directly, bypassing this class's ad check, so no second ad
     * is shown.
     */
    public final void continueInterstitial() {
        super.openStatistics(pendingStatisticsId);
    }
}
