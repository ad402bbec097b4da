// Stand-in for the Google Mobile Ads SDK's interstitial ad (not served); c holds its callback.
// show reports shown, then dismissed.
package com.google.android.gms.internal.ads;

import android.app.Activity;

import app.ads.client.K_2;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class ga extends InterstitialAd {
    public final K_2 c = new K_2();

    @Override
    public void show(Activity activity) {
        if (c.callback != null) c.callback.show(null);
    }
}
