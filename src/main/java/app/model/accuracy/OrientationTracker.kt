/*
 * Turns accelerometer and magnetometer readings into a heading, pitch and roll, corrected for
 * display rotation, and publishes them through LiveData along with field strength and magnetometer
 * accuracy. Each sensor event overwrites that sensor's cached values, then the orientation is
 * rebuilt from both caches. Lifecycle callbacks load the calibration offsets and north reference
 * on resume and start a timer running PollTask. On pause they stop the timer and unregister any
 * registered listeners. Without a compass feature, resume and pause do nothing.
 */
package app.model.accuracy

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.Surface
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import app.model.gps.PollTask
import app.settings.AppSettings
import app.units.NorthReference
import java.util.Timer
import kotlin.math.abs
import kotlin.math.sqrt
import org.calbetec.speedometer.R

class OrientationTracker(activity: Activity) : SensorEventListener, LifecycleObserver {
    @JvmField val accuracyData = MutableLiveData<Int>()
    val orientationData = MutableLiveData<OrientationReading>()
    val magnitudeData = MutableLiveData<Float>()
    @JvmField val hasCompass: Boolean
    @JvmField val sensorManager: SensorManager
    @JvmField var accelerometer: Sensor? = null
    @JvmField var magnetometer: Sensor? = null
    val displayRotation: Int
    val accelValues = FloatArray(3)
    val magValues = FloatArray(3)
    /**
     * Sized 16 so getRotationMatrix and remapCoordinateSystem fill it as a 4x4 matrix. It is
     * reused on every event rather than allocated.
     */
    val rotationMatrix = FloatArray(16)
    val remappedMatrix = FloatArray(16)
    @JvmField var lastAccelTime = 0L
    @JvmField var accelRegistered = false
    @JvmField var magRegistered = false
    val prefs: AppSettings
    var declinationMode = NorthReference.GEOMAGNETIC
    var pitchOffset = 0f
    var rollOffset = 0f
    @JvmField var lastMagTime = 0L
    var timer: Timer? = null
    var lastMagnitude = 0f
    val angles = FloatArray(3)
    /** PollTask re-registers a sensor whose last event is older than this. */
    @JvmField val staleMillis = 2000L
    /**
     * Timer interval in milliseconds for PollTask; the first run has no delay.
     */
    val period = 1000L

    /**
     * Until both sensors have reported, the other cache still holds zeros, so early readings are
     * built from one real vector.
     */
    override fun onSensorChanged(event: SensorEvent) {
        when (event.sensor.type) {
            Sensor.TYPE_ACCELEROMETER -> {
                System.arraycopy(event.values, 0, accelValues, 0, accelValues.size)
                lastAccelTime = System.currentTimeMillis()
            }
            Sensor.TYPE_MAGNETIC_FIELD -> {
                System.arraycopy(event.values, 0, magValues, 0, magValues.size)
                lastMagTime = System.currentTimeMillis()
                val (ex,ey,ez) = event.values
                val magnitude = sqrt(ex * ex + ey * ey + ez * ez)
                // Publishes only changes above 2. For example, if 45.3 was last published, 46.1 is
                // skipped (change 0.8) and 47.5 is published (change 2.2).
                if (abs(lastMagnitude - magnitude) > 2.0f) {
                    lastMagnitude = magnitude
                    magnitudeData.value = magnitude
                }
            }
            else -> return
        }
        // The rotation matrix is rebuilt from both caches on every accelerometer or magnetometer
        // event.
        SensorManager.getRotationMatrix(rotationMatrix, null, accelValues, magValues)
        // remap axes to match the display rotation
        when (displayRotation) {
            Surface.ROTATION_0 -> SensorManager.remapCoordinateSystem(rotationMatrix,
                    SensorManager.AXIS_X, SensorManager.AXIS_Y, remappedMatrix)
            // For a display turned 90 degrees, device Y becomes screen X and device minus X
            // becomes screen Y. This keeps the angles relative to the screen.
            Surface.ROTATION_90 -> SensorManager.remapCoordinateSystem(rotationMatrix,
                    SensorManager.AXIS_Y, SensorManager.AXIS_MINUS_X, remappedMatrix)
            Surface.ROTATION_180 -> SensorManager.remapCoordinateSystem(rotationMatrix,
                    SensorManager.AXIS_MINUS_X, SensorManager.AXIS_MINUS_Y, remappedMatrix)
            Surface.ROTATION_270 -> SensorManager.remapCoordinateSystem(rotationMatrix,
                    SensorManager.AXIS_MINUS_Y, SensorManager.AXIS_X, remappedMatrix)
            else -> SensorManager.remapCoordinateSystem(rotationMatrix,
                    SensorManager.AXIS_X, SensorManager.AXIS_Y, remappedMatrix)
        }
        // Angles come back in radians: azimuth, pitch, roll.
        SensorManager.getOrientation(remappedMatrix, angles)
        val azimuth = Math.toDegrees(angles[0].toDouble()).toFloat()
        // Offsets are subtracted after the degree conversion. For example, 0.1745 rad is 10
        // degrees, and with pitchOffset 3 it gives 7.
        val pitch = Math.toDegrees(angles[1].toDouble()).toFloat() - pitchOffset
        val roll = Math.toDegrees(angles[2].toDouble()).toFloat() - rollOffset
        // geographical north applies a zero declination offset
        val heading = if (declinationMode == NorthReference.GEOGRAPHICAL) azimuth + 0f else azimuth
        orientationData.value = OrientationReading(heading, pitch, roll)
    }

