package bindings;

import android.view.View;

/**
 * The views of layout_compass that LayoutCompass drives: the degree label, the compass strip and
 * the root MotionLayout.
 */
public final class CompassBinding {
    public final View azimuthText;
    public final View compass;
    public final View layout;

    public CompassBinding(View azimuthText, View compass, View layout) {
        this.azimuthText = azimuthText;
        this.compass = compass;
        this.layout = layout;
    }
}
