package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.calbetec.speedometer.layouts.LayoutMessenger;
import org.calbetec.speedometer.layouts.LayoutSignal;

/**
 * The views of activity_test that ActivityTest drives: the root, the status message and the GPS
 * signal icon.
 */
public final class ActivityTestBinding {
    public final ConstraintLayout root;
    public final LayoutMessenger messenger;
    public final LayoutSignal signal;

    public ActivityTestBinding(ConstraintLayout root, LayoutMessenger messenger, LayoutSignal signal) {
        this.root = root;
        this.messenger = messenger;
        this.signal = signal;
    }
}
