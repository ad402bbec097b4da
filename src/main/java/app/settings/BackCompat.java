/*
 * Static helpers for newer platform APIs. One registers a back callback at overlay priority, one
 * builds empty package-info flags, and one casts an object to a back callback.
 */
package app.settings;

import android.content.pm.PackageManager;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class BackCompat {
    public static void registerBackCallback(final OnBackInvokedDispatcher dispatcher, final OnBackInvokedCallback callback) {
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
    }

    public static PackageManager.PackageInfoFlags emptyPackageInfoFlags() {
        return PackageManager.PackageInfoFlags.of(0L);
    }

    public static OnBackInvokedCallback asBackCallback(final Object callback) {
        // Throws ClassCastException if the object is not an OnBackInvokedCallback.
        return (OnBackInvokedCallback)callback;
    }

}
