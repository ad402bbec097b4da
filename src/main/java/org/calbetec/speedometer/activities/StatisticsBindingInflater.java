/*
 * A no-argument function that inflates the statistics screen's binding from the activity's
 * LayoutInflater. Each invoke inflates a new binding, and kind is stored but never read.
 */
package org.calbetec.speedometer.activities;

import app.databinding.speedometer.SpeedGraphBindingBase;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Lazy factory of the statistics screen (kind 2): inflates its binding. */
public final class StatisticsBindingInflater extends Lambda implements Function0 {
    public final ActivityStatistics activity;
    public final int kind;

    public StatisticsBindingInflater(ActivityStatistics activity, int kind) {
        super(0);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return SpeedGraphBindingBase.inflate(this.activity.getLayoutInflater());
    }
}
