/*
 * Declares the shared shape of the statistics screen binding. Four text views and a graph layout
 * are fixed at construction, and two nullable models are stored and bound by subclasses through
 * the abstract setters.
 */
package app.databinding.speedometer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.model.gps.LocationOwner;
import app.ui.MainViewModel;
import org.calbetec.speedometer.layouts.vertical_graph.VerticalGraphLayout;
import android.view.LayoutInflater;
import org.calbetec.speedometer.R;

public abstract class SpeedGraphBindingBase extends ViewDataBinding {
    public static final int NO_ID = 0;
    @NonNull
    public final AppCompatTextView durationTextView;
    @NonNull
    public final AppCompatTextView distanceTextView;
    @NonNull
    public final AppCompatTextView maxSpeedTextView;
    @NonNull
    public final AppCompatTextView averageSpeedTextView;
    @NonNull
    public final VerticalGraphLayout graphLayout;
    /**
     * This field is set by bindGraphModel, and it supplies the speed list and the session that the
     * subclass reads.
     */
    @Nullable
    public LocationOwner graphModel;
    /**
     * This field is set by setSettings, and it supplies the unit strings and the speed and
     * distance converter.
     */
    @Nullable
    public MainViewModel settings;
    public SpeedGraphBindingBase(@NonNull View rootView
        , AppCompatTextView distanceTextView, AppCompatTextView maxSpeedTextView, AppCompatTextView averageSpeedTextView, AppCompatTextView durationTextView, VerticalGraphLayout graphLayout) {
        // The 4 is the number of LiveData slots that subclasses may register, slots 0 to 3.
        super(null, rootView, 4);
        this.distanceTextView = distanceTextView;
        this.maxSpeedTextView = maxSpeedTextView;
         this.averageSpeedTextView = averageSpeedTextView;
         this.durationTextView = durationTextView;
        this.graphLayout = graphLayout;
    }

    /** Inflates activity_statistics into the binding of its portrait or landscape file. */
    public static SpeedGraphBindingBase inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.activity_statistics, null, false, null);
    }

    public abstract void setSettings(@Nullable MainViewModel settings);

    public abstract void bindGraphModel(@Nullable LocationOwner graphModel);
}
