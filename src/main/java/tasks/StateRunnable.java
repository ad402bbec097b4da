package tasks;

import android.graphics.drawable.Animatable;

import org.calbetec.speedometer.R;
import org.calbetec.speedometer.views.ButtonPlayPause;
import org.calbetec.speedometer.views.ButtonPlayStop;

import app.model.speed.SpeedData;

/**
 * Runs after a play button's icon animation. Kind 14: while the attached play/pause button stays
 * in PAUSE, its icon animation is played again and this runs again after it. Kind 15: while the
 * play/stop button stays out of PLAY, it shows its ready icon again.
 */
public final class StateRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public StateRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 14:
                ButtonPlayPause playPause = (ButtonPlayPause) target;
                // A detached button stops here, so a closed screen keeps no loop running.
                if (playPause.getState() == SpeedData.PAUSE && playPause.isAttachedToWindow()) {
                    ((Animatable) playPause.getDrawable()).start();
                    // One loop only, also when PAUSE was entered again before this ran.
                    playPause.getLocalHandler().removeCallbacksAndMessages(null);
                    playPause.getLocalHandler().postDelayed(this, playPause.getAnimationDuration());
                }
                break;
            default:
                ButtonPlayStop playStop = (ButtonPlayStop) target;
                if (playStop.getState() != SpeedData.PLAY) {
                    playStop.setImageDrawable(R.drawable.ic_ready);
                }
                break;
        }
    }
}
