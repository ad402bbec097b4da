/*
 * A Robolectric test for LayoutSignal, which shows one of several signal icons for a
 * LocationProvider. The same provider object is changed in place and handed on again after each
 * change, and the visible icons are read back as a string of names. setMode is checked by whether
 * the GPS pulse icon holds an animation.
 */
package org.calbetec.speedometer.layouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.model.gps.Availability;
import app.model.gps.LocationProvider;

import icons.SignalIcons;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LayoutSignalTest {
    private final Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    /** The icons that show, by name. */
    private static String shown(LayoutSignal signal) {
        // Names are appended in a fixed order and trimmed, so "gps pulse" means both icons show
        // and "" means none does.
        SignalIcons icons = signal.signalViews;
        String shown = "";
        if (icons.idleIcon.getVisibility() == View.VISIBLE) shown += "idle ";
        if (icons.networkIcon.getVisibility() == View.VISIBLE) shown += "network ";
        if (icons.gpsIcon.getVisibility() == View.VISIBLE) shown += "gps ";
        if (icons.gpsPulseIcon.getVisibility() == View.VISIBLE) shown += "pulse ";
        return shown.trim();
    }

    /** The tracker hands on one provider object, changed in place, as here. */
    @Test
    public void showsTheIconOfTheProviderAndItsSatellites() {
        LayoutSignal signal = new LayoutSignal(activity, null);
        activity.setContentView(signal);
        LocationProvider provider = new LocationProvider();
        provider.setProvider("gps", Availability.AVAILABLE);
        provider.setSatelliteCount(3);
        signal.setProvider(provider);
        // GPS with only 3 satellites is expected to show the idle icon, not the GPS one.
        assertEquals("idle", shown(signal));

        provider.setProvider("network", Availability.AVAILABLE);
        signal.setProvider(provider);
        assertEquals("network", shown(signal));
        // In network mode, setMode starts no pulse animation.
        signal.setMode(1f);
        assertNull(signal.signalViews.gpsPulseIcon.getAnimation());

        // Back on GPS with few satellites, the network icon goes.
        provider.setProvider("gps", Availability.AVAILABLE);
        signal.setProvider(provider);
        assertEquals("idle", shown(signal));

        provider.setSatelliteCount(4);
        signal.setProvider(provider);
        // With 4 satellites both the GPS icon and its pulse show, and setMode then attaches an
        // animation to the pulse.
        assertEquals("gps pulse", shown(signal));
        signal.setMode(1f);
        assertNotNull(signal.signalViews.gpsPulseIcon.getAnimation());

        provider.setProvider("network", Availability.TEMPORARILY_UNAVAILABLE);
        signal.setProvider(provider);
        // A temporarily unavailable network falls back to the idle icon.
        assertEquals("idle", shown(signal));

        // Enough satellites again after the idle or the network icon: the GPS icon comes back.
        provider.setProvider("gps", Availability.AVAILABLE);
        provider.setSatelliteCount(4);
        signal.setProvider(provider);
        assertEquals("gps pulse", shown(signal));
        // Passing through the network icon before returning to GPS with 4 satellites still ends
        // with the GPS icon and pulse.
        provider.setProvider("network", Availability.AVAILABLE);
        signal.setProvider(provider);
        provider.setProvider("gps", Availability.AVAILABLE);
        provider.setSatelliteCount(4);
        signal.setProvider(provider);
        assertEquals("gps pulse", shown(signal));
    }
}
