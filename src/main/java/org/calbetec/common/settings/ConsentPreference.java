/*
 * Loads a consent form from Google's User Messaging Platform when the row is clicked. Binding
 * reads a stored consent status from AppSettings and hides the row's view unless that status is
 * one of two values. A click resolves the hosting Activity and creates a ConsentController once,
 * keeping it for later clicks. It then casts a value reached from the activity to
 * ConsentInformation and, when a form is available, loads it with a callback holding the
 * controller, activity and consent information.
 */
package org.calbetec.common.settings;

import app.ads.ConsentFormCallback;
import app.callbacks.ConsentDismissListener;
import app.consent.ConsentController;
import app.settings.AppSettings;

import W1.c_2;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.google.android.gms.ump.ConsentInformation;
import com.google.android.gms.ump.UserMessagingPlatform;

import utils.ActivityUtils;

public final class ConsentPreference extends Preference {
    public ConsentController controller;

    public ConsentPreference(Context context) {
        super(context, null);
        AppSettings.Companion.getInstance();
    }

    public ConsentPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppSettings.Companion.getInstance();
    }

    public ConsentPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        AppSettings.Companion.getInstance();
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        int consentStatus = AppSettings.Companion.getInstance().getInt(AppSettings.getKey(2131886435), 0);
        // Stored values 2 and 3 show the row; any other value, including the default 0 when unset,
        // hides it.
        int visibility = (consentStatus == 2 || consentStatus == 3) ? View.VISIBLE : View.GONE;
        // Only the bound view is hidden; the preference's own visible flag is untouched, so the
        // check is redone on every bind.
        holder.itemView.setVisibility(visibility);
    }

    @Override
    public final void onClick() {
        Context context = getContext();
        Activity activity = ActivityUtils.getActivity(context, context);
        if (activity != null) {
            // Created on the first click that finds an Activity, then reused by later clicks.
            if (controller == null) {
                controller = new ConsentController();
            }
            if (controller != null) {
                ConsentInformation consentInformation = (ConsentInformation) c_2.c(activity).C.a_4();
                // Only load the form when one is available.
                if (consentInformation.c.b.get() != null) {
                    UserMessagingPlatform.loadConsentForm(activity, new ConsentFormCallback(controller, activity, consentInformation),
                            new ConsentDismissListener(10));
                }
            }
        }
    }
}
