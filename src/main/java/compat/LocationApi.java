/*
 * Calls registerGnssStatusCallback with the permission lint check suppressed; the caller must
 * already hold location permission.
 */
package compat;

import android.annotation.SuppressLint;
import android.location.GnssStatus;
import android.location.LocationManager;

public final class LocationApi {
    private LocationApi() {
    }

    @SuppressLint("MissingPermission")
    public static boolean registerGnssStatusCallback(LocationManager manager, GnssStatus.Callback callback) {
        return manager.registerGnssStatusCallback(callback);
    }
}
