/*
 * Connects an activity to LocationService and republishes the service's speed, trip, ride state
 * and GPS status through its own LiveData, so the activity's observers stay the same across
 * rebinds. Resume starts the service if it is not started yet and binds to it. On connection, the
 * service's LiveData are observed for the activity. Pause stops tracking unless a ride is playing
 * or paused, and destroy always stops it. bound records whether the service was started, and
 * service holds the connected instance until unbind or disconnect.
 */
package org.calbetec.speedometer.model.location

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import org.calbetec.speedometer.model.database.trips.Trip
import org.calbetec.speedometer.old_version.RideState

class ViewModel(
    private val activity: AppCompatActivity
) : LifecycleObserver, ServiceConnection {

    private val speedData = MutableLiveData<Float>()
    private val gpsStatusData = MutableLiveData<GpsStatus>()
    private val tripData = MutableLiveData<Trip?>()
    private val rideStateData = MutableLiveData<RideState>()
    private var service: LocationService? = null
    private var bound = false

    init {
       rideStateData.n(RideState.PREPARATION)
    }

    /**
     * The observers are tied to the activity's lifecycle, so they receive values only while it is
     * started and are removed when it is destroyed.
     */
    private fun attachObservers(service: LocationService?, activity: AppCompatActivity) {
        service?.let {

            it.getSpeedData().observe(activity) {
                speedData.n(it)
            }

            it.getLastTrip().observe(activity) {
                tripData.n(it)
            }

            it.getRideState().observe(activity) {
                rideStateData.n(it)
            }

            it.getGpsStatus().observe(activity) {
                gpsStatusData.n(it)
            }
        }
    }

    private fun detachObservers(service: LocationService?, activity: AppCompatActivity) {
        service?.let {

            // removeObservers drops every observer the activity owns on each LiveData, not only
            // the ones added in attachObservers.
            it.getSpeedData().removeObservers(activity)

            it.getLastTrip().removeObservers(activity)

            it.getRideState().removeObservers(activity)

            it.getGpsStatus().removeObservers(activity)
        }
    }

    private fun bindLocationService() {
        val serviceIntent = Intent(activity.applicationContext, LocationService::class.java)
        if (!bound) {
            activity.applicationContext.startService(serviceIntent)
        }
        // The bind flags are 0, without BIND_AUTO_CREATE, so binding does not create the service,
        // which is why startService runs first when not yet bound.
        activity.applicationContext.bindService(
            serviceIntent,
            this,
            0
        )
        bound = true
    }

    private fun unbindLocationService() {
        // Does nothing until onServiceConnected has stored a service.
        service?.let {
            detachObservers(it, activity)
            activity.applicationContext.unbindService(this)
            service = null
        }
    }

    fun setRideState(rideState: RideState) {
        service?.setRideState(rideState)
    }

    fun getSpeed(): LiveData<Float> {
        return speedData
    }

    fun getRideState(): LiveData<RideState> {
        return rideStateData
    }

    fun getGpsStatus(): LiveData<GpsStatus> {
        return gpsStatusData
    }

    fun getTrip(): LiveData<Trip?> {
        return tripData
    }

    fun stopTracking() {
        if (bound) {
            val serviceIntent = Intent(activity.applicationContext, LocationService::class.java)
            unbindLocationService()
            activity.applicationContext.stopService(serviceIntent)
            // Reset so the next resume starts the service again.
            bound = false
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        bindLocationService()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        stopTracking()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // keep the service running while a ride is in progress
        when (rideStateData.e()) {
            // Example: pausing during PREPARATION stops and unbinds the service, while pausing
            // during PLAY leaves it running and bound.
            RideState.PLAY, RideState.PAUSE -> {
            }
            else -> stopTracking()
        }
    }

    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        this.service = (service as LocationService.LocalBinder).getService()
        this.service?.let { // service connected
            attachObservers(it, activity)
            LocationModel.prepare(activity)
        }
    }

    override fun onServiceDisconnected(name: ComponentName) {
        // Only the reference is dropped; bound stays true and the observers stay attached.
        this.service = null
    }

}
