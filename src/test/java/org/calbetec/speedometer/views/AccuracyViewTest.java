/*
 * Checks that AccuracyView maps each accuracy level, including the out-of-range -1 and 4, to a
 * paint colour and a target percentage.
 */
package org.calbetec.speedometer.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccuracyViewTest {

    @Test
    public void eachLevelSetsItsColourAndTarget() {
        AccuracyView view = new AccuracyView(Robolectric.buildActivity(AppCompatActivity.class).setup().get(), null);
        int[] levels = {-1, 0, 1, 2, 3, 4};
        int[] colours = {view.errorColor, view.errorColor, view.errorColor, view.progressColor, view.progressColor, view.errorColor};
        // Levels 0 to 3 map to 0, 33, 66 and 100 percent. Levels 0 and 1 use the error colour, and
        // -1 and 4 fall back to 0 with the error colour.
        float[] targets = {0f, 0f, 33f, 66f, 100f, 0f};
        for (int i = 0; i < levels.length; i++) {
            view.setAccuracy(levels[i]);
            // Three seconds of looper time let any animation toward the target finish, and the 0.5
            // tolerance absorbs rounding of the end value.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals("colour of level " + levels[i], colours[i], view.progressPaint.getColor());
            assertEquals("percentage of level " + levels[i], targets[i], view.getPercentage(), 0.5f);
        }
    }
}
