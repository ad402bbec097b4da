// Stand-in for the Google Mobile Ads SDK's RewardedAd (not served): a load fails with no fill unless
// a test called AdLoadCallback.fillNextLoad(); c.w is the FullScreenContentCallback; b shows the ad:
// shown, the reward, dismissed.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;

import app.ads.client.s_2;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class Zc {
    public final s_2 c = new s_2(null);

    public static void a(Context context, String adUnitId, AdRequest request, AdLoadCallback callback) {
        AdLoadCallback.finish(callback, new Zc());
    }

    public void b(Activity activity, OnUserEarnedRewardListener listener) {
        c.show(() -> listener.onUserEarnedReward(new RewardItem()));
    }
}
