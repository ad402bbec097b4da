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

/**
 * Base binding for the speedometer layout. View fields are final and set once by the constructor.
 * The four model fields are public and written by the abstract setters, which LayoutBindingImpl
 * pairs with dirty bits.
 */
public abstract class AbstractLayoutBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;
    public final ButtonPlayPause playPauseButton;
    public final ButtonPlayStop playStopButton;
    public final LayoutCompass compassLayout;

    public final FrameLayout frameLayout;
    public final AppCompatTextView speedTextView;
    public final AppCompatTextView unitTextView;
    public final DrawerLayout drawerLayout;
    public final AppCompatTextView headingTextView;
    public final AppCompatTextView accuracyTextView;
    public final AppCompatTextView bearingTextView;
    public final MotionLayout motionLayout;
    public MainViewModel mainViewModel;
    public SensorData sensorModel;
    public LocationServiceController measurementModel;
    public OrientationTracker providerModel;
    public final SpeedCircleView speedCircleView;
    public final AppCompatTextView maxSpeedTextView;

    public final AppCompatImageView imageView;
    public final View secondDividerView;
    public final View dividerView;
    public final LayoutMessenger messengerLayout;
    public final LayoutSignal signalLayout;

    /**
     * Arguments fill fields strictly by position: the nth argument goes to the nth assignment
     * below, whatever the parameter is called. For example, the third argument, named
     * playPauseButton, becomes compassLayout. Callers must pass views in this order.
     */
    public AbstractLayoutBinding(View root,
                                 ButtonPlayPause buttonPlayPause, ButtonPlayStop buttonPlayStop,
                                 LayoutCompass playPauseButton, FrameLayout compassLayout,
                                 AppCompatTextView locationLayout, AppCompatTextView speedTextView,
                                 DrawerLayout unitTextView, AppCompatImageView speedCircleView,
                                 LayoutMessenger maxSpeedTextView, LayoutSignal imageView,
                                 AppCompatTextView secondDividerView, AppCompatTextView dividerView,
                                 AppCompatTextView messengerLayout, MotionLayout signalLayout, View bottomDrawerLayout,SpeedCircleView shevronImageView,View index,AppCompatTextView currentSpeedTextView) {
        // 8 matches the observer ids 0 to 7 that LayoutBindingImpl passes to
        // updateLiveDataRegistration.
        super(null, root, 8);
        this.playPauseButton = buttonPlayPause;
        this.playStopButton = buttonPlayStop;
        this.compassLayout = playPauseButton;
        this.frameLayout = compassLayout;
        this.speedTextView = locationLayout;
        this.unitTextView = speedTextView;
        this.drawerLayout = unitTextView;
        this.imageView = speedCircleView;
        this.messengerLayout = maxSpeedTextView;
        this.signalLayout = imageView;
        this.headingTextView = secondDividerView;
        this.accuracyTextView = dividerView;
        this.bearingTextView = messengerLayout;
        this.motionLayout = signalLayout;
        this.dividerView = bottomDrawerLayout;
        this.speedCircleView = shevronImageView;
        this.secondDividerView = index;
        this.maxSpeedTextView =currentSpeedTextView;
    }

    /**
     * Inflates activity_main into the binding of its portrait or landscape file.
     */
    public static AbstractLayoutBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, 2131558429, null, false, null);
    }

    /**
     * Implementations store the model, set its dirty bit and request a rebind.
     */
    public abstract void setSensorModel(SensorData sensorModel);

    public abstract void setMainViewModel(MainViewModel viewModel);


    public abstract void setProviderModel(OrientationTracker providerModel);

    public abstract void setMeasurementModel(LocationServiceController measurementModel);


}
