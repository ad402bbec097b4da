/*
 * Creates objects for an ActivityMainCommon as a Function0: kind 0 inflates the layout binding
 * with the activity's LayoutInflater, and every other kind builds a LocationServiceController for
 * the activity.
 */
package app.listeners;

import android.view.LayoutInflater;

import app.databinding.speedometer.AbstractLayoutBinding;
import app.model.speed.LocationServiceController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.calbetec.speedometer.activities.ActivityMainCommon;

public final class ActivityBindingProvider extends Lambda implements Function0 {

    public final int kind;
    public final ActivityMainCommon activity;

    public ActivityBindingProvider(ActivityMainCommon activity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        ActivityMainCommon activity = this.activity;
        // Nothing is cached here, so each invoke returns a fresh binding or controller.
        switch (kind) {
            case 0:
                LayoutInflater layoutInflater = activity.getLayoutInflater();
                AbstractLayoutBinding binding = AbstractLayoutBinding.inflate(layoutInflater);
                // Throws if inflate returned null instead of passing a null binding on.
                Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");

                return binding;
            default:
                return new LocationServiceController(activity);
        }
    }

}
