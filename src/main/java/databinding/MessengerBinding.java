package databinding;

import android.view.View;

/**
 * The views of layout_messenger that LayoutMessenger drives: the background, the location and GPS
 * icons, the root MotionLayout (as root and as motionLayout) and the GPS message label.
 */
public final class MessengerBinding {
    public final View background;
    public final View imageLocation;
    public final View imageGPS;
    public final View root;
    public final View motionLayout;
    public final View label;

    // The last argument is left by the build's merging of classes and is not read.
    public MessengerBinding(View background, View imageLocation, View imageGPS, View root, View label, int unused) {
        this.background = background;
        this.imageLocation = imageLocation;
        this.imageGPS = imageGPS;
        this.root = root;
        this.motionLayout = root;
        this.label = label;
    }
}
