package E0;

import app.databinding.speedometer.SpeedGraphBindingBase;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.calbetec.speedometer.activities.ActivityStatistics;

/** Lazy factory of the statistics screen (kind 2): inflates its binding. */
public final class y_2 extends Lambda implements Function0 {
    public final ActivityStatistics activity;
    public final int kind;

    public y_2(ActivityStatistics activity, int kind) {
        super(0);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return SpeedGraphBindingBase.inflate(this.activity.getLayoutInflater());
    }
}
