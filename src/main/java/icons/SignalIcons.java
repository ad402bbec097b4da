package icons;

import android.view.View;

/**
 * The views of layout_signal that LayoutSignal switches: the idle icon, the GPS icon with its
 * pulse, and the network icon.
 */
public final class SignalIcons {
    public final View idleIcon;
    public final View gpsIcon;
    public final View gpsPulseIcon;
    public final View networkIcon;

    public SignalIcons(View idleIcon, View gpsIcon, View gpsPulseIcon, View networkIcon) {
        this.idleIcon = idleIcon;
        this.gpsIcon = gpsIcon;
        this.gpsPulseIcon = gpsPulseIcon;
        this.networkIcon = networkIcon;
    }
}
