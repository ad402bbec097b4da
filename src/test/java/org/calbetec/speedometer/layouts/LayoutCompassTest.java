/*
 * Robolectric tests for the compass layouts, built on a plain AppCompatActivity. One checks the
 * azimuth label and the value handed to the horizontal compass view, one the MotionLayout state
 * chosen by sensor accuracy, and one the rotation of the older dial. Because MotionLayout advances
 * only while drawn, animate idles the looper and draws to an off-screen canvas.
 */
package org.calbetec.speedometer.layouts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.motion.widget.MotionLayout;

import org.calbetec.speedometer.R;
import org.calbetec.speedometer.views.CompassHorizontal;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LayoutCompassTest {
    private final Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    /** MotionLayout moves on draw, which this host does not do by itself; the test's transitions take no time. */
    private static void animate(MotionLayout layout) {
        // A zero duration lets the transition complete within the few frames drawn below.
        layout.setTransitionDuration(0);
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        // Three rounds of idle and draw give the posted work and the transition enough frames to
        // settle.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            layout.draw(canvas);
        }
    }

    @Test
    public void labelsTheAzimuthInWholeDegrees() {
        LayoutCompass layout = new LayoutCompass(activity, null);
        // 359.7 is expected to show as 359°, cut to whole degrees rather than rounded to 360,
        // while the compass view keeps the raw 359.7.
        layout.setAzimuth(359.7f);
        assertEquals("359°", ((TextView) layout.findViewById(R.id.azimuth_text)).getText().toString());
        assertEquals(359.7f, ((CompassHorizontal) layout.findViewById(R.id.compass)).azimuth, 0f);
    }

    @Test
    public void lowAccuracyShowsTheCalibrationStateFromTheFirstReading() {
        LayoutCompass layout = new LayoutCompass(activity, null);
        activity.setContentView(layout);
        MotionLayout inner = (MotionLayout) layout.views.layout;
        // The layout is drawn before the first reading so it starts settled, and any move is
        // caused by setAccuracy.
        animate(inner);
        // Accuracy 0 is expected to move to the end state and 3 back to start.
        layout.setAccuracy(0);
        animate(inner);
        assertEquals(R.id.end, inner.getCurrentState());
        layout.setAccuracy(3);
        animate(inner);
        assertEquals(R.id.start, inner.getCurrentState());
    }

    @Test
    public void theOlderCompassTurnsTowardsTheAzimuth() {
        org.calbetec.speedometer.old_version.LayoutCompass dial = new org.calbetec.speedometer.old_version.LayoutCompass(activity, null);
        activity.setContentView(dial);
        dial.setAzimuth(0.3f);
        // After 40 ms of looper time the dial is expected to have turned fully to 0.3 degrees.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(40));
        assertEquals(0.3f, dial.getRotation(), 0.001f);
    }
}
