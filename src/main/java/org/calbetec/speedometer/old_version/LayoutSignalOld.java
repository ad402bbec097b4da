/*
 * Shows a location-provider icon over a background image and animates between three statuses:
 * enabled, locating and accent. The constructor sets default colours, replaces them with any
 * styled attributes, then inflates the child views and builds four 300 ms animators from those
 * colours. setProvider picks which icon is visible and carries the old icon's scale and tint over
 * to it. setStatus ends any running animators, tints the icon and starts the animators for the
 * move from the old status to the new one. The currentImage field is shared by all of these,
 * because setZoom and the tinting act on whichever icon it holds.
 */
package org.calbetec.speedometer.old_version;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.location.LocationManager;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import org.calbetec.speedometer.R;
import org.calbetec.speedometer.Styleables;

public class LayoutSignalOld extends RelativeLayout implements Animation.AnimationListener {
    // Views
    private ImageView backgroundImage = null;
    private ImageView offImage = null;
    private ImageView wifiImage = null;
    private ImageView gpsImage = null;
    /**
     * The icon that setStatus tints and setZoom scales; initViews starts it as offImage.
     */
    private ImageView currentImage = null;
    private ProgressBar progressBar = null;

    // Data
    private String provider = LocationManager.PASSIVE_PROVIDER;
    /**
     * Starts at 0, so a first call of setStatus(0) returns early and changes nothing.
     */
    private int status = 0;

    // Attrs
    private int accentColor;
    private int activeColor;
    private int inactiveColor;
    /**
     * loadAttributes never reads this one, so it stays at the constructor's white.
     */
    private int secondaryColor;

    // Animations
    private ValueAnimator accentFadeInAnimator = null;
    private ValueAnimator accentFadeOutAnimator = null;
    private ValueAnimator zoomInAnimator = null;
    private ValueAnimator zoomOutAnimator = null;

    public LayoutSignalOld(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Initialize default values
        accentColor = Color.RED;
        activeColor = Color.WHITE;
        inactiveColor = 0xffaaaaaa;
        secondaryColor = Color.WHITE;

        // Attributes must load before initViews, because the animators capture the colour values
        // when they are created.
        loadAttributes(context, attrs);
        initViews(context);
    }

    /**
     * ArgbEvaluator blends each channel from from to to, and every frame sets the result as
     * target's colour filter; target is fixed here, so both accent animators only ever tint the
     * background.
     */
    private ValueAnimator createColorAnimator(ImageView target, int duration, int from, int to) {
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(valueAnimator -> {
            int value = (int) valueAnimator.getAnimatedValue();
            target.setColorFilter(value);
        });
        return animator;
    }

