package org.calbetec.speedometer.layouts;

import bindings.CompassBinding;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;

import java.util.Arrays;
import java.util.Locale;

import org.calbetec.speedometer.R;
import org.calbetec.speedometer.views.CompassHorizontal;

import kotlin.jvm.internal.Intrinsics;

public final class LayoutCompass extends MotionLayout {
    public boolean lowAccuracy;
    public final CompassBinding views;

    public LayoutCompass(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        // The layout is inflated detached and then added, so this view becomes its parent exactly
        // once.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.layout_compass, this, false);
        addView(root);
        // missingId always holds the ID being looked up, so the exception below names the first
        // view that is missing.
        int missingId = R.id.azimuth_text;
        AppCompatTextView azimuthText = ViewBindings.findChildViewById(root, R.id.azimuth_text);
        if (azimuthText != null) {
            missingId = R.id.azimuth_text_background;
            AppCompatImageView azimuthTextBackground = ViewBindings.findChildViewById(root, R.id.azimuth_text_background);
            if (azimuthTextBackground != null) {
                missingId = R.id.compass;
                CompassHorizontal compass = ViewBindings.findChildViewById(root, R.id.compass);
                if (compass != null) {
                    missingId = R.id.front_circle;
                    AppCompatImageView frontCircle = ViewBindings.findChildViewById(root, R.id.front_circle);
                    if (frontCircle != null) {
                        MotionLayout motionLayout = (MotionLayout) root;
                        this.views = new CompassBinding(azimuthText, compass, motionLayout);
                        // Starts false like the layout's start state, so only the first reading of
                        // 1 or less triggers a transition; higher readings leave the layout as it is.
                        this.lowAccuracy = false;
                        return;
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // Toggles the motion state whenever the reported accuracy crosses the low threshold.
    public final void setAccuracy(int accuracy) {
        boolean current = this.lowAccuracy;
        // Acts only when the accuracy crosses the threshold. Example: readings 3, 3, 1 give one
        // transition, to end on the 1; a following 2 goes back to start.
        if (current != (accuracy <= 1)) {
            this.lowAccuracy = !current;
            ((MotionLayout) this.views.layout).transitionToState(this.lowAccuracy ? R.id.end : R.id.start);
        }
    }

    /**
     * The label truncates toward zero, so 359.7 shows as 359° while the compass gets the exact
     * value.
     */
    public final void setAzimuth(float f) {
        CompassBinding compassBinding = this.views;
        ((CompassHorizontal) compassBinding.compass).setAzimuth(f);
        ((AppCompatTextView) compassBinding.azimuthText).setText(String.format(Locale.getDefault(), "%d°", Arrays.copyOf(new Object[]{Integer.valueOf((int) f)}, 1)));
    }
}
