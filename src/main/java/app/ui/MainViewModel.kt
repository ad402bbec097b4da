/*
 * Keeps the speed unit chosen in the settings and publishes its speed and distance labels. Each
 * resume of the observed lifecycle rereads the unit, so conversions and labels follow a settings
 * change; before the first resume, converter stays KMH and neither label holds a value.
 */
package app.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import app.settings.AppSettings
import app.units.SpeedUnit
import org.calbetec.speedometer.R

/**
 * Holds the selected speed unit and exposes its speed and distance labels as LiveData for the UI.
 */
class MainViewModel : LifecycleObserver {

    @JvmField
    var converter: SpeedUnit = SpeedUnit.KMH
    @JvmField
    val outputSpeedUnitLiveData = MutableLiveData<String>()
    @JvmField
    val outputDistanceUnitLiveData = MutableLiveData<String>()

    val distanceUnitLabel: LiveData<String> get() = outputDistanceUnitLiveData

    val speedUnitLabel: LiveData<String> get() = outputSpeedUnitLiveData

    companion object {
        // Seconds as hours, minutes and seconds: 3725 gives "01:02:05".
        @JvmStatic
        fun formatDuration(seconds: Int): String {
            // Hours are not wrapped at a day: 90000 seconds gives "25:00:00".
            return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
        }
    }

    fun formatDistance(metres: Double): String {
        return converter.formatDistance(metres)
    }

    fun convertSpeed(speed: Float): Float {
        return converter.convertSpeed(speed)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // An unset or unrecognised stored name falls back to KMH.
        converter = AppSettings.getInstance().getEnum(R.string.prefs_speed_unit_key, SpeedUnit.KMH)
        // The speed label takes the unit's name, while the distance label takes its abbreviation.
        outputSpeedUnitLiveData.value = converter.unitName
        outputDistanceUnitLiveData.value = converter.unitAbbreviation
    }

}
