/*
 * Robolectric tests of the main screen and its location service. They cover the permission
 * requests on first start, measuring from play to finish and the statistics screen, the launcher
 * hop, the first-run dialogs, interstitial timing before statistics, and the compass strip. Each
 * bind of the screen is handed a LocationService that newService creates and registers, so a test
 * that lets the screen stop and bind again must register a new one. Helpers answer the system
 * permission dialog, simulate GPS fixes and read the id sent to the next statistics screen.
 */
package org.calbetec.speedometer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.WindowManager;

import app.model.speed.SpeedData;

import com.google.android.gms.ads.AdLoadCallback;

import org.calbetec.speedometer.model.service.LocationService;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ActivityMainTest {
    /**
     * The service field is the one registered for the next bind; tests read its tracker for the
     * session id.
     */
    private final Application application = RuntimeEnvironment.getApplication();
    private LocationService service;

    @Before
    public void setUp() {
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(application.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        service = newService();
    }

    /** As Android does: a new service for the next bind of the main screen. */
    static LocationService newService() {
        Application application = RuntimeEnvironment.getApplication();
        // Only create is run, and its binder is what the screen receives when it binds.
        LocationService service = Robolectric.buildService(LocationService.class).create().get();
        shadowOf(application).setComponentNameAndServiceForBindService(
                new ComponentName(application, LocationService.class), service.binder);
        return service;
    }

    /**
     * The system's permission dialog for the screen's next request: the screen pauses, the user
     * answers, the screen resumes. Gives the permission asked for first.
     */
    private String answerPermissionRequest(ActivityController<ActivityMain> controller, boolean grant) {
        // Intents that were started for a result but are not permission requests are skipped; null
        // means no request is left.
        ShadowActivity.IntentForResult request = shadowOf(controller.get()).getNextStartedActivityForResult();
        while (request != null && !"android.content.pm.action.REQUEST_PERMISSIONS".equals(request.intent.getAction())) {
            request = shadowOf(controller.get()).getNextStartedActivityForResult();
        }
        assertNotNull("a permission request", request);
        // Pausing stands for the dialog covering the screen, so the result is delivered while the
        // screen is paused and resume follows, as on a device.
        controller.pause();
        String[] names = request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] results = new int[names.length];
        // Granting marks each requested permission as granted and leaves the results at 0, which
        // is PERMISSION_GRANTED. Denying leaves the permissions as they are and reports
        // PERMISSION_DENIED for each.
        if (grant) {
            shadowOf(application).grantPermissions(names);
        } else {
            java.util.Arrays.fill(results, android.content.pm.PackageManager.PERMISSION_DENIED);
        }
        // The result carries the names and results extras that the permission request result is
        // read from.
        shadowOf(controller.get()).receiveResult(request.intent, android.app.Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        // The first name shows which request was answered, since the screen asks for several in
        // turn.
        return names[0];
    }

    private ActivityController<ActivityMain> launchWithNothingGranted() {
        // Location is denied first, so the screen has to ask for it.
        shadowOf(application).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The launcher activity starts ActivityMain, and its intent is used to build the screen
        // under test.
        Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class,
                shadowOf(application).getNextStartedActivity()).setup();
        // The notification request comes before the location request, so it is granted here to
        // reach the location request.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, answerPermissionRequest(controller, true));
        return controller;
    }

    @Test
    public void theFirstStartAsksForLocationAndMeasuresAgainAfterTheStatistics() {
        ActivityController<ActivityMain> controller = launchWithNothingGranted();
        ActivityMain activity = controller.get();
        // Once location is granted, the screen starts the service with the START action and the
        // state becomes READY.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, answerPermissionRequest(controller, true));
        assertEquals("START", shadowOf(application).getNextStartedService().getAction());
        assertEquals(SpeedData.READY, activity.getViewModel().stateData.getValue());

        // The first click plays, one fix at 10 m/s follows, and the second click finishes; the
        // statistics intent must carry the tracker's session id.
        activity.getBinding().playStopButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        move(10f, 1000L);
        activity.getBinding().playStopButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(service.getTracker().session.id, nextStatisticsId());
        // The statistics cover the main screen, which stops its service; Android ends it.
        controller.pause().stop();
        // The old service is destroyed by hand and a new one registered before restart, so the
        // rebind gets a fresh service. Play must then work again from the restarted screen.
        service.onDestroy();
        service = newService();
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        activity.getBinding().playStopButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SpeedData.PLAY, activity.getViewModel().stateData.getValue());
    }

    @Test
    public void aRefusedLocationIsNotAskedAgainOnTheNextResume() {
        ActivityController<ActivityMain> controller = launchWithNothingGranted();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, answerPermissionRequest(controller, false));
        // After a refusal, pause and resume leave the same request as the last one, start no
        // service and keep the state at PREPARATION.
        ShadowActivity.PermissionsRequest refused = shadowOf(controller.get()).getLastRequestedPermission();
        controller.pause().resume();
        assertSame(refused, shadowOf(controller.get()).getLastRequestedPermission());
        assertEquals(null, shadowOf(application).getNextStartedService());
        assertEquals(SpeedData.PREPARATION, controller.get().getViewModel().stateData.getValue());
    }

    /** A GPS fix through the shadow LocationManager. */
    static void move(float speed, long time) {
        // Only the speed and times are set, so latitude and longitude stay 0; the elapsed-realtime
        // stamp mirrors the wall time.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setSpeed(speed);
        location.setTime(time);
        location.setElapsedRealtimeNanos(time * 1_000_000L);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launcherForwardsToTheMainScreen() {
        // The launcher must start ActivityMain and finish itself.
        ActivityController<MainActivity> launcher = Robolectric.buildActivity(MainActivity.class).setup();
        Intent next = shadowOf(application).getNextStartedActivity();
        assertEquals(ActivityMain.class.getName(), next.getComponent().getClassName());
        assertEquals(true, launcher.get().isFinishing());
    }

    @Test
    public void measuringShowsTheSpeedAndFinishOpensTheStatistics() {
        // Location was granted in setUp, so the screen reaches READY without any permission
        // dialog.
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SpeedData.READY, activity.getViewModel().stateData.getValue());
        // Consent: the form was shown, OBTAINED (3) stored, and the interstitials made.
        assertEquals(3, app.settings.AppSettings.getInstance().getInt(
                app.settings.AppSettings.getKey(org.calbetec.speedometer.R.string.prefs_consent_status_key), 0));
        assertNotNull(activity.interstitialAds);

        // The first click starts measuring.
        activity.getBinding().playStopButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SpeedData.PLAY, activity.getViewModel().stateData.getValue());
        // Keep screen on follows the measurement by default.
        assertEquals(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        move(10f, 1000L);
        // 10 m/s shows as 36 under the default km/h unit.
        assertEquals("36", activity.getBinding().speedTextView.getText().toString());

        // A click while playing finishes and opens statistics for the tracker's session.
        activity.getBinding().playStopButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(service.getTracker().session.id, nextStatisticsId());
    }

    @Test
    public void firstRunDialogsShowOnce() {
        ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class).setup();
        ActivityMain activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        // After the first idle, the battery dialog is the latest one shown, and its OK button
        // closes it.
        android.app.AlertDialog battery = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(battery.findViewById(org.calbetec.speedometer.R.id.dialog_custom_button_ok));
        battery.findViewById(org.calbetec.speedometer.R.id.dialog_custom_button_ok).performClick();
        assertEquals(false, battery.isShowing());

        // The first idle back shows the disclaimer instead of leaving; the next one leaves.
        activity.onBackPressed();
        android.app.AlertDialog disclaimer = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(disclaimer.findViewById(org.calbetec.speedometer.R.id.dialog_button_learn_more));
        assertEquals(false, activity.isFinishing());
        disclaimer.findViewById(org.calbetec.speedometer.R.id.dialog_button_ok).performClick();
        activity.onBackPressed();
        assertEquals(true, activity.isFinishing());

        // A new screen, built after both dialogs were answered, shows neither of them, so the
        // latest dialog is still the disclaimer.
        Robolectric.buildActivity(ActivityMain.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(disclaimer, org.robolectric.shadows.ShadowDialog.getLatestDialog());
    }

    @Test
    public void anInterstitialShowsBeforeStatisticsAtMostEveryThreeMinutes() {
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The first load at consent found no ad, so statistics open at once.
        assertEquals(null, activity.interstitialAds.interstitialAd);
        activity.openStatistics(7L);
        assertEquals(7L, nextStatisticsId());

        // fillNextLoad makes the next loadAd call find an ad.
        AdLoadCallback.fillNextLoad();
        activity.interstitialAds.loadAd();
        activity.openStatistics(8L);
        // The ad was shown and dismissed, then statistics opened.
        assertNotNull(activity.interstitialAds.lastShownTime);
        assertEquals(8L, nextStatisticsId());

        AdLoadCallback.fillNextLoad();
        activity.interstitialAds.loadAd();
        activity.openStatistics(9L);
        // Within three minutes of the last one the ad waits.
        assertNotNull(activity.interstitialAds.interstitialAd);
        assertEquals(9L, nextStatisticsId());

        // Before consent has made the interstitials, statistics open at once.
        activity.interstitialAds = null;
        activity.openStatistics(10L);
        assertEquals(10L, nextStatisticsId());
    }

    static long nextStatisticsId() {
        Application application = RuntimeEnvironment.getApplication();
        Intent next = shadowOf(application).getNextStartedActivity();
        // Skips other started activities, such as the launcher hop; the returned id is 0 when
        // EXTRA_ID is missing.
        while (next != null && !ActivityStatistics.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(application).getNextStartedActivity();
        }
        assertNotNull("a statistics screen", next);
        return next.getLongExtra("EXTRA_ID", 0L);
    }

    @Test
    public void theCompassStripFollowsTheOrientation() {
        // The compass feature is switched on in the package manager before the screen is built.
        shadowOf(application.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_SENSOR_COMPASS, true);
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // The reading is set straight on the binding's orientation model, so no sensor events are
        // needed.
        activity.getBinding().orientationModel.getOrientationData().setValue(new app.model.accuracy.OrientationReading(90f, 0f, 0f));
        // Five seconds of main looper time run any delayed updates of the strip before its label
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        android.widget.TextView label = activity.getBinding().compassLayout.findViewById(org.calbetec.speedometer.R.id.azimuth_text);
        // An azimuth of 90 shows as 90 followed by a degree sign.
        assertEquals("90\u00b0", label.getText().toString());
    }
}
