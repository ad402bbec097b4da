/*
 * Checks the settings that are read from shared preferences under Robolectric: the speed unit from
 * SpeedUnitProvider with its conversion and formatting, getEnum's fallback to its default for an
 * unset or unknown value, and ThemeHelper's orientation choice. Values are stored as label strings
 * from the resources, under keys that are also resource strings.
 */
package app.settings;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.pm.ActivityInfo;

import app.model.speed.SpeedUnitProvider;
import app.units.NorthReference;
import app.units.ScreenOrientation;
import app.units.SpeedUnit;

import org.calbetec.speedometer.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import theme.ThemeHelper;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Stores the text of labelId under the text of keyId; commit makes it visible to the next read
     * at once.
     */
    private void store(int keyId, int labelId) {
        AppSettings.getInstance().preferences.edit()
                .putString(context.getString(keyId), context.getString(labelId)).commit();
    }

    @Test
    public void speedUnitFromTheSettingConvertsAndFormats() {
        // With nothing stored, the unit is KMH.
        assertEquals(SpeedUnit.KMH, SpeedUnitProvider.instance.invoke());
        SpeedUnit kmh = (SpeedUnit) SpeedUnitProvider.instance.invoke();
        // 10 m/s × 3.6 = 36 km/h; 1500 m formats as 1.5 km and 50 m as 0.05 km.
        assertEquals(36f, kmh.convertSpeed(10f), 0.001f);
        assertEquals("1.5", kmh.formatDistance(1500.0));
        assertEquals("0.05", kmh.formatDistance(50.0));

        // Storing the mph label switches the unit that the provider returns on its next call.
        store(R.string.prefs_speed_unit_key, R.string.unit_mph);
        SpeedUnit mph = (SpeedUnit) SpeedUnitProvider.instance.invoke();
        assertEquals(SpeedUnit.MPH, mph);
        // 10 m/s × 3600 / 1609.344 ≈ 22.369 mph; 1500 m ≈ 0.932 mi, formatted as 0.9.
        assertEquals(22.369f, mph.convertSpeed(10f), 0.001f);
        assertEquals("0.9", mph.formatDistance(1500.0));
        assertEquals("mph", mph.getUnitName());
    }

    @Test
    public void unsetOrUnknownEnumSettingFallsBackToDefault() {
        AppSettings settings = AppSettings.getInstance();
        assertEquals(NorthReference.GEOGRAPHICAL,
                settings.getEnum(R.string.settings_key_use_magnetic_north, NorthReference.GEOGRAPHICAL));
        // A label that matches no constant gives back the default rather than failing.
        settings.preferences.edit().putString(context.getString(R.string.settings_key_use_magnetic_north), "sideways").commit();
        assertEquals(NorthReference.GEOGRAPHICAL,
                settings.getEnum(R.string.settings_key_use_magnetic_north, NorthReference.GEOGRAPHICAL));
        store(R.string.settings_key_use_magnetic_north, R.string.north_magnetic);
        assertEquals(NorthReference.GEOMAGNETIC,
                settings.getEnum(R.string.settings_key_use_magnetic_north, NorthReference.GEOGRAPHICAL));
    }

    @Test
    public void themeHelperGivesTheStoredOrientation() {
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, ThemeHelper.themeIndex(AppSettings.getInstance()));
        // The landscape label gives the landscape constant, and storing portrait again brings
        // portrait back, so the result follows the latest stored value.
        store(R.string.prefs_orientation_key, R.string.orientation_landscape);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, ThemeHelper.themeIndex(AppSettings.getInstance()));
        store(R.string.prefs_orientation_key, R.string.orientation_portrait);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, ThemeHelper.themeIndex(AppSettings.getInstance()));
    }
}
