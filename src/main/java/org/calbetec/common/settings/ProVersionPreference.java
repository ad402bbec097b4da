/*
 * Opens a store page through StoreLinks when clicked, using the row's context.
 */
package org.calbetec.common.settings;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

import utils.StoreLinks;

public final class ProVersionPreference extends Preference {


    public ProVersionPreference(Context context) {
        super(context, null);
    }

    public ProVersionPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProVersionPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
    }

    @Override
    public final void onClick() {
        Context context = getContext();
        // The package comes from a string resource, not from this app's own package as in
        // RatePreference.
        String proPackageName = context.getString(2131886440);
        StoreLinks.openStorePage(context, proPackageName);
    }
}
