// Stand-in for the Google Mobile Ads SDK's InterstitialAd (not served). A load fails with no fill
// unless a test called AdLoadCallback.fillNextLoad(); see ga for the ad it delivers.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.internal.ads.ga;

public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, AdLoadCallback callback) {
        AdLoadCallback.finish(callback, new ga());
    }

    public abstract void show(Activity activity);
}
