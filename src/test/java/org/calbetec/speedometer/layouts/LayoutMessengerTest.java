/*
 * Robolectric tests for the location messenger, a MotionLayout that picks a state from a
 * LocationProvider. stateFor hands the messenger a provider and settledState jumps to the
 * transition's target and draws, since transitions follow the real clock. settledState is public
 * because OtherScreensTest uses it too. The tap test checks that a click opens the system location
 * settings.
 */
package org.calbetec.speedometer.layouts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.motion.widget.MotionLayout;

import app.model.gps.Availability;
import app.model.gps.LocationProvider;

import org.calbetec.speedometer.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LayoutMessengerTest {
    private final Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    /** MotionLayout moves on draw, which this host does not do by itself. */
    private static void draw(MotionLayout layout) {
        // The canvas only gives draw somewhere to paint; three rounds of idle and draw let the
        // state change land.
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            layout.draw(canvas);
        }
    }

    /**
     * The state the messenger moves to for the provider. The transitions MotionLayout makes between
     * two states time by the real clock, so the test skips to where they go.
     */
    private static int stateFor(LayoutMessenger messenger, LocationProvider provider) {
        // The same provider object is changed and passed again, so each result follows only from
        // its current fields.
        messenger.setProvider(provider);
        return settledState((MotionLayout) messenger.binding.motionLayout);
    }

    /** The state that the messenger's inner layout goes to, skipped to and drawn. */
    public static int settledState(MotionLayout inner) {
        // Setting progress to the target position, the end the running transition heads to, skips
        // its timed run.
        inner.setProgress(inner.getTargetPosition());
        draw(inner);
        return inner.getCurrentState();
    }

    @Test
    public void goesToTheStateItsProviderNames() {
        LayoutMessenger messenger = new LayoutMessenger(activity, null);
        activity.setContentView(messenger);
        // Drawn once before any provider so the first assertion starts from a settled layout.
        draw((MotionLayout) messenger.binding.motionLayout);
        LocationProvider provider = new LocationProvider();
        provider.setProvider("gps", Availability.AVAILABLE);
        provider.setSatelliteCount(3);
        // GPS with 3 satellites gives consGPS and a warning label built with that count.
        assertEquals(R.id.consGPS, stateFor(messenger, provider));
        assertEquals(activity.getString(R.string.messenger_gps_warning, 3), ((TextView) messenger.binding.label).getText().toString());

        provider.setSatelliteCount(4);
        // 4 satellites gives consRestart; a temporarily unavailable network gives consLocation, an
        // available one consRestart, passive gives consOff and GPS switched off consLocation.
        assertEquals(R.id.consRestart, stateFor(messenger, provider));
        provider.setProvider("network", Availability.TEMPORARILY_UNAVAILABLE);
        assertEquals(R.id.consLocation, stateFor(messenger, provider));
        provider.setProvider("network", Availability.AVAILABLE);
        assertEquals(R.id.consRestart, stateFor(messenger, provider));
        provider.setProvider("passive", Availability.AVAILABLE);
        assertEquals(R.id.consOff, stateFor(messenger, provider));
        provider.setProvider("gps", Availability.OFF);
        assertEquals(R.id.consLocation, stateFor(messenger, provider));
    }

    @Test
    public void aTapOpensTheLocationSettings() {
        LayoutMessenger messenger = new LayoutMessenger(activity, null);
        // The click goes to the inner motion layout, and the started intent is read from the host
        // activity.
        messenger.binding.motionLayout.performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
