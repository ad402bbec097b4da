package org.calbetec.common;

import android.content.Context;

import app.AppContext;
import options.LabeledOption;

/**
 * The keep-screen-on setting: always, only while a measurement plays, or never.
 */
public enum ScreenOnMode implements LabeledOption {
    ALWAYS_ON,
    PLAYING_ONLY,
    NEVER;

    @Override
    public final String getDisplayName() {
        Context context = AppContext.getContext();
        switch (this) {
            case ALWAYS_ON:
                return context.getString(R.string.keep_screen_always);
            case PLAYING_ONLY:
                return context.getString(R.string.keep_screen_playing);
            default:
                return context.getString(R.string.keep_screen_never);
        }
    }

    /** An unknown label yields the receiver itself, so the current choice is kept. */
    @Override
    public final Enum fromDisplayName(String displayName) {
        for (ScreenOnMode mode : values()) {
            if (mode.getDisplayName().equals(displayName)) return mode;
        }
        return this;
    }
}
