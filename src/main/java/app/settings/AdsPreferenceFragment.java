/*
 * Settings fragment that builds its screen from two preference resources, hides the list dividers,
 * and handles clicks on ad preferences. A click goes through the host activity, which is cast to
 * SettingsActivity, to an AdLoader that is created the first time it is needed. The first ad
 * preference clicked becomes the loader's owner, is set to LOADING and starts an ad request. A
 * click on a different ad preference after that only resets it to NORMAL. If adHost is null,
 * clicks do nothing.
 */
package app.settings;


import app.ads.AdHost;
import app.ads.AdLoadListener;
import app.ads.AdLoader;
import app.ads.AdMode;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.internal.ads.Zc;

import kotlin.jvm.internal.Intrinsics;

import org.calbetec.common.ads.AdPreference;

public final class AdsPreferenceFragment extends PreferenceFragmentCompat {

    /**
     * Set by the activity that creates this fragment. The click handler casts it to
     * SettingsActivity, so any other AdHost implementation throws ClassCastException.
     */
    public AdHost adHost;

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Both resources are added to the same screen, in this order, so the second one's
        // preferences appear below the first one's.
        addPreferencesFromResource(2132082696);
        addPreferencesFromResource(2132082690);
        // Routes every preference click in the tree to onPreferenceTreeClick below.
        getPreferenceManager().setOnPreferenceTreeClickListener(this);
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {

        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Replace the list dividers with a transparent, zero-height one
        final Drawable drawable = new ColorDrawable(Color.TRANSPARENT);
        setDivider(drawable);
        setDividerHeight(0);
    }

    @Override
    public final boolean onPreferenceTreeClick(Preference preference) {
        Intrinsics.checkNotNullParameter(preference, "preference");
        if (preference instanceof AdPreference) {
            final AdHost host = adHost;
            final AdPreference adPreference = (AdPreference)preference;
            if (host != null) {
                SettingsActivity settingsActivity = (SettingsActivity)host;
                // The loader is kept on the activity rather than on the fragment. Later clicks
                // reuse the same loader and the preference it already claimed.
                if (settingsActivity.adLoader == null) {
                    settingsActivity.adLoader = new AdLoader(settingsActivity);
                }
                final AdLoader adLoader = settingsActivity.adLoader;
                if (adLoader != null) {
                    // Only the first clicked ad preference starts a load; others are reset
                    if (adLoader.preference == null) {
                        adLoader.preference = adPreference;
                        // The preference is marked as loading and its visibility is refreshed
                        // before the request is sent, so the loading state shows right away.
                        adPreference.mode = AdMode.LOADING;
                        adPreference.updateAdVisibility();
                        final AdRequest.Builder requestBuilder = new AdRequest.Builder();
                        final AdRequest request = new AdRequest(requestBuilder);
                        final AdLoadListener listener = new AdLoadListener(adLoader);
                        Zc.a(adLoader.activity, adLoader.adUnitId, request, listener);
                    } else if (!adLoader.preference.equals(adPreference)) {
                        adPreference.mode = AdMode.NORMAL;
                        adPreference.updateAdVisibility();
                    }
                }
            }
        }
        // Returns true for every preference, including ones that are not ads, so each click counts
        // as handled.
        return true;
    }



}