    /**
     * Accuracy changes from the accelerometer are ignored. Only the magnetometer's accuracy
     * reaches accuracyData.
     */
    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        if (sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
            accuracyData.value = accuracy
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (!hasCompass) return
        prefs.run {
            // A stored offset that is not a float throws ClassCastException. That key is then
            // removed and the offset falls back to 0.
            preferences.let { prefs ->
                pitchOffset = try {
                    prefs.getFloat(AppSettings.getString(R.string.settings_key_compass_offset_pitch), 0f)
                } catch (_: ClassCastException) {
                    prefs.edit().remove(AppSettings.getString(R.string.settings_key_compass_offset_pitch)).apply()
                    0f
                }
                rollOffset = try {
                    prefs.getFloat(AppSettings.getString(R.string.settings_key_compass_offset_roll), 0f)
                } catch (_: ClassCastException) {
                    prefs.edit().remove(AppSettings.getString(R.string.settings_key_compass_offset_roll)).apply()
                    0f
                }
                declinationMode = getEnum(
                        R.string.settings_key_use_magnetic_north,
                        NorthReference.GEOGRAPHICAL
                )
            }
        }
        // A fresh Timer is created on each resume, because onPause cancels the previous one and a
        // cancelled Timer cannot schedule again.
        timer = Timer().also {
            it.schedule(PollTask(this@OrientationTracker, 2), 0, period)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        if (!hasCompass) return
        timer?.run {
            cancel()
            purge()
        }
        timer = null
        // Flags are cleared after unregistering so a later registration starts from a consistent
        // state.
        if (accelRegistered) {
            sensorManager.unregisterListener(this, accelerometer)
            accelRegistered = false
        }
        if (magRegistered) {
            sensorManager.unregisterListener(this, magnetometer)
            magRegistered = false
        }
    }

    init {
        // Both vals are assigned inside inline run and let blocks. hasCompass takes the result of
        // the feature check, which is the block's last expression.
        hasCompass = activity.run {
            getSystemService(Context.SENSOR_SERVICE).let {
                sensorManager = it as SensorManager
            }
            // The rotation is read once at construction, so it stays fixed for the life of this
            // tracker.
            windowManager.defaultDisplay.rotation.let {
                displayRotation = it
            }
            prefs = AppSettings.getInstance()
            packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS)
        }
        // Without a compass, both sensors stay null. getDefaultSensor can also return null on
        // devices that lack the sensor.
        if (hasCompass) {
            sensorManager.apply {
                accelerometer = getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
                magnetometer = getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
            }
        }
        // Starts at 0, matching lastMagnitude, so the first magnetometer reading above 2 is
        // published.
        magnitudeData.value = 0.0f
    }
}
