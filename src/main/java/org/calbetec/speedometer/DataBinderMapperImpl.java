/*
 * Resolves a layout resource and its inflated root view into the matching generated binding
 * object. getDataBinder first translates the resource id through layoutIds into a small internal
 * code. It then picks the binding class by comparing the root view's tag string, which tells a
 * layout's default variant from its landscape variant. Only the default activity_main variant is
 * assembled by hand here: its views are gathered with mapBindings, passed to LayoutBindingImpl,
 * untagged, and the binding is marked dirty and asked to rebind. getDependencies supplies two
 * further mappers for layouts this one does not list.
 */
package org.calbetec.speedometer;

import app.databinding.speedometer.ActivityStatisticsLandBinding;
import app.databinding.speedometer.LayoutBindingImpl;
import app.databinding.speedometer.LayoutHealthBinding;
import app.databinding.speedometer.LayoutSpeedValuesBinding;
import app.databinding.speedometer.MainSpeedometerBinding;
import app.databinding.speedometer.VerticalGraphBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.calbetec.speedometer.layouts.LayoutCompass;
import org.calbetec.speedometer.layouts.LayoutMessenger;
import org.calbetec.speedometer.layouts.LayoutSignal;
import org.calbetec.speedometer.views.ButtonPlayPause;
import org.calbetec.speedometer.views.ButtonPlayStop;
import org.calbetec.speedometer.views.SpeedCircleView;

