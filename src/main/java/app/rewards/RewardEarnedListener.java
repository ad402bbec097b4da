/*
 * Handles a rewarded ad's reward by lowering the count on the loader's preference row, saving it
 * and refreshing the row.
 */
package app.rewards;

import app.ads.AdLoader;
import app.settings.AppSettings;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import org.calbetec.common.ads.AdPreference;

/**
 * A rewarded ad's reward: the loader's preference row has one count less, stored under its key.
 */
public final class RewardEarnedListener implements OnUserEarnedRewardListener {
    public final AdLoader loader;

    public RewardEarnedListener(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onUserEarnedReward(RewardItem reward) {
        AdPreference preference = loader.preference;
        // With no preference row on the loader, the reward changes nothing.
        if (preference != null) {
            preference.count--;
            // With a count of 3, 2 is saved under the row's own key; apply writes it
            // asynchronously before the visibility refresh reads the new count.
            AppSettings.getInstance().preferences.edit().putInt(preference.getKey(), preference.count).apply();
            preference.updateAdVisibility();
        }
    }
}
