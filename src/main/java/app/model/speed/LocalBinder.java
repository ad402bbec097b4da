/*
 * Carries the LocationService object to LocationServiceController's onServiceConnected.
 */
package app.model.speed;

import android.os.Binder;

import org.calbetec.speedometer.model.service.LocationService;

public final class LocalBinder extends Binder {

    public final LocationService service;

    public LocalBinder(LocationService service) {
        this.service = service;
    }
}
