package viewstate;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import app.model.speed.SpeedData;

/** Shows the measuring state on a view: it blinks while the measurement is paused. */
public final class ViewStateHelper {
    private ViewStateHelper() {
    }

    public static void applyState(View view, SpeedData state) {
        if (state == SpeedData.PAUSE) {
            Animation blink = new AlphaAnimation(1f, 0.2f);
            blink.setDuration(500L);
            blink.setRepeatMode(Animation.REVERSE);
            blink.setRepeatCount(Animation.INFINITE);
            view.startAnimation(blink);
        } else {
            view.clearAnimation();
        }
    }
}