    /**
     * OvershootInterpolator carries the scale past the end value before it settles, so a 0.7 to
     * 1.0 zoom briefly goes above 1.0.
     */
    private ValueAnimator createZoomAnimator(int duration, float from, float to) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(duration);
        animator.setInterpolator(new OvershootInterpolator());
        animator.addUpdateListener(this::applyZoomAnimation);
        return animator;
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.LayoutSignal);
        try {
            // Indices 2, 0 and 1 select entries of Styleables.LayoutSignal; an attribute not set
            // keeps the default given here, and the finally block recycles the array even if a
            // read throws.
            accentColor = a.getColor(2, accentColor);
            activeColor = a.getColor(0, activeColor);
            inactiveColor = a.getColor(1, inactiveColor);
        } finally {
            a.recycle();
        }
    }

    private void initViews(Context context) {
        inflate(context, R.layout.old_layout_signal, this);
        backgroundImage = findViewById(R.id.image_background);
        offImage = findViewById(R.id.image_off);
        // Matches the passive default of provider, which setProvider maps to the off icon.
        currentImage = offImage;
        wifiImage = findViewById(R.id.image_wifi);
        gpsImage = findViewById(R.id.image_gps);
        progressBar = findViewById(R.id.progress_bar);

        accentFadeInAnimator = createColorAnimator(backgroundImage, 300, inactiveColor, accentColor);
        accentFadeOutAnimator = createColorAnimator(backgroundImage, 300, accentColor, inactiveColor);
        zoomInAnimator = createZoomAnimator(300, 0.7f, 1.0f);
        zoomOutAnimator = createZoomAnimator(300, 1.0f, 0.7f);
    }

    private void applyZoomAnimation(ValueAnimator valueAnimator) {
        float value = (float) valueAnimator.getAnimatedValue();
        setZoom(value);
    }

    /**
     * Copies scale and tint so a provider change keeps the current look; while locating, for
     * example, the new icon also starts at 0.7 scale.
     */
    private void setCurrentView(ImageView view) {
        if (currentImage != null) {
            view.setScaleX(currentImage.getScaleX());
            view.setScaleY(currentImage.getScaleY());
            view.setColorFilter(currentImage.getColorFilter());
        }
        currentImage = view;
    }

    /**
     * Only the background and the current icon are scaled; the hidden icons keep their old scale
     * until setCurrentView copies it over.
     */
    private void setZoom(float value) {
        backgroundImage.setScaleY(value);
        backgroundImage.setScaleX(value);
        currentImage.setScaleY(value);
        currentImage.setScaleX(value);
    }

    public void setProvider(String provider) {
        // A null or unchanged provider is ignored, so the visible icon is not reset.
        if (provider == null || this.provider.equals(provider)) {
            return;
        }
        this.provider = provider;

        // All three icons are hidden first so that only the one chosen below becomes visible; any
        // provider other than network or GPS, passive included, shows the off icon.
        wifiImage.setVisibility(INVISIBLE);
        offImage.setVisibility(INVISIBLE);
        gpsImage.setVisibility(INVISIBLE);
        switch (provider) {
            case LocationManager.NETWORK_PROVIDER:
                setCurrentView(wifiImage);
                break;
            case LocationManager.GPS_PROVIDER:
                setCurrentView(gpsImage);
                break;
            default:
                setCurrentView(offImage);
        }
        if (currentImage != null) {
            currentImage.setVisibility(VISIBLE);
        }
    }

    // Status: 0 = enabled, 1 = locating, 2 = accent
    public void setStatus(int status) {
        // Returning early keeps a repeated status from restarting its animations.
        if (status == this.status) {
            return;
        }

        // Ending the running animators jumps them to their final values, so two animators never
        // write to the same view at once.
        if (accentFadeOutAnimator.isRunning()) {
            accentFadeOutAnimator.end();
        }
        if (accentFadeInAnimator.isRunning()) {
            accentFadeInAnimator.end();
        }
        if (zoomOutAnimator.isRunning()) {
            zoomOutAnimator.end();
        }
        if (zoomInAnimator.isRunning()) {
            zoomInAnimator.end();
        }

        // A value outside 0 to 2 matches no case, yet it is still stored below.
        switch (status) {
            case 0:
                currentImage.setColorFilter(activeColor);
                switch (this.status) {
                    case 2:
                        accentFadeOutAnimator.start();
                        break;
                    // Leaving locating hides the spinner and grows the views from 0.7 back to 1.0.
                    case 1:
                        progressBar.setVisibility(INVISIBLE);
                        zoomInAnimator.start();
                        break;
                }
                break;
            case 2:
                currentImage.setColorFilter(secondaryColor);
                // The background is reset to inactive, the colour the accent fade starts from.
                backgroundImage.setColorFilter(inactiveColor);
                switch (this.status) {
                    case 0:
                        accentFadeInAnimator.start();
                        break;
                    case 1:
                        progressBar.setVisibility(INVISIBLE);
                        zoomInAnimator.start();
                        accentFadeInAnimator.start();
                        break;
                }
                break;
            // Locating shrinks the views to 0.7 and shows the spinner; coming from accent also
            // fades the background back to inactive.
            case 1:
                currentImage.setColorFilter(activeColor);
                backgroundImage.setColorFilter(inactiveColor);
                switch (this.status) {
                    case 0:
                        progressBar.setVisibility(VISIBLE);
                        zoomOutAnimator.start();
                        break;
                    case 2:
                        progressBar.setVisibility(VISIBLE);
                        zoomOutAnimator.start();
                        accentFadeOutAnimator.start();
                        break;
                }
                break;
        }
        // Stored only after the switch, because the inner switches read the previous status.
        this.status = status;
    }

    /* Animation listener */
    @Override
    public void onAnimationStart(Animation animation) {
        // Unused
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Unused
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // Unused
    }
}
