/*
 * Checks how KeepScreenOn sets FLAG_KEEP_SCREEN_ON on an activity window from the stored screen-on
 * mode. ALWAYS_ON and NEVER hold whatever playback calls follow, and with no stored mode the flag
 * follows onPlaybackStarted and onPlaybackStopped. Each case builds a new activity and creates
 * KeepScreenOn after create but before start and resume. The flag can be set beforehand to show
 * that resume replaces it.
 */
package org.calbetec.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import app.settings.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class KeepScreenOnTest {
    private KeepScreenOn keepScreenOn;

    private static boolean screenKeptOn(Activity activity) {
        // Reads the flag bit from the window's current layout params.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    /** Stores the mode (none for null) and resumes a screen whose window has the flag as given. */
    private Activity resume(ScreenOnMode mode, boolean flagBefore) {
        // With null the preference is left unset, so KeepScreenOn works from the PLAYING_ONLY mode
        // passed to it below.
        if (mode != null) {
            AppSettings.getInstance().preferences.edit()
                    .putString(AppSettings.getKey(R.string.prefs_keep_screen_on_key), mode.getDisplayName()).commit();
        }
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).create();
        // Setting the flag first shows that resume clears it for NEVER and for the default mode.
        if (flagBefore) controller.get().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // It is made before start and resume, so those lifecycle steps reach it.
        keepScreenOn = new KeepScreenOn(controller.get(), ScreenOnMode.PLAYING_ONLY);
        controller.start().resume();
        return controller.get();
    }

    @Test
    public void alwaysAndNeverHoldWhetherOrNotPlaying() {
        Activity activity = resume(ScreenOnMode.ALWAYS_ON, false);
        assertTrue(screenKeptOn(activity));
        // Stopping playback does not take ALWAYS_ON away.
        keepScreenOn.onPlaybackStopped();
        assertTrue(screenKeptOn(activity));

        activity = resume(ScreenOnMode.NEVER, true);
        assertFalse(screenKeptOn(activity));
        keepScreenOn.onPlaybackStarted();
        assertFalse(screenKeptOn(activity));
    }

    @Test
    public void byDefaultTheFlagFollowsPlayback() {
        // The flag is preset and nothing is playing, so resume clears it.
        Activity activity = resume(null, true);
        assertFalse(screenKeptOn(activity));
        keepScreenOn.onPlaybackStarted();
        assertTrue(screenKeptOn(activity));
        keepScreenOn.onPlaybackStopped();
        assertFalse(screenKeptOn(activity));
    }
}
