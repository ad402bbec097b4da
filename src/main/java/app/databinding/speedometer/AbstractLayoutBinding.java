/*
 * Declares the typed view handles and model slots for the speedometer main screen binding, and
 * leaves turning model values into view values to a subclass. The constructor stores each view it
 * is given. inflate goes through the data binding library's inflateInternal, which builds the
 * concrete subclass for the layout. Callers attach models through the four abstract setters, whose
 * implementations fill the matching public fields and schedule a rebind.
 */
package app.databinding.speedometer;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import app.model.accuracy.OrientationTracker;
import app.model.speed.LocationServiceController;

import app.model.sensor.SensorData;
import app.ui.MainViewModel;

import org.calbetec.speedometer.layouts.LayoutCompass;
import org.calbetec.speedometer.layouts.LayoutMessenger;
import org.calbetec.speedometer.layouts.LayoutSignal;
import org.calbetec.speedometer.views.ButtonPlayPause;
import org.calbetec.speedometer.views.ButtonPlayStop;
import org.calbetec.speedometer.views.SpeedCircleView;

public abstract class AbstractLayoutBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Each view field is final and assigned once in the constructor from the inflated hierarchy;
     * the constructor does no null checks.
     */
    public final ButtonPlayPause playPauseButton;
    public final ButtonPlayStop playStopButton;
    public final LayoutCompass compassLayout;

    public final FrameLayout frameLayout;
    public final AppCompatTextView speedTextView;
    public final AppCompatTextView distanceTextView;
    public final DrawerLayout drawerLayout;
    public final AppCompatTextView maxSpeedTextView;
    public final AppCompatTextView speedUnitTextView;
    public final AppCompatTextView averageSpeedTextView;
    public final MotionLayout motionLayout;
    /**
     * The four model fields are not final: the subclass setters overwrite them and executeBindings
     * reads them, and a null model leaves the views that depend on it at zero or null values.
     */
    public MainViewModel mainViewModel;
    public SensorData sensorModel;
    public LocationServiceController measurementModel;
    public OrientationTracker orientationModel;
    public final SpeedCircleView speedCircleView;
    public final AppCompatTextView durationTextView;

    public final AppCompatImageView imageView;
    public final View secondDividerView;
    public final View dividerView;
    public final LayoutMessenger messengerLayout;
    public final LayoutSignal signalLayout;

    public AbstractLayoutBinding(View root,
                                 ButtonPlayPause playPauseButton, ButtonPlayStop playStopButton,
                                 LayoutCompass compassLayout, FrameLayout frameLayout,
                                 AppCompatTextView speedTextView, AppCompatTextView distanceTextView,
                                 DrawerLayout drawerLayout, AppCompatImageView imageView,
                                 LayoutMessenger messengerLayout, LayoutSignal signalLayout,
                                 AppCompatTextView maxSpeedTextView, AppCompatTextView speedUnitTextView,
                                 AppCompatTextView averageSpeedTextView, MotionLayout motionLayout, View dividerView, SpeedCircleView speedCircleView, View secondDividerView, AppCompatTextView durationTextView) {
        // The third argument is the library's local field count; it must cover slots 0 to 7, the
        // eight LiveData slots the subclass registers through updateLiveDataRegistration.
        super(null, root, 8);
        this.playPauseButton = playPauseButton;
        this.playStopButton = playStopButton;
        this.compassLayout = compassLayout;
        this.frameLayout = frameLayout;
        this.speedTextView = speedTextView;
        this.distanceTextView = distanceTextView;
        this.drawerLayout = drawerLayout;
        this.imageView = imageView;
        this.messengerLayout = messengerLayout;
        this.signalLayout = signalLayout;
        this.maxSpeedTextView = maxSpeedTextView;
        this.speedUnitTextView = speedUnitTextView;
        this.averageSpeedTextView = averageSpeedTextView;
        this.motionLayout = motionLayout;
        this.dividerView = dividerView;
        this.speedCircleView = speedCircleView;
        this.secondDividerView = secondDividerView;
        this.durationTextView = durationTextView;
    }

    /**
     * Inflates activity_main into the binding of its portrait or landscape file.
     */
    public static AbstractLayoutBinding inflate(LayoutInflater inflater) {
        // No parent and no binding component are passed, and attachToParent is false, so the
        // caller places getRoot() in its window itself.
        return inflateInternal(inflater, 2131558429, null, false, null);
    }

    /**
     * Each implementation stores the model and marks only that model's dirty bit, so calling one
     * setter redoes only the views that depend on that model.
     */
    public abstract void setSensorModel(SensorData sensorModel);

    public abstract void setMainViewModel(MainViewModel viewModel);


    public abstract void setOrientationModel(OrientationTracker orientationModel);

    public abstract void setMeasurementModel(LocationServiceController measurementModel);


}
