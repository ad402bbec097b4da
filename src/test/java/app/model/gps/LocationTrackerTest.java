/*
 * Drives a LocationTracker, built by LocationManagerFactory as the location service builds it,
 * with GPS fixes simulated through Robolectric's shadow LocationManager. Each fix comes one second
 * after the last and a given number of metres north on the zero meridian, so each speed follows
 * from the change in distance. One test walks PLAY, PAUSE, PLAY and FINISH and checks the session
 * totals both in memory and in the session table. The other checks that providerStatus follows the
 * GPS provider as it is turned off and on.
 */
package app.model.gps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import app.model.reading.Session;
import app.model.reading.SessionRepository;
import app.model.speed.SpeedData;

import factories.LocationManagerFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
public class LocationTrackerTest {
    private LocationTracker tracker;
    private ShadowLocationManager locations;
    /**
     * Fix time in milliseconds; each move adds 1000 before using it.
     */
    private long time = 1_000_000L;

    @Before
    public void setUp() {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        locations = shadowOf((LocationManager) application.getSystemService(LocationManager.class));
        // Enabled before the tracker starts, so providerStatus begins as AVAILABLE.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // As the location service makes and starts it.
        tracker = (LocationTracker) new LocationManagerFactory(application, 5).invoke();
        tracker.setState(SpeedData.READY);
        tracker.start();
    }

    /** A fix that many metres north of the equator, one second after the last. */
    private void move(double metresNorth) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        // One degree of latitude is taken as 111195 m, so 10 m north is about 0.0000899 degrees.
        location.setLatitude(metresNorth / 111_195.0);
        location.setLongitude(0.0);
        time += 1000L;
        location.setTime(time);
        // The elapsed-realtime stamp mirrors the wall time, so both clocks advance by one second
        // per fix.
        location.setElapsedRealtimeNanos(time * 1_000_000L);
        locations.simulateLocation(location);
        // Idling delivers the fix to the tracker on the main looper before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playRecordsTheSessionPauseStopsItAndFinishStoresTheTotals() {
        // This fix at 0 m comes before PLAY. The session later counts only 2 speeds, so it adds
        // none.
        move(0);
        tracker.setState(SpeedData.PLAY);
        Session session = tracker.session;
        assertNotNull(session);
        assertEquals(session, SessionRepository.getInstance().currentSession);
        // 0 to 10 m in one second is 10 m/s; the next move, 10 to 30 m, is 20 m/s. That gives a
        // distance of 10 + 20 = 30, a maximum of 20, a speed sum of 30 over 2 speeds, and one
        // stored speed row each.
        move(10);
        assertEquals(10f, tracker.speed.getValue(), 0.5);
        move(30);
        assertEquals(20f, tracker.speed.getValue(), 0.5);
        assertEquals(30.0, session.sumDistances, 0.5);
        assertEquals(20f, session.maxSpeed, 0.5);
        assertEquals(30.0, session.sumSpeeds, 0.5);
        assertEquals(2, session.countSpeeds);
        assertEquals(2, SessionRepository.getInstance().getSpeedsForSession(session).size());

        // While paused, the move from 30 m to 100 m still sets the live speed to 70 m/s, but the
        // session gains no speed.
        tracker.setState(SpeedData.PAUSE);
        move(100);
        assertEquals(2, session.countSpeeds);
        assertEquals(70f, tracker.speed.getValue(), 0.5);

        // Playing again after the pause keeps the same session object.
        tracker.setState(SpeedData.PLAY);
        assertEquals(session, tracker.session);
        // FINISH clears the repository's current session. The stored row is then read back through
        // raw SQL and must hold the same totals as the session in memory.
        tracker.setState(SpeedData.FINISH);
        assertEquals(SpeedData.FINISH, tracker.state.getValue());
        assertEquals(null, SessionRepository.getInstance().currentSession);
        try (Cursor cursor = SessionRepository.getInstance().sessionDao.database.query(
                "SELECT sum_distances, max_speed, sum_speeds, count_speeds FROM session WHERE id = ?", new Object[]{session.id})) {
            cursor.moveToFirst();
            assertEquals(30.0, cursor.getDouble(0), 0.5);
            assertEquals(20f, cursor.getFloat(1), 0.5);
            assertEquals(30.0, cursor.getDouble(2), 0.5);
            assertEquals(2, cursor.getInt(3));
        }
    }

    @Test
    public void providerStatusFollowsTheGpsProvider() {
        // Each provider toggle is followed by an idle so that the change reaches the tracker on
        // the main looper before the status is read.
        assertEquals(Availability.AVAILABLE, tracker.providerStatus.getValue().availability);
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Availability.OFF, tracker.providerStatus.getValue().availability);
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Availability.AVAILABLE, tracker.providerStatus.getValue().availability);
        assertEquals("gps", tracker.providerStatus.getValue().providerName);
    }
}
