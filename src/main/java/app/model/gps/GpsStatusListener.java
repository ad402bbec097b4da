/*
 * Legacy GpsStatus listener that handles only satellite-status events. On each one it refreshes
 * the owner's cached GpsStatus and passes the satellite count to owner.setSatelliteCount, which
 * updates availability and notifies the tracker. Other event types are ignored.
 */
package app.model.gps;

import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.LocationManager;

import java.util.Collection;

public final class GpsStatusListener implements GpsStatus.Listener {
    public final LocationProvider owner;

    public GpsStatusListener(LocationProvider owner) {
        this.owner = owner;
    }

    @Override
    public void onGpsStatusChanged(int event) {
        LocationProvider locationProvider = owner;
        if (event == GpsStatus.GPS_EVENT_SATELLITE_STATUS) {
            LocationManager manager = locationProvider.locationManager;
            // Passing the previous status lets LocationManager fill that object rather than
            // allocate a new one. With no manager the cache becomes null and the count is left
            // unchanged.
            locationProvider.gpsStatus = manager != null ? manager.getGpsStatus(locationProvider.gpsStatus) : null;
            GpsStatus status = locationProvider.gpsStatus;
            if (status != null) {
                Iterable<GpsSatellite> satellites = status.getSatellites();
                int count;
                // A Collection gives its size directly; any other Iterable is counted one element
                // at a time, and an int overflow throws.
                if (satellites instanceof Collection) {
                    count = ((Collection) satellites).size();
                } else {
                    count = 0;
                    for (GpsSatellite satellite : satellites) {
                        if (++count < 0) {
                            throw new ArithmeticException("Count overflow has happened.");
                        }
                    }
                }
                locationProvider.setSatelliteCount(count);
            }
        }
    }
}
