/*
 * Shares a Play Store link to this app. A click builds an ACTION_SEND intent carrying plain text
 * and lets the user pick the receiving app from a system chooser.
 */
package org.calbetec.common.settings;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import androidx.preference.Preference;

import java.util.Arrays;

public final class SharePreference extends Preference {


    public SharePreference(Context context) {
        super(context, null);
    }

    public SharePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SharePreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
    }

    @Override
    public final void onClick() {
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        Context context = getContext();
        // The package name is wrapped in a one-element array to fill the varargs of format, so the
        // single %s receives it.
        sharingIntent.putExtra(Intent.EXTRA_TEXT, String.format(
                "https://play.google.com/store/apps/details?id=%s",
                Arrays.copyOf(new Object[]{context.getApplicationContext().getPackageName()}, 1)));
        sharingIntent.setType("text/plain");
        // A null chooser title leaves the heading to the system.
        context.startActivity(Intent.createChooser(sharingIntent, null));
    }
}