/**
 * Maps layout resource ids to their bindings. Layouts not listed in layoutIds make getDataBinder return null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Internal codes start at 1 because SparseIntArray.get returns 0 for an unknown key, and the
     * id > 0 test in getDataBinder relies on 0 never being a real code.
     */
    private static final int LAYOUT_ACTIVITYMAIN = 1;
    private static final int LAYOUT_ACTIVITYSTATISTICS = 2;
    private static final int LAYOUT_LAYOUTHEALTH = 3;
    private static final int LAYOUT_LAYOUTSPEEDVALUES = 4;
    public static final SparseIntArray layoutIds = new SparseIntArray(4);

    static {
        layoutIds.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        layoutIds.put(R.layout.activity_statistics, LAYOUT_ACTIVITYSTATISTICS);
        layoutIds.put(R.layout.layout_health, LAYOUT_LAYOUTHEALTH);
        layoutIds.put(R.layout.layout_speed_values, LAYOUT_LAYOUTSPEEDVALUES);
    }

    @Override
    public final ViewDataBinding getDataBinder(Object bindingComponent, View view, int layoutId) {
        // Example: a layout id never put in the static block yields 0, fails the test below and
        // falls through to return null, while activity_statistics yields 2 and reaches its case.
        int id = layoutIds.get(layoutId);
        if (id > 0) {
            // The tag names the resource folder and the layout, such as layout/ or layout-land/,
            // and is what tells the variants of one layout apart.
            Object tag = view.getTag();
            if (tag == null) {
                // A view with no tag is treated as an error, unlike an unlisted layout, which only
                // returns null.
                throw new RuntimeException("view must have a tag");
            }
            switch (id) {
                case LAYOUT_ACTIVITYMAIN: {
                    // Default variant; a view whose class differs from the cast used for its index
                    // below throws ClassCastException.
                    if ("layout/activity_main_0".equals(tag)) {
                        // Collects the layout's 27 views into one array. The indices read below
                        // must match the positions given by LayoutBindingImpl.sViewsWithIds.
                        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 27, null, LayoutBindingImpl.sViewsWithIds);
                        ButtonPlayPause buttonPlayPause = (ButtonPlayPause) bindings[12];
                        ButtonPlayStop buttonPlayStop = (ButtonPlayStop) bindings[13];
                        AppCompatImageView imageView18 = (AppCompatImageView) bindings[18];
                        AppCompatImageView imageView17 = (AppCompatImageView) bindings[17];
                        LayoutCompass layoutCompass = (LayoutCompass) bindings[1];
                        FrameLayout frameLayout = (FrameLayout) bindings[26];
                        AppCompatTextView textView8 = (AppCompatTextView) bindings[8];
                        AppCompatTextView textView23 = (AppCompatTextView) bindings[23];
                        AppCompatTextView textView5 = (AppCompatTextView) bindings[5];
                        DrawerLayout drawerLayout = (DrawerLayout) bindings[0];
                        AppCompatTextView textView24 = (AppCompatTextView) bindings[24];
                        Guideline guideline16 = (Guideline) bindings[16];
                        Guideline guideline15 = (Guideline) bindings[15];
                        AppCompatImageView imageView10 = (AppCompatImageView) bindings[10];
                        LayoutMessenger layoutMessenger = (LayoutMessenger) bindings[2];
                        LayoutSignal layoutSignal = (LayoutSignal) bindings[6];
                        LinearLayoutCompat linearLayout = (LinearLayoutCompat) bindings[20];
                        AppCompatTextView textView21 = (AppCompatTextView) bindings[21];
                        AppCompatTextView textView3 = (AppCompatTextView) bindings[3];
                        AppCompatTextView textView9 = (AppCompatTextView) bindings[9];
                        AppCompatTextView textView22 = (AppCompatTextView) bindings[22];
                        AppCompatTextView textView4 = (AppCompatTextView) bindings[4];
                        MotionLayout motionLayout = (MotionLayout) bindings[14];
                        SpeedCircleView speedCircleView = (SpeedCircleView) bindings[7];
                        View view19 = (View) bindings[19];
                        AppCompatTextView textView25 = (AppCompatTextView) bindings[25];
                        AppCompatTextView textView11 = (AppCompatTextView) bindings[11];
                        // Arguments are positional, and several share the type AppCompatTextView,
                        // so swapping two of them still compiles but binds the wrong view to the
                        // field.
                        LayoutBindingImpl binding = new LayoutBindingImpl(view, buttonPlayPause, buttonPlayStop,
                                layoutCompass, frameLayout, textView8, textView5, drawerLayout, imageView10,
                                layoutMessenger, layoutSignal, textView3, textView9, textView4, motionLayout, null,
                                speedCircleView, view19, textView11);
                        // -1 sets every dirty bit while the views are being set up; it is
                        // overwritten below once setup is done.
                        binding.dirtyFlags = -1L;
                        // Bound views lose their layout tags
                        binding.playPauseButton.setTag(null);
                        binding.playStopButton.setTag(null);
                        binding.compassLayout.setTag(null);
                        binding.speedTextView.setTag(null);
                        binding.distanceTextView.setTag(null);
                        binding.drawerLayout.setTag(null);
                        binding.imageView.setTag(null);
                        binding.messengerLayout.setTag(null);
                        binding.signalLayout.setTag(null);
                        binding.maxSpeedTextView.setTag(null);
                        binding.speedUnitTextView.setTag(null);
                        binding.averageSpeedTextView.setTag(null);
                        binding.speedCircleView.setTag(null);
                        binding.durationTextView.setTag(null);
                        // Stores the binding under a keyed tag on the root view; keyed tags are
                        // separate from the plain tag, so the setTag(null) calls above do not
                        // remove it.
                        view.setTag(2131361976, binding);
                        // The write happens under the binding's own monitor so code that reads
                        // dirtyFlags under the same lock sees it. Example: 4096 is 1L << 12, so
                        // only bit 12 is left set before the rebind is requested.
                        synchronized (binding) {
                            binding.dirtyFlags = 4096L;
                        }
                        // Asks the binding to evaluate its expressions with the flags just set.
                        binding.requestRebind();
                        return binding;
                    }
                    // The landscape variant of the same layout gets a separate binding class that
                    // receives only the root view.
                    if ("layout-land/activity_main_0".equals(tag)) {
                        return new MainSpeedometerBinding(view);
                    }

                    // A tag that names neither variant means the view did not come from a known
                    // activity_main resource; the message includes the tag received.
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                // The landscape tag maps to ActivityStatisticsLandBinding and the default tag to
                // VerticalGraphBinding; the two checks can run in either order because the tags
                // differ.
                case LAYOUT_ACTIVITYSTATISTICS: {
                    if ("layout-land/activity_statistics_0".equals(tag)) {
                        return new ActivityStatisticsLandBinding(view);
                    }
                    if ("layout/activity_statistics_0".equals(tag)) {
                        return new VerticalGraphBinding(view);
                    }

                    throw new IllegalArgumentException("The tag for activity_statistics is invalid. Received: " + tag);
                }
                // This layout and the next have only a default variant, so any other tag throws.
                case LAYOUT_LAYOUTHEALTH: {
                    if ("layout/layout_health_0".equals(tag)) {
                        return new LayoutHealthBinding(view);
                    }

                    throw new IllegalArgumentException("The tag for layout_health is invalid. Received: " + tag);
                }
                case LAYOUT_LAYOUTSPEEDVALUES: {
                    if ("layout/layout_speed_values_0".equals(tag)) {
                        return new LayoutSpeedValuesBinding(view);
                    }

                    throw new IllegalArgumentException("The tag for layout_speed_values is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    /**
     * Builds a new ArrayList on each call, so a caller may change it without affecting later
     * calls.
     */
    @Override
    public final List<DataBinderMapper> getDependencies() {
        return new ArrayList<DataBinderMapper>(Arrays.<DataBinderMapper>asList(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl(),
            new org.calbetec.common.DataBinderMapperImpl()));
    }
}
