/*
 * Maps the two north references to and from localized labels read through the shared app context,
 * so a labeled option list can display them and turn a chosen label back into a constant.
 */
package app.units;

import app.AppContext;
import options.LabeledOption;

import android.content.Context;

import org.calbetec.speedometer.R;

public enum NorthReference implements LabeledOption {
    GEOGRAPHICAL,
    GEOMAGNETIC;

    @Override
    public final String getDisplayName() {
        Context context = AppContext.getContext();
        switch (this) {
            case GEOGRAPHICAL:
                return context.getString(R.string.north_geographical);
            case GEOMAGNETIC:
                return context.getString(R.string.north_magnetic);
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public final Enum fromDisplayName(String displayName) {
        Context context = AppContext.getContext();
        if (displayName.equals(context.getString(R.string.north_geographical))) return GEOGRAPHICAL;
        if (displayName.equals(context.getString(R.string.north_magnetic))) return GEOMAGNETIC;
        // A label matching neither string leaves the current constant in place instead of failing.
        return this;
    }
}
