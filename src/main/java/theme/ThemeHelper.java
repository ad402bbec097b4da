/*
 * Maps the stored screen orientation setting to the ActivityInfo orientation constant a screen can
 * request. Only LANDSCAPE gives landscape; any other value, including the PORTRAIT default for an
 * unset setting, gives portrait.
 */
package theme;

import android.content.pm.ActivityInfo;

import app.settings.AppSettings;
import app.units.ScreenOrientation;

import org.calbetec.speedometer.R;

public final class ThemeHelper {
    private ThemeHelper() {
    }

    /** The requested orientation for the stored screen orientation setting. */
    public static int themeIndex(AppSettings prefs) {
        ScreenOrientation orientation = prefs.getEnum(R.string.prefs_orientation_key, ScreenOrientation.PORTRAIT);
        return orientation == ScreenOrientation.LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }
}
