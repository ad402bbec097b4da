/*
 * Robolectric tests for the settings, about, help and test screens. Each test builds its activity
 * with Robolectric and reads started intents in turn through nextStarted. Settings live in the
 * AppSettings singleton, written through its preferences, and the dark-theme tests check that a
 * change makes the screen finish and start itself again. Several views, strings and the settings
 * fragment are looked up by raw resource ids, which must keep matching the app's resources.
 */
package org.calbetec.speedometer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import app.model.gps.Availability;
import app.settings.AppSettings;

import com.google.android.gms.ads.AdLoadCallback;

import org.calbetec.common.activities.ActivityAbout;
import org.calbetec.common.activities.ActivitySettingsCommon;
import org.calbetec.speedometer.R;
import org.calbetec.speedometer.layouts.LayoutMessengerTest;
import org.calbetec.speedometer.test.ActivityTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {
    private final Application application = RuntimeEnvironment.getApplication();

    /**
     * Each call takes the next intent off the shadow's queue, so calls have to follow the order in
     * which activities were started.
     */
    private Intent nextStarted() {
        return shadowOf(application).getNextStartedActivity();
    }

    @Test
    public void settingsShowTheRowsAndRestartOnADarkThemeChange() {
        ActivitySettingsCommon activity = Robolectric.buildActivity(ActivitySettingsCommon.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The settings fragment is found by its container's raw id; a cast failure here means the
        // id no longer points at it.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(2131362140);
        PreferenceFragmentCompat settings = (PreferenceFragmentCompat) fragment;
        Preference darkTheme = settings.findPreference(application.getString(R.string.prefs_dark_theme_key));
        // The rewarded-ad row stands in for the dark theme row while its count lasts.
        assertFalse(darkTheme.isVisible());
        Preference adRow = settings.findPreference("prefs_ad_dark_theme");
        assertTrue(adRow.isVisible());
        // No ad to watch: the row stays. Each watched rewarded ad lowers its count; at 0 the dark
        // theme row is back.
        settings.onPreferenceTreeClick(adRow);
        assertEquals(2, AppSettings.getInstance().getInt("prefs_ad_dark_theme", 2));
        for (int watched = 1; watched <= 2; watched++) {
            // Makes the next ad load succeed, so this click counts one watched ad: the count goes
            // 2 to 1 on the first pass and 1 to 0 on the second.
            AdLoadCallback.fillNextLoad();
            settings.onPreferenceTreeClick(adRow);
            assertEquals(2 - watched, AppSettings.getInstance().getInt("prefs_ad_dark_theme", 2));
        }
        assertFalse(adRow.isVisible());
        assertTrue(darkTheme.isVisible());
        // With no unit chosen, the speed unit row summarises km/h.
        assertEquals(application.getString(R.string.unit_kmh),
                settings.findPreference(application.getString(R.string.prefs_speed_unit_key)).getSummary().toString());

        row(settings, R.string.settings_about).performClick();
        assertEquals(ActivityAbout.class.getName(), nextStarted().getComponent().getClassName());

        // commit writes synchronously, so the screen has already reacted to the dark theme by the
        // next line.
        AppSettings.getInstance().preferences.edit()
                .putBoolean(application.getString(R.string.prefs_dark_theme_key), true).commit();
        assertTrue(activity.isFinishing());
        assertEquals(ActivitySettingsCommon.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * Linear search of the top-level rows by title text; contentEquals compares against a
     * CharSequence title, and null comes back if no row matches.
     */
    private Preference row(PreferenceFragmentCompat settings, int title) {
        for (int i = 0; i < settings.getPreferenceScreen().getPreferenceCount(); i++) {
            Preference row = settings.getPreferenceScreen().getPreference(i);
            if (application.getString(title).contentEquals(row.getTitle())) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void thePrivacyRowShowsTheConsentFormAgainAfterTheStartUpOne() {
        Robolectric.buildActivity(ActivityMain.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        String key = AppSettings.getKey(R.string.prefs_consent_status_key);
        // Starting the main screen leaves the stored consent status at 3.
        assertEquals(3, AppSettings.getInstance().getInt(key, 0));
        // Only the dismissal of a shown form stores the status again.
        AppSettings.getInstance().preferences.edit().putInt(key, 2).commit();
        ActivitySettingsCommon activity = Robolectric.buildActivity(ActivitySettingsCommon.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PreferenceFragmentCompat settings = (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(2131362140);
        row(settings, R.string.settings_privacy).performClick();
        assertEquals(3, AppSettings.getInstance().getInt(key, 0));
    }

    @Test
    public void aboutHelpAndTestScreensShowTheirContent() {
        ActivityAbout about = Robolectric.buildActivity(ActivityAbout.class).setup().get();
        // The about text is a string resource followed by " 1.0".
        assertEquals(application.getString(2131886499) + " 1.0", ((TextView) about.findViewById(2131362495)).getText().toString());
        about.onSendMail(about.findViewById(2131362495));
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The mail intent is wrapped inside the chooser as its EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(application.getString(2131886220), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        ActivityHelp help = Robolectric.buildActivity(ActivityHelp.class).setup().get();
        assertEquals("270\u00b0", help.binding.firstDegreeView.getText().toString());

        ActivityTest test = Robolectric.buildActivity(ActivityTest.class).setup().get();
        // This control of the test screen switches the signal's provider to OFF.
        test.onClick(test.findViewById(2131362304));
        assertEquals(Availability.OFF, test.binding.signal.getProvider().availability);
        // The dialog is only built, so the check is that it sets up without throwing.
        Robolectric.buildActivity(org.calbetec.common.TestDialog.class).setup();
    }

    @Test
    public void theTestScreenRestartsWhenTheDarkThemeChangedWhileItWasPaused() {
        // The theme changes while the activity is paused; it is expected to notice on resume, then
        // finish and restart itself.
        ActivityController<ActivityTest> controller = Robolectric.buildActivity(ActivityTest.class).setup().pause();
        AppSettings.getInstance().preferences.edit()
                .putBoolean(application.getString(R.string.prefs_dark_theme_key), true).commit();
        controller.get().getTheme();
        controller.resume();
        assertTrue(controller.get().isFinishing());
        assertEquals(ActivityTest.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theTestScreensStateButtonsMoveTheMessenger() {
        ActivityTest test = Robolectric.buildActivity(ActivityTest.class).setup().get();
        MotionLayout messenger = (MotionLayout) test.binding.messenger.binding.motionLayout;
        // Each pair is a button id and the messenger state its click should settle in, checked in
        // this order.
        int[][] buttonsAndStates = {{2131362279, R.id.consGPS}, {2131362068, R.id.consLocation}, {2131361862, R.id.consOff}};
        for (int[] buttonAndState : buttonsAndStates) {
            test.onClick(test.findViewById(buttonAndState[0]));
            assertEquals(buttonAndState[1], LayoutMessengerTest.settledState(messenger));
        }
    }
}
