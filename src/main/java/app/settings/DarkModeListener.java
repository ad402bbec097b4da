/*
 * Listens for shared-preference changes to a single key. When that key changes, it compares the
 * activity's recorded darkThemeEnabled flag with the stored boolean. If they differ, it finishes
 * the activity and relaunches the same class with custom transition animations.
 */
package app.settings;

import android.content.Intent;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

import org.calbetec.common.activities.ActivityTheme;

import app.settings.AppSettings;
import org.calbetec.speedometer.R;

/**
 * Restarts the activity when the dark mode preference no longer matches the theme it was created with.
 */
public final class DarkModeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final String keyDarkMode;
    public final ActivityTheme activity;

    public DarkModeListener(String keyDarkMode, ActivityTheme activity) {
        this.keyDarkMode = keyDarkMode;
        this.activity = activity;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        String darkModeKey = this.keyDarkMode;
        Intrinsics.checkNotNullParameter(darkModeKey, "$keyDarkMode");
        ActivityTheme activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // areEqual accepts a null key, which simply does not match, so changes to other keys are
        // ignored.
        if (Intrinsics.areEqual(key, darkModeKey)) {
            boolean darkThemeEnabled = activity.darkThemeEnabled;
            AppSettings themePrefs = activity.getThemePrefs();
            Intrinsics.checkNotNullParameter(themePrefs, "<this>");
            // Reads the value from the activity's theme preferences, not from the
            // sharedPreferences argument. A missing value counts as false, which means the dark
            // theme is off.
            if (darkThemeEnabled != themePrefs.getBoolean(2131886411, false)) {
                // finish runs first, then a fresh instance of the same class is started. The
                // restart animation is set last.
                activity.finish();
                activity.startActivity(new Intent(activity, activity.getClass()));
                activity.overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit_restart);
            }
        }
    }
}
