/*
 * Loads a trip by id from the trip database and keeps it as the current trip for deletion. It
 * publishes the trip and its summaries to LiveData 600 ms later, through a Handler on the calling
 * thread.
 */
package org.calbetec.speedometer.model.location

import android.os.Handler
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import org.calbetec.speedometer.model.database.trips.Trip
import org.calbetec.speedometer.model.database.trips.TripDatabase
import org.calbetec.speedometer.model.database.trips.TripSummary

class StatisticsViewModel : LifecycleObserver {

    private var currentTrip: Trip? = null
    private val tripData = MutableLiveData<Trip>()
    private val summariesData = MutableLiveData<List<TripSummary>>()
    private val tripDatabase: TripDatabase = TripDatabase.instance()

    /**
     * Does nothing before a trip has loaded. After deleting, currentTrip and the published
     * LiveData stay as they were.
     */
    fun deleteCurrentTrip() {
        currentTrip?.let {
            tripDatabase.deleteTrip(it)
        }
    }

    fun getSummaries(): LiveData<List<TripSummary>> {
        return summariesData
    }

    fun getTrip(): LiveData<Trip> {
        return tripData
    }

    fun loadTrip(tripId: Long) {
        // An unknown id returns early and keeps the previous current trip.
        val trip: Trip = tripDatabase.getTrip(tripId) ?: return
        currentTrip = trip
        // publish the loaded trip after a short delay
        Handler().postDelayed({
            try {
                tripData.k(trip)
                summariesData.k(tripDatabase.getSummaries(trip))
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }, 600)
    }

}
