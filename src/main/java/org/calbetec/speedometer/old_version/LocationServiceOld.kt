/*
 * Runs as a foreground service that owns a lazily created LocationViewModel and hands its LiveData
 * to clients bound in the same process through LocalBinder. onStartCommand builds a notification
 * that opens ActivityMain, enters the foreground, starts the view model, and then rewrites the
 * notification text with each non-null speed, converted to the chosen unit. setState forwards the
 * ride state to the view model, and onDestroy stops it.
 */
package org.calbetec.speedometer.old_version

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.settings.AppSettings
import org.calbetec.speedometer.R
import org.calbetec.speedometer.activities.ActivityMain
import org.calbetec.speedometer.model.database.entity.Trip
import org.calbetec.speedometer.units.SpeedUnit
import org.calbetec.speedometer.units.getSpeedUnit
import java.util.Locale

class LocationServiceOld() : Service() {
    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    private val binder = LocalBinder()

    /**
     * Built on first access with this service as its argument, so any of the LiveData getters
     * below can create it.
     */
    private val viewModelLazy = lazy { LocationViewModel(this) }

    /**
     * Read once when the service is built, so a later change of unit takes effect only when the
     * service is created again.
     */
    private val converter: SpeedUnit = AppSettings.getInstance().getSpeedUnit()

    private var notificationBuilder: NotificationCompat.Builder? = null

    fun getLocationData(): LiveData<LocationInfo> = getViewModel().getLocation()
    fun getSatelliteCount(): LiveData<Int> = getViewModel().getSatellites()
    fun getRecordData(): LiveData<Trip> = getViewModel().getRecord()
    fun getSpeedData(): LiveData<Float> = getViewModel().getSpeed()

    private fun getViewModel() = viewModelLazy.value

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        val pendingIntent: PendingIntent =
            Intent(this, ActivityMain::class.java).let { notificationIntent ->
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                // FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 0
                // before the new one is built.
                PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT)
            }
        notificationBuilder = NotificationCompat.Builder(this, "SpeedometerServiceChannel").apply {
            j(R.drawable.ic_notification)
            g(getString(R.string.app_name))
            f(getString(R.string.speed))
            e(pendingIntent)
            k(null)
        }
        // Notification id 1 is reused in updateNotification, so each speed update replaces this
        // same notification.
        startForeground(1, notificationBuilder?.a())
        getViewModel().start()
        getViewModel().getSpeed().h(Observer<Float> {
            if (it != null){
                updateNotification(it)
            }
        })

        // If the system kills the service, it restarts it and redelivers the last intent, so
        // intent is non-null here.
        return START_REDELIVER_INTENT
    }

    private fun updateNotification(speed: Float) {
        val title = getString(R.string.speed)
        notificationBuilder?.run {
            // The converted speed is cut to a whole number, so 12.9 in the chosen unit shows as
            // 12.
            f(String.format(Locale.getDefault(), "%s: %d %s", title, converter.convert(speed).toInt(), converter.getUnitLabel()))
        }
        startForeground(1, notificationBuilder?.a())
    }

    fun setState(state: RideState){
        getViewModel().setState(state)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called after super, and it would create the view model if nothing had used it yet.
        getViewModel().stop()
    }

    inner class LocalBinder : Binder() {
        fun getService(): LocationServiceOld {
            // Returns this service object itself, which works only for clients in the same
            // process.
            return this@LocationServiceOld
        }
    }
}
