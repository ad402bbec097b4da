/*
 * Opens the store page for this app itself when clicked, passing StoreLinks the package name of
 * the application context.
 */
package org.calbetec.common.settings;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

import utils.StoreLinks;

public final class RatePreference extends Preference {

    public RatePreference(Context context) {
        super(context, null);
    }

    public RatePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatePreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
    }

    @Override
    public final void onClick() {
        Context context = getContext();
        String packageName = context.getApplicationContext().getPackageName();
        StoreLinks.openStorePage(context, packageName);
    }
}
