/*
 * Translates each screen orientation to its localized label and back, reading both strings from
 * the shared app context on every call.
 */
package app.units;

import app.AppContext;
import options.LabeledOption;

import android.content.Context;

import org.calbetec.speedometer.R;

/**
 * The orientation modes offered for the main screen, shown by their localized labels.
 */
public enum ScreenOrientation implements LabeledOption {
    PORTRAIT,
    LANDSCAPE;

    @Override
    public final String getDisplayName() {
        Context context = AppContext.getContext();
        switch (this) {
            case PORTRAIT:
                return context.getString(R.string.orientation_portrait);
            case LANDSCAPE:
                return context.getString(R.string.orientation_landscape);
            default:
                // Only reached if a constant is added without its own case, which then throws.
                throw new IllegalStateException();
        }
    }

    @Override
    public final Enum fromDisplayName(String displayName) {
        Context context = AppContext.getContext();
        // A null label throws NullPointerException here, since equals is called on it.
        if (displayName.equals(context.getString(R.string.orientation_portrait))) return PORTRAIT;
        if (displayName.equals(context.getString(R.string.orientation_landscape))) return LANDSCAPE;
        return this; // fallback to the current value
    }
}
