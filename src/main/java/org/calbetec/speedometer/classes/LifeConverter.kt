package org.calbetec.speedometer.classes

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import app.settings.AppSettings
import org.calbetec.speedometer.units.SpeedUnit
import org.calbetec.speedometer.units.getSpeedUnit

/**
 * Holds the selected speed unit and exposes its symbol and title as LiveData for the UI.
 */
class LifeConverter : LifecycleObserver {

    /**
     * Until the first resume, formatting and conversion use SpeedUnit.KMH.
     */
    private var unit: SpeedUnit = SpeedUnit.KMH
    private val speedTextData = MutableLiveData<String>()
    private val unitLabelData = MutableLiveData<String>()

    val unitLabel: LiveData<String> get() = unitLabelData

    val speedText: LiveData<String> get() = speedTextData

    fun formatCount(count: Int): String {
        return ValueFormatter.format(count)
    }

    fun formatSpeed(speed: Double): String {
        return unit.format(speed)
    }

    fun convertSpeed(speed: Float): Float {
        return unit.convert(speed)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // The unit is re-read on every resume, so a unit changed in settings applies when the
        // screen returns.
        unit = getSpeedUnit(AppSettings.instance())
        speedTextData.n(unit.symbol())
        unitLabelData.n(unit.title())
    }

}
