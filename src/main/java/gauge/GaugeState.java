package gauge;

import androidx.dynamicanimation.animation.FloatPropertyCompat;

import app.model.sensor.SensorData;

import org.calbetec.speedometer.views.AccuracyView;

/**
 * The value a spring moves. Kind 0: an AccuracyView's percentage. Kind 1: the angle of the compass
 * needle in SensorData.
 */
public final class GaugeState extends FloatPropertyCompat<Object> {
    public final int kind;

    public GaugeState(int kind) {
        super(kind == 0 ? "percentage" : "angle");
        this.kind = kind;
    }

    @Override
    public final float getValue(Object target) {
        if (kind == 0) return ((AccuracyView) target).getPercentage();
        return ((SensorData) target).currentAngle;
    }

    @Override
    public final void setValue(Object target, float value) {
        if (kind == 0) {
            ((AccuracyView) target).setPercentage(value);
        } else {
            ((SensorData) target).visualiseDirection(value);
        }
    }
}
