/*
 * Checks that turning off the speed arc on a dial attached to an activity leads to a redraw within
 * 100 ms of main-looper time.
 */
package org.calbetec.speedometer.views;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpeedCircleViewTest {

    @Test
    public void fadingAnArcRedrawsTheDial() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SpeedCircleView dial = new SpeedCircleView(activity, Robolectric.buildAttributeSet().build());
        activity.setContentView(dial);
        // The arcs' springs settle first, so only the fade can redraw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        shadowOf(dial).clearWasInvalidated();
        dial.setEnableSpeed(false);
        // 100 ms is enough for the fade's first frame to invalidate the view, and the test does
        // not wait for the fade to end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(shadowOf(dial).wasInvalidated());
    }
}
