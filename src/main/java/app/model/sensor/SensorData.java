package app.model.sensor;

import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;
import androidx.lifecycle.MutableLiveData;

import gauge.GaugeState;

/**
 * The compass needle: needleGauge springs currentAngle towards each new azimuth, and every step is
 * published to azimuth in 0..360 for the compass strip.
 */
public final class SensorData {
    public final MutableLiveData<Float> azimuth = new MutableLiveData<>();
    /** The range of the azimuths OrientationTracker reports. */
    public final float minAngle = -180.0F;
    public final float maxAngle = 180.0F;
    public float currentAngle;
    public final SpringAnimation needleGauge = new SpringAnimation(this, new GaugeState(1));

    public SensorData() {
        SpringForce force = new SpringForce();
        force.setDampingRatio(SpringForce.DAMPING_RATIO_NO_BOUNCY);
        force.setStiffness(SpringForce.STIFFNESS_LOW);
        needleGauge.setSpring(force);
    }

    /**
     * The needle may stand a turn below or above the azimuth range, so that it takes the short way;
     * the published value is the same direction in 0..360. For example, -10 shows as 350.
     */
    public final void visualiseDirection(float angle) {
        currentAngle = angle;
        azimuth.setValue(((angle % 360.0F) + 360.0F) % 360.0F);
    }
}
