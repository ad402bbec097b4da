/*
 * Settings entry that opens the help screen when tapped, using the Activity that ActivityUtils
 * finds for the preference's context.
 */
package org.calbetec.speedometer.classes;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

import org.calbetec.speedometer.activities.ActivityHelp;

import utils.ActivityUtils;

import kotlin.jvm.internal.Intrinsics;

public final class HelpPreference extends Preference {
    @Override
    public final void onClick() {
        Context context = this.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        Activity activity = ActivityUtils.getActivity(context, context);
        // A null Activity means none was found for the context, so the tap is ignored and the help
        // screen is not started.
        if (activity != null) {
            ActivityUtils.openActivity(activity, ActivityHelp.class);
        }
    }

    public HelpPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
    }
}
