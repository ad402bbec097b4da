/*
 * Reacts to finished transitions of the LayoutMessenger held in target. When its MotionLayout
 * settles on consLocation or consGPS, the animated drawable of the matching icon is started. Other
 * end states do nothing, the other three callbacks are empty, and kind is never read.
 */
package listeners;

import android.graphics.drawable.Animatable;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.motion.widget.MotionLayout;

import org.calbetec.speedometer.R;
import org.calbetec.speedometer.layouts.LayoutMessenger;

/**
 * Kind 16: when the messenger's MotionLayout reaches consLocation or consGPS, the icon that state
 * shows plays its animation (it keeps looping while the provider is AVAILABLE).
 */
public final class MessengerTransitionListener implements MotionLayout.TransitionListener {
    public final int kind;
    public final Object target;

    public MessengerTransitionListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onTransitionCompleted(MotionLayout motionLayout, int currentId) {
        LayoutMessenger messenger = (LayoutMessenger) target;
        View icon = null;
        if (currentId == R.id.consLocation) {
            icon = messenger.binding.imageLocation;
        } else if (currentId == R.id.consGPS) {
            icon = messenger.binding.imageGPS;
        }
        // Any other end state leaves icon null, so nothing starts. The icon's drawable must
        // implement Animatable, or the cast throws.
        if (icon != null) {
            ((Animatable) ((ImageView) icon).getDrawable()).start();
        }
    }

    @Override
    public final void onTransitionStarted(MotionLayout motionLayout, int startId, int endId) {
    }

    @Override
    public final void onTransitionChange(MotionLayout motionLayout, int startId, int endId, float progress) {
    }

    @Override
    public final void onTransitionTrigger(MotionLayout motionLayout, int triggerId, boolean positive, float progress) {
    }
}
