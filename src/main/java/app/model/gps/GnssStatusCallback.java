package app.model.gps;

import android.location.GnssStatus;

/** Counts the satellites on API 24 and up, as GpsStatusListener does below it. */
public final class GnssStatusCallback extends GnssStatus.Callback {
    public final LocationProvider owner;

    public GnssStatusCallback(LocationProvider owner) {
        this.owner = owner;
    }

    @Override
    public final void onSatelliteStatusChanged(GnssStatus status) {
        this.owner.setSatelliteCount(status.getSatelliteCount());
    }
}
