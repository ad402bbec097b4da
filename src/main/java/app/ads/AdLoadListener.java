/*
 * Handles the result of a rewarded ad load for an AdLoader. A failure shows the error as a toast
 * and returns any waiting AdPreference to NORMAL mode. A success shows the ad at once, but only
 * while the activity is resumed, with a kind-1 AdEventCallback and a RewardEarnedListener
 * attached.
 */
package app.ads;

import android.widget.Toast;

import app.rewards.RewardEarnedListener;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.internal.ads.Zc;

import kotlin.jvm.internal.Intrinsics;

import org.calbetec.common.ads.AdPreference;

public final class AdLoadListener extends AdLoadCallback {
    public final AdLoader manager;

    public AdLoadListener(AdLoader manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        AdLoader manager = this.manager;
        manager.getClass();
        String errorMessage = "domain: " + error.getDomain() + ", code: " + error.getCode() + ", message: " + error.getMessage();
        Toast.makeText(manager.activity, errorMessage, Toast.LENGTH_SHORT).show();

        // Resetting and nulling the preference matches the show-failure path in AdEventCallback,
        // so either failure leaves the UI in NORMAL mode.
        if (manager.preference != null) {
            Intrinsics.checkNotNullParameter(errorMessage, "error");
            AdPreference adPreference = manager.preference;
            adPreference.mode = AdMode.NORMAL;
            adPreference.updateAdVisibility();
            manager.preference = null;
        }
    }

    @Override
    public final void onAdLoaded(Object obj) {
        Zc loadedRewardedAd = (Zc) obj;
        Intrinsics.checkNotNullParameter(loadedRewardedAd, "loadedRewardedAd");
        AdLoader manager = this.manager;
        // ready is false between onPause and onResume, so an ad that loads while the activity is
        // in the background is dropped, not shown.
        if (manager.ready) {
            loadedRewardedAd.c.w = new AdEventCallback(manager, 1);
            loadedRewardedAd.b(manager.activity, new RewardEarnedListener(manager));
        }
    }
}
