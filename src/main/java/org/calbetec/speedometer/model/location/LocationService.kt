/*
 * Foreground service that owns one LocationModel and exposes its LiveData to clients in the same
 * process through LocalBinder. Starting the service posts a notification, starts the model and
 * observes its speed, so the notification text follows the current speed. Destroying the service
 * stops the model. The speed unit is read from settings once, when the service is constructed, so
 * a changed unit applies only after the service is recreated.
 */
package org.calbetec.speedometer.model.location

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
import org.calbetec.speedometer.model.database.trips.Trip
import org.calbetec.speedometer.old_version.RideState
import org.calbetec.speedometer.units.SpeedUnit
import org.calbetec.speedometer.units.getSpeedUnit
import java.util.Locale

class LocationService : Service() {

    private val binder = LocalBinder()
    private var foregroundBuilder: NotificationCompat.Builder? = null
    /**
     * Built on first access, after the service has its context, and then shared by every accessor.
     */
    private val locationModel: LocationModel by lazy {
        LocationModel(this)
    }

    private val speedUnit: SpeedUnit = getSpeedUnit(AppSettings.instance())

    private fun getLocationModel(): LocationModel {
        return locationModel
    }

    fun getGpsStatus(): LiveData<GpsStatus> {
        return getLocationModel().getGpsStatus()
    }

    fun getLastTrip(): LiveData<Trip> {
        return getLocationModel().getLastTrip()
    }

    fun getSpeedData(): LiveData<Float> {
        return getLocationModel().getSpeed()
    }

    fun getRideState(): LiveData<RideState> {
        return getLocationModel().getRideState()
    }

    fun setRideState(rideState: RideState) {
        getLocationModel().setRideState(rideState)
    }

    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    override fun onDestroy() {
        super.onDestroy()
        getLocationModel().stop()
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        val notificationIntent = Intent(this, ActivityMain::class.java)
        // These flags bring an existing ActivityMain to the front when the notification is tapped,
        // rather than stacking a new one.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        val pendingIntent =
            PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT)

        foregroundBuilder = NotificationCompat.Builder(this, "SpeedometerServiceChannel")
        foregroundBuilder?.apply {
            j(R.drawable.ic_notification)
            g(getString(R.string.app_name))
            f(getString(R.string.speed))
            e(pendingIntent)
            k(null)
        }?.also {
            // Notification id 1 is reused in updateNotification, so each update replaces this
            // notification.
            startForeground(1, it.a())
        }

        getLocationModel().start()
        // Each speed value the model emits is passed to updateNotification.
        getLocationModel().getSpeed().h(Observer<Float> { updateNotification(it) })

        // this will restart service if killed by system
        return START_REDELIVER_INTENT
    }

    inner class LocalBinder : Binder() {
        /**
         * Returns the service object itself, which works only for clients in the same process.
         */
        fun getService(): LocationService {
            return this@LocationService
        }
    }

    private fun updateNotification(speed: Float?) {
        val speedLabel = getString(R.string.speed)
        // A null speed leaves the notification unchanged. Example: a converted speed of 12.9 is
        // truncated by toInt and shown as 12.
        speed ?: return
        foregroundBuilder?.f(
            String.format(
                Locale.getDefault(),
                "%s: %d %s",
                speedLabel,
                speedUnit.convert(speed).toInt(),
                speedUnit.symbol()
            )
        )
        startForeground(1, foregroundBuilder?.a())
    }

}
