/*
 * Checks the icon each play button shows as SpeedData states are set in turn, reading the drawable
 * resource each icon was created from. Each button changes its icon only on certain transitions.
 * The sequences therefore include states that must leave the icon untouched.
 */
package org.calbetec.speedometer.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.model.speed.SpeedData;

import org.calbetec.speedometer.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayButtonsTest {
    private final Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    /**
     * Returns the resource id the button's current drawable was created from, through its
     * Robolectric shadow.
     */
    private static int icon(ImageView button) {
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playPauseChangesIconOnlyIntoAndOutOfPause() {
        ButtonPlayPause button = new ButtonPlayPause(activity, null);
        assertEquals(R.drawable.ic_play, icon(button));
        // READY and then PAUSE keep the initial play icon. Only PLAY switches to pause, FINISH
        // keeps pause, and a later PAUSE switches back to play.
        button.setState(SpeedData.READY);
        button.setState(SpeedData.PAUSE);
        assertEquals(R.drawable.ic_play, icon(button));
        button.setState(SpeedData.PLAY);
        assertEquals(R.drawable.ic_pause, icon(button));
        button.setState(SpeedData.FINISH);
        assertEquals(R.drawable.ic_pause, icon(button));
        button.setState(SpeedData.PAUSE);
        assertEquals(R.drawable.ic_play, icon(button));
    }

    @Test
    public void playStopChangesIconOnlyIntoAndOutOfPlay() {
        ButtonPlayStop button = new ButtonPlayStop(activity, null);
        assertEquals(R.drawable.ic_ready, icon(button));
        // FINISH before any PLAY keeps ic_ready. PLAY gives ic_to_play, PAUSE keeps it, and FINISH
        // after that gives ic_to_stop.
        button.setState(SpeedData.FINISH);
        assertEquals(R.drawable.ic_ready, icon(button));
        button.setState(SpeedData.PLAY);
        assertEquals(R.drawable.ic_to_play, icon(button));
        button.setState(SpeedData.PAUSE);
        assertEquals(R.drawable.ic_to_play, icon(button));
        button.setState(SpeedData.FINISH);
        assertEquals(R.drawable.ic_to_stop, icon(button));
    }
}
