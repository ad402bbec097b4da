/*
 * Holds the current provider name, availability and satellite count, and pushes the tracker's
 * provider to its providerStatus LiveData whenever these change. requestProvider marks a provider
 * AVAILABLE and, for "gps", registers one satellite callback: GnssStatus on API 24 and later,
 * GpsStatus before that. That callback then feeds setSatelliteCount. unregisterCallbacks removes
 * the callback. locationManager must be set before requestProvider, because a callback created
 * while it is null is stored but never registered.
 */
package app.model.gps;

import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.LocationManager;
import android.os.Build;

import callbacks.TrackerCallback;
import compat.LocationApi;

import kotlin.jvm.internal.Intrinsics;

public final class LocationProvider {

    public LocationManager locationManager;

    /**
     * The defaults are OFF with the "passive" provider name and zero satellites.
     */
    public Availability availability = Availability.OFF;
    public String providerName = "passive";

    public int satelliteCount;

    public TrackerCallback listener;

    public GnssStatus.Callback gnssCallback;

    public GpsStatus gpsStatus;

    public GpsStatusListener gpsListener;

    /**
     * Skipped only when Intrinsics.areEqual matches the names, availability is unchanged and
     * satelliteCount is already 0. If the count was non-zero, providerStatus is notified twice:
     * once from setSatelliteCount and once here.
     */
    public final void setProvider(String providerName, Availability availability) {
        if (!Intrinsics.areEqual(this.providerName, providerName) || this.availability != availability || satelliteCount != 0) {
            this.providerName = providerName;
            this.availability = availability;
            setSatelliteCount(0);
            TrackerCallback current = listener;
            if (current != null) {
                // listener.target must be a LocationTracker; the same cast appears in
                // setSatelliteCount.
                LocationTracker tracker = ((LocationTracker) current.target);
                tracker.providerStatus.setValue(tracker.provider);
            }
        }
    }

    public final void requestProvider(String provider) {
        setProvider(provider, Availability.AVAILABLE);
        // The field was just set to the argument, so this tests whether "gps" was requested.
        if (Intrinsics.areEqual(providerName, "gps")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The null check means repeated requests register the callback only once, until
                // unregisterCallbacks clears the field.
                if (gnssCallback == null) {
                    GnssStatusCallback callback = new GnssStatusCallback(this);
                    gnssCallback = callback;
                    LocationManager manager = locationManager;
                    if (manager != null) {
                        LocationApi.registerGnssStatusCallback(manager, callback);
                    }
                }
            } else if (gpsListener == null) {
                GpsStatusListener listener = new GpsStatusListener(this);
                gpsListener = listener;
                LocationManager manager = locationManager;
                if (manager != null) {
                    manager.addGpsStatusListener(listener);
                }
            }
        }
    }

    public final void setSatelliteCount(int count) {
        if (satelliteCount != count) {
            satelliteCount = count;
            // Example: provider "gps" in TEMPORARILY_UNAVAILABLE with the count going from 0 to 5
            // becomes AVAILABLE before the tracker is notified. A drop back to 0 does not
            // downgrade availability.
            if (Intrinsics.areEqual(providerName, "gps") && count > 0 && availability == Availability.TEMPORARILY_UNAVAILABLE) {
                availability = Availability.AVAILABLE;
            }
            TrackerCallback current = listener;
            if (current != null) {
                LocationTracker tracker = ((LocationTracker) current.target);
                tracker.providerStatus.setValue(tracker.provider);
            }
        }
    }

    public final void unregisterCallbacks() {
        // The same SDK test as requestProvider chooses the branch, so only the callback type
        // created on this SDK is removed. The field is nulled even without a manager, so a later
        // request registers again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            GnssStatus.Callback callback = gnssCallback;
            if (callback != null) {
                if (locationManager != null) {
                    locationManager.unregisterGnssStatusCallback(callback);
                }
                gnssCallback = null;
            }
        } else {
            GpsStatusListener statusListener = gpsListener;
            if (statusListener != null) {
                if (locationManager != null) {
                    locationManager.removeGpsStatusListener(statusListener);
                }
                gpsListener = null;
            }
        }
    }
}
