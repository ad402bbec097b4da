/*
 * Drives LocationServiceOld from the activity's lifecycle according to the current ride state. On
 * resume it resumes the view model, then starts and binds, rebinds, or stops the service. On pause
 * it unbinds. When the connection comes up, onServiceConnected subscribes to the service's four
 * LiveData streams with the activity as owner and then pushes the current state, or READY if none
 * is set. serviceStarted records whether this object started the service, and service is non-null
 * only while bound.
 */
package org.calbetec.speedometer.old_version

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import org.calbetec.speedometer.model.database.entity.TripSummary

/**
 * Links the activity to LocationServiceOld and passes the service's data on to viewModel and
 * locationData. The activity and the view model are handed in by the screen that creates it.
 */
class LocationManager : ServiceConnection, LifecycleObserver {

    private var service: LocationServiceOld? = null

    private var serviceStarted = false

    private lateinit var activity: AppCompatActivity

    private val locationData = MutableLiveData<LocationInfo>()
    private val stateData = MutableLiveData<RideState>()
    private val historyData = MutableLiveData<List<TripSummary>>()
    private lateinit var viewModel: SpeedometerViewModel

    fun getHistory(): LiveData<List<TripSummary>> = historyData
    fun getLocation(): LiveData<LocationInfo> = locationData
    fun getViewModel(): SpeedometerViewModel = viewModel
    fun getState(): LiveData<RideState> = stateData

    /**
     * The activity is used for every start, bind and unbind call, and it owns the observers.
     */
    constructor(activity: AppCompatActivity, viewModel: SpeedometerViewModel) {
        this.activity = activity
        this.viewModel = viewModel
    }

    // Starts, binds, unbinds or stops the location service depending on the ride state
    private fun applyState(resuming: Boolean) {
        // With no state set yet, nothing is started, bound or stopped.
        stateData.value ?: return
        if (resuming) {
            when (stateData.value) {
                RideState.RUNNING, RideState.CANCEL, RideState.WAITING -> {
                    // serviceStarted only records that startAndBind ran. If the connection was since
                    // lost, service is null and only a rebind is needed.
                    if (serviceStarted.not())
                        startAndBind()
                    else if (service == null)
                        bindService()
                }
                RideState.STOPPED -> stopTracking()
                else -> return
            }
        } else {
            when (stateData.value) {
                // A started service keeps running after the last client unbinds, so pausing only
                // cuts the data flow.
                RideState.RUNNING, RideState.WAITING, RideState.STOPPED, RideState.CANCEL -> unbind()
                else -> return
            }
        }
    }


    private fun bindService(){
        val intent = Intent(activity, LocationServiceOld::class.java)
        // Flag 0 leaves out BIND_AUTO_CREATE, so this connects only to a service that is already
        // running.
        activity.bindService(intent, this, 0)
    }

    private fun unbind(){
        service?.run {
            // The observers are removed before unbinding so that the service's LiveData no longer
            // feeds this screen.
            removeObservers(this, activity)
            activity.unbindService(this@LocationManager)
            service = null
        }
    }

    private fun removeObservers(service: LocationServiceOld, owner: AppCompatActivity){
        service.getSpeedData().removeObservers(owner)
        service.getLocationData().removeObservers(owner)
        service.getSatelliteCount().removeObservers(owner)
        service.getRecordData().removeObservers(owner)
    }

    private fun startAndBind() {
        val intent = Intent(activity, LocationServiceOld::class.java)
        ContextCompat.startForegroundService(activity, intent)
        activity.startService(intent)
        // The bind uses flag 0, so it connects only because the start calls above come first.
        activity.bindService(intent, this, 0)
        serviceStarted = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume(){
        viewModel.resume()
        applyState(true)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause(){
        applyState(false)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(){

    }

    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        // The cast holds only when the service runs in the same process and returns its
        // LocalBinder.
        val binder = service as LocationServiceOld.LocalBinder
        this.service = binder.getService()
        observeService(this.service!!, activity)
        // The state is sent after the observers are attached, so their first updates follow that
        // state.
        val state = stateData.value ?: RideState.READY
        this.service?.setState(state)
    }

    override fun onServiceDisconnected(name: ComponentName) {
        // serviceStarted stays true, so the next applyState(true) calls bindService instead of
        // starting the service again.
        this.service = null
    }

    private fun observeService(service: LocationServiceOld, owner: AppCompatActivity){
        // A null speed becomes 0 and a null satellite count becomes 0 before reaching the view
        // model.
        service.getSpeedData().observe(owner, Observer { getViewModel().updateSpeed(it?.toFloat() ?: 0f) })
        service.getLocationData().observe(owner, Observer { locationData.value = it })
        service.getSatelliteCount().observe(owner, Observer { getViewModel().updateSatellites(it ?: 0) })
        service.getRecordData().observe(owner, Observer { getViewModel().updateRecord(it) })
    }

    fun stopTracking(){
        if (serviceStarted) {
            val intent = Intent(activity, LocationServiceOld::class.java)
            // The connection and its observers are dropped before the service is asked to stop.
            unbind()
            activity.stopService(intent)
            // Cleared so that the next resume in a running state starts the service again instead
            // of only binding.
            serviceStarted = false
        }
    }
}
