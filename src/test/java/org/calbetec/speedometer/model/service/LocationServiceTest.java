/*
 * Drives the location service through one start, update and stop cycle under Robolectric. A START
 * intent must put it in the foreground with a notification whose tap opens ActivityMain. A
 * simulated GPS location must retitle that notification with the speed. A STOP intent must then
 * end the foreground state and stop the service. setUp grants fine location and enables the GPS
 * provider before each test, so both are in place before the service is built.
 */
package org.calbetec.speedometer.model.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.calbetec.speedometer.R;
import org.calbetec.speedometer.activities.ActivityMain;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowService;

@RunWith(RobolectricTestRunner.class)
public class LocationServiceTest {
    private final Application application = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(application.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @Test
    public void startGoesForegroundWithTheSpeedAndStopLeavesIt() {
        // create() then startCommand runs the service's creation and first start synchronously
        // with startId 1, and the controller is kept so that the same instance later receives
        // STOP.
        ServiceController<LocationService> controller = Robolectric.buildService(LocationService.class,
                new Intent("START")).create().startCommand(0, 1);
        LocationService service = controller.get();
        ShadowService shadow = shadowOf(service);
        Notification notification = shadow.getLastForegroundNotification();
        assertNotNull(notification);
        assertEquals(R.drawable.ic_notification_icon, notification.getSmallIcon().getResId());
        // The content intent is a PendingIntent, and its shadow exposes the Intent it wraps, whose
        // target component must be ActivityMain.
        assertEquals(ActivityMain.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // A fix of 10 m/s shows as 36 km/h, the default unit.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setSpeed(10f);
        location.setTime(1000L);
        location.setElapsedRealtimeNanos(1_000_000_000L);
        shadowOf(application.getSystemService(LocationManager.class)).simulateLocation(location);
        // Idling the main looper runs whatever the location delivery posted there, so the
        // notification is read only after it has been updated.
        shadowOf(Looper.getMainLooper()).idle();
        // The test expects the retitled notification under id 1 in the notification manager.
        Notification updated = shadowOf(application.getSystemService(android.app.NotificationManager.class)).getNotification(1);
        assertEquals("36 km/h", updated.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // withIntent replaces the intent the controller delivers, and startId 2 follows the first
        // start.
        controller.withIntent(new Intent("STOP")).startCommand(0, 2);
        assertTrue(shadow.isForegroundStopped());
        assertTrue(shadow.isStoppedBySelf());
        // isForeground is read directly from the service instance, which only works because the
        // test sits in the same package.
        assertFalse(service.isForeground);
    }
}
