/*
 * Feeds an OrientationTracker one accelerometer event and one magnetic field event built with
 * Robolectric's SensorEventBuilder. It then checks the azimuth, pitch and roll that the tracker
 * publishes through its orientation LiveData, each within 0.1 degree.
 */
package app.model.accuracy;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class OrientationTrackerTest {

    /**
     * Wraps x, y and z as the event values of a new shadow sensor of the given type.
     */
    private static SensorEvent event(int type, float x, float y, float z) {
        return SensorEventBuilder.newBuilder(ShadowSensor.newInstance(type), new float[]{x, y, z}).build();
    }

    @Test
    public void publishesTheAzimuthOfGravityAndMagneticField() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OrientationTracker tracker = new OrientationTracker(activity);
        // Lying flat with magnetic north to its right, the phone's top points west.
        tracker.onSensorChanged(event(Sensor.TYPE_ACCELEROMETER, 0f, 0f, 9.81f));
        tracker.onSensorChanged(event(Sensor.TYPE_MAGNETIC_FIELD, 30f, 0f, -40f));
        OrientationReading reading = tracker.getOrientationData().getValue();
        // Gravity lies wholly on z, so pitch and roll are 0. The horizontal field component lies
        // along +x, so a top pointing west reads as an azimuth of -90 degrees.
        assertEquals(-90f, reading.azimuth, 0.1f);
        assertEquals(0f, reading.pitch, 0.1f);
        assertEquals(0f, reading.roll, 0.1f);
    }
}
