// Stand-in for the Google Mobile Ads SDK's InterstitialAd (not served). A load fails with no fill
// unless a test called B1.b_2.fillNextLoad(); see ga for the ad it delivers.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.internal.ads.ga;

public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, h1.f_2 request, B1.b_2 callback) {
        B1.b_2.finish(callback, new ga());
    }

    public abstract void show(Activity activity);
}
