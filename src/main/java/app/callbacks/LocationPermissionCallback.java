package app.callbacks;

import androidx.activity.result.ActivityResultCallback;

import app.model.speed.LocationServiceController;

import java.util.Map;

/**
 * The answer to the location permission request: either permission starts the service. That, or
 * the empty answer of a request that Android cancelled, lets the next resume ask again; a refusal
 * does not.
 */
public final class LocationPermissionCallback implements ActivityResultCallback<Map<String, Boolean>> {
    public final LocationServiceController controller;

    public LocationPermissionCallback(LocationServiceController controller) {
        this.controller = controller;
    }

    @Override
    public final void onActivityResult(Map<String, Boolean> result) {
        boolean granted = Boolean.TRUE.equals(result.get("android.permission.ACCESS_FINE_LOCATION"))
                || Boolean.TRUE.equals(result.get("android.permission.ACCESS_COARSE_LOCATION"));
        if (granted || result.isEmpty()) {
            this.controller.permissionRequested = false;
        }
        if (granted) {
            this.controller.startAndBindService();
        }
    }
}
