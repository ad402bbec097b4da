/*
 * Signal indicator of four icons that shows which location source is giving a fix. setProvider
 * stores the current provider and sets icon visibility: the network icon for an available network
 * provider, the GPS icon with its pulse for gps with 4 or more satellites, and only the idle icon
 * otherwise. The lowAccuracy flag is written by both the gps and network branches, and it lets
 * repeated gps updates with an unchanged state skip rewriting the icons. setMode pulses the GPS
 * icon with an animation that exists only from the first attach to a window, and detaching clears
 * that animation from the icon.
 */
package org.calbetec.speedometer.layouts;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.model.gps.Availability;
import app.model.gps.LocationProvider;

import icons.SignalIcons;

import org.calbetec.speedometer.R;

import kotlin.jvm.internal.Intrinsics;

public final class LayoutSignal extends ConstraintLayout {
    /**
     * Null until the first onAttachedToWindow loads it, and setMode skips the animation while it
     * is null.
     */
    public Animation gpsAnimation;
    /**
     * True after a gps update with fewer than 4 satellites showed the idle icon; the
     * available-network branch sets it back to false.
     */
    public boolean lowAccuracy;
    /**
     * Every reader checks this for null, since setProvider accepts null.
     */
    public LocationProvider provider;
    public final SignalIcons signalViews;

    /**
     * Inflates layout_signal as a child view and binds the four icons. On success the provider
     * starts as a fresh LocationProvider, so getProvider is non-null until setProvider(null) is
     * called.
     */
    public LayoutSignal(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        View root = LayoutInflater.from(getContext()).inflate(R.layout.layout_signal, this, false);
        addView(root);
        // missingId tracks the ID being looked up, so the exception below names the first missing
        // icon.
        int missingId = R.id.gps_icon_idle;
        ImageView idleIcon = ViewBindings.findChildViewById(root, R.id.gps_icon_idle);
        if (idleIcon != null) {
            missingId = R.id.gps_icon_no_fix;
            ImageView gpsIcon = ViewBindings.findChildViewById(root, R.id.gps_icon_no_fix);
            if (gpsIcon != null) {
                missingId = R.id.gps_icon_no_fix_pulse;
                ImageView gpsPulseIcon = ViewBindings.findChildViewById(root, R.id.gps_icon_no_fix_pulse);
                if (gpsPulseIcon != null) {
                    ConstraintLayout constraintLayout = (ConstraintLayout) root;
                    missingId = R.id.network_icon_no_fix;
                    ImageView networkIcon = ViewBindings.findChildViewById(root, R.id.network_icon_no_fix);
                    if (networkIcon != null) {
                        this.signalViews = new SignalIcons(idleIcon, gpsIcon, gpsPulseIcon, networkIcon);
                        this.provider = new LocationProvider();
                        return;
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the constructor then fails, so no half-built
        // view is returned.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Shows only the idle icon. INVISIBLE hides the others but keeps their space, so the icons
     * stay in place.
     */
    public final void resetIcons() {
        SignalIcons signalIcons = this.signalViews;
        ((ImageView) signalIcons.idleIcon).setVisibility(View.VISIBLE);
        ((ImageView) signalIcons.gpsIcon).setVisibility(View.INVISIBLE);
        ((ImageView) signalIcons.gpsPulseIcon).setVisibility(View.INVISIBLE);
        ((ImageView) signalIcons.networkIcon).setVisibility(View.INVISIBLE);
    }

    public final LocationProvider getProvider() {
        return this.provider;
    }

    /**
     * Restarts the loaded animation on the pulse icon on every call while the provider name is
     * gps. Any other provider, a null provider or an animation not yet loaded leaves the icon as
     * it is.
     */
    public final void setMode(Float f) {
        String providerName;
        LocationProvider locationProvider = this.provider;
        if (locationProvider != null) {
            providerName = locationProvider.providerName;
        } else {
            providerName = null;
        }
        if (Intrinsics.areEqual(providerName, "gps")) {
            Animation animation = this.gpsAnimation;
            if (animation != null) {
                ((ImageView) this.signalViews.gpsPulseIcon).startAnimation(animation);
            }
        }
    }

    /**
     * Stores the provider, then picks the icons by its name: network, gps, or anything else
     * including null, which ends in resetIcons.
     */
    public final void setProvider(LocationProvider newProvider) {
        boolean low = true;
        String providerName;
        this.provider = newProvider;
        if (newProvider != null) {
            providerName = newProvider.providerName;
        } else {
            providerName = null;
        }
        boolean isGps = Intrinsics.areEqual(providerName, "gps");
        SignalIcons signalIcons = this.signalViews;
        if (!isGps) {
            LocationProvider locationProvider = this.provider;
            if (Intrinsics.areEqual(locationProvider != null ? locationProvider.providerName : null, "network")) {
                LocationProvider locationProvider2 = this.provider;
                Availability availability = null;
                if (locationProvider2 != null) {
                    availability = locationProvider2.availability;
                }
                // A network provider that is not AVAILABLE falls through to resetIcons and shows
                // only the idle icon.
                if (availability == Availability.AVAILABLE) {
                    ((ImageView) signalIcons.networkIcon).setVisibility(View.VISIBLE);
                    ((ImageView) signalIcons.gpsIcon).setVisibility(View.INVISIBLE);
                    ((ImageView) signalIcons.gpsPulseIcon).setVisibility(View.INVISIBLE);
                    ((ImageView) signalIcons.idleIcon).setVisibility(View.INVISIBLE);
                    // The network icon is not the low GPS state, so the next GPS update redraws
                    // the icons instead of returning early below.
                    this.lowAccuracy = false;
                    return;
                }
            }
            // This path leaves lowAccuracy unchanged.
            resetIcons();
            return;
        }
        // Example: after the network branch, lowAccuracy is false and the GPS icon is hidden, so a
        // gps update with 5 satellites does not return here and goes on to show the GPS icon.
        LocationProvider locationProvider3 = this.provider;
        // Returns early while the low/high state is unchanged and the GPS icon shows as it last
        // set it, so the icons are not rewritten on every update.
        if (locationProvider3 != null && this.lowAccuracy == (locationProvider3.satelliteCount < 4)
                && this.lowAccuracy != (((ImageView) signalIcons.gpsIcon).getVisibility() == View.VISIBLE)) {
            return;
        }
        LocationProvider locationProvider4 = this.provider;
        if (locationProvider4 == null || locationProvider4.satelliteCount >= 4) {
            low = false;
        }
        // Fewer than 4 satellites count as low. Example: 3 shows idle; 4 or more shows the GPS icon
        // and its pulse.
        this.lowAccuracy = low;
        if (low) {
            resetIcons();
            return;
        }
        ((ImageView) signalIcons.gpsIcon).setVisibility(View.VISIBLE);
        ((ImageView) signalIcons.gpsPulseIcon).setVisibility(View.VISIBLE);
        ((ImageView) signalIcons.idleIcon).setVisibility(View.INVISIBLE);
        ((ImageView) signalIcons.networkIcon).setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reloaded on each attach; a fresh Animation object replaces the previous one.
        this.gpsAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_alpha_fast);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Once the superclass has detached, the pulse animation is cleared from its icon.
        // gpsAnimation itself is kept, so setMode can still start it.
        super.onDetachedFromWindow();
        ((ImageView) this.signalViews.gpsPulseIcon).clearAnimation();
    }
}
