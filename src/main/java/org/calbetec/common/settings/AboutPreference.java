/*
 * Opens the About screen when the row is clicked. onClick resolves an Activity from the
 * preference's context through ActivityUtils and, only when one is found, opens ActivityAbout.
 * When none is found, the click does nothing.
 */
package org.calbetec.common.settings;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

import org.calbetec.common.activities.ActivityAbout;

import utils.ActivityUtils;

public final class AboutPreference extends Preference {

    public AboutPreference(Context context) {
        super(context, null);
    }

    public AboutPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AboutPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
    }

    @Override
    public final void onClick() {
        Context context = getContext();
        Activity activity = ActivityUtils.getActivity(context, context);
        if (activity != null) {
            ActivityUtils.openActivity(activity, ActivityAbout.class);
        }
    }
}
