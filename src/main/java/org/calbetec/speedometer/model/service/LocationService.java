/*
 * Foreground service that keeps location tracking running and shows an ongoing notification that
 * opens ActivityMain. Tracking starts in onCreate and again on each START action, but the
 * isForeground flag, checked and set under the service lock, makes every start after the first do
 * nothing until a STOP action clears it. A start posts the notification, sets the tracker to READY
 * and starts it, then adds observers for its state and speed. Bound clients get the LocalBinder,
 * and onDestroy removes the tracker's location updates, drops GPS callbacks for the gps provider
 * and stops the tracker.
 */
package org.calbetec.speedometer.model.service;

import observers.StateObserver;

import factories.LocationManagerFactory;

import androidx.core.app.NotificationCompat;

import app.listeners.ObserverWrapper;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import app.model.gps.LocationProvider;
import app.model.gps.LocationTracker;

import app.model.speed.LocalBinder;
import app.model.speed.SpeedUnitProvider;

import app.model.speed.SpeedData;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.calbetec.speedometer.R;
import org.calbetec.speedometer.activities.ActivityMain;

import kotlin.jvm.internal.Intrinsics;

public final class LocationService extends Service {
    public static final int CODE_SERVICE_START = 0;
    /**
     * Channel given to the notification from O on; older versions build the notification without a
     * channel.
     */
    private static final String SERVICE_CHANNEL_ID = "SpeedometerServiceChannel";
    private static final String TAG_SERVICE_ACTION_START = "START";
    private static final String TAG_SERVICE_ACTION_STOP = "STOP";
    public final LocalBinder binder = new LocalBinder(this);
    public String appName = "";
    /**
     * Guards startTracking, and is read and written only inside synchronized (this).
     */
    public boolean isForeground;
    public final Lazy speedUnit$delegate = LazyKt.lazy(SpeedUnitProvider.instance);
    /**
     * Built on first getValue, so the tracker exists once startTracking has run.
     */
    public final Lazy tracker$delegate = LazyKt.lazy(new LocationManagerFactory(this, 5));
    /**
     * Holds the builder from the latest start.
     */
    public NotificationCompat.Builder notificationBuilder;

    public final NotificationCompat.Builder buildNotification() {
        Intent intent = new Intent(this, ActivityMain.class);
        // These flags bring an existing main screen to the front instead of stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and refreshes its
        // extras; FLAG_IMMUTABLE stops other apps from altering it.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        int sdkInt = Build.VERSION.SDK_INT;
        NotificationCompat.Builder builder = sdkInt >= Build.VERSION_CODES.O ? new NotificationCompat.Builder(this, SERVICE_CHANNEL_ID) : new NotificationCompat.Builder(this, (String) null);
        builder.setSmallIcon(R.drawable.ic_notification_icon);
        builder.setContentTitle(getString(R.string.service_notification_text));
        builder.setContentText(getString(R.string.app_name));
        builder.setContentIntent(contentIntent);
        builder.setSound(null);
        builder.setOngoing(true);
        return builder;
    }

    public final LocationTracker getTracker() {
        return (LocationTracker) this.tracker$delegate.getValue();
    }

    public final void startTracking() {
        synchronized (this) {
            // Only the first call after creation or after a STOP gets past this check.
            if (!this.isForeground) {
                this.isForeground = true;
                NotificationCompat.Builder builder = buildNotification();
                this.notificationBuilder = builder;
                Notification notification = builder.build();
                int sdkInt = Build.VERSION.SDK_INT;
                // serviceType is the location type from R and 0 below it. The three-argument
                // startForeground exists from Q, so earlier versions use the two-argument form.
                int serviceType = 0;
                if (sdkInt >= Build.VERSION_CODES.R) {
                    serviceType = ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION;
                }
                if (sdkInt >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    // ID 1 is used for every start, so a new start replaces the same notification.
                    startForeground(1, notification, serviceType);
                } else if (sdkInt >= Build.VERSION_CODES.Q) {
                    startForeground(1, notification, serviceType);
                } else {
                    startForeground(1, notification);
                }
                LocationTracker tracker = getTracker();
                tracker.setState(SpeedData.READY);
                tracker.start();
                getTracker().state.observeForever(new ObserverWrapper(1, new StateObserver(this, 3)));
                // The notification shows each new speed too.
                getTracker().speed.observeForever(new ObserverWrapper(1, new StateObserver(this, 4)));
                this.isForeground = true;
            }
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        return this.binder;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        String appName = getString(R.string.app_name);
        Intrinsics.checkNotNullExpressionValue(appName, "getString(...)");
        this.appName = appName;
        startTracking();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        LocationTracker tracker = getTracker();
        // The tracker itself is the registered listener, so the tracker is what gets removed.
        tracker.locationManager.removeUpdates(tracker);
        LocationProvider provider = tracker.provider;
        if (Intrinsics.areEqual(provider.providerName, "gps")) {
            provider.unregisterCallbacks();
        }
        tracker.stop();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                int hashCode = action.hashCode();
                // The hash picks the branch and equals confirms the action, so a different string
                // with the same hash matches neither action.
                if (hashCode != 2555906) {
                    if (hashCode == 79219778 && action.equals(TAG_SERVICE_ACTION_START)) {
                        startTracking();
                    }
                } else if (action.equals(TAG_SERVICE_ACTION_STOP)) {
                    synchronized (this) {
                        // stopForeground(true) also removes the notification. An exception is only
                        // printed, and isForeground is cleared either way, so a later START runs
                        // again.
                        try {
                            stopForeground(true);
                            stopSelf();
                        } catch (Exception e) {
                            System.out.println("Service stopped without being started, " + e.getMessage());
                        }
                        this.isForeground = false;
                    }
                }
            }
        }
        // The system may restart the service with a null intent, which the null check above handles.
        return START_STICKY;
    }
}
