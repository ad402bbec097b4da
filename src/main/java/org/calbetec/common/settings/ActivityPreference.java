/*
 * Base for settings rows that open an activity on click. A subclass names the class through
 * getActivityClass. The final onClick resolves the hosting Activity from the context and opens
 * that class, ignoring the click when no Activity is found.
 */
package org.calbetec.common.settings;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

import utils.ActivityUtils;

public abstract class ActivityPreference extends Preference {

    public ActivityPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Activity opened when this preference is clicked.
    public abstract Class getActivityClass();

    @Override
    public final void onClick() {
        Context context = getContext();
        Activity activity = ActivityUtils.getActivity(context, context);
        if (activity != null) {
            ActivityUtils.openActivity(activity, getActivityClass());
        }
    }
}
