/*
 * A TimerTask whose action depends on kind, and target must be of the type that kind expects. Kind
 * 0 posts IndexedRunnable(tracker, 9) to the tracker's handler, so that work runs on the handler's
 * thread and not the timer thread. Kind 1 advances the session clock and publishes it with
 * postValue, the LiveData call intended for background threads. Any other kind treats target as an
 * OrientationTracker and re-registers its accelerometer and magnetometer listeners when no reading
 * has arrived within staleMillis.
 */
package app.model.gps;

import android.hardware.SensorManager;

import app.model.accuracy.OrientationTracker;
import app.model.reading.Session;
import tasks.IndexedRunnable;

import java.util.TimerTask;

public final class PollTask extends TimerTask {
    public final int kind;
    public final Object target;

    public PollTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                LocationTracker locationTracker = ((LocationTracker) target);
                locationTracker.handler.post(new IndexedRunnable(locationTracker, 9));
                break;
            case 1:
                LocationTracker sessionTracker = ((LocationTracker) target);
                Session session = sessionTracker.session;
                // Session must be non-null here; seconds grows by one per run, so it counts how
                // many times the task has fired.
                session.seconds++;
                sessionTracker.sessionUpdates.postValue(session);
                break;
            default:
                // Re-register sensor listeners that have been registered for longer than the stale interval.
                long now = System.currentTimeMillis();
                OrientationTracker tracker = (OrientationTracker) target;
                // Example: with staleMillis 5000 and the last accelerometer reading 6000 ms ago,
                // the listener is removed here and then registered again below with a fresh
                // timestamp.
                if (now - tracker.lastAccelTime > tracker.staleMillis) {
                    if (tracker.accelRegistered) {
                        tracker.sensorManager.unregisterListener(tracker, tracker.accelerometer);
                        tracker.accelRegistered = false;
                    }
                }
                if (System.currentTimeMillis() - tracker.lastMagTime > tracker.staleMillis) {
                    if (tracker.magRegistered) {
                        tracker.sensorManager.unregisterListener(tracker, tracker.magnetometer);
                        tracker.magRegistered = false;
                    }
                }
                if (!tracker.accelRegistered) {
                    // Resetting the timestamp restarts the stale window, and a failed registration
                    // is retried on the next run.
                    tracker.accelRegistered = tracker.sensorManager.registerListener(tracker, tracker.accelerometer, SensorManager.SENSOR_DELAY_UI);
                    tracker.lastAccelTime = System.currentTimeMillis();
                }
                if (!tracker.magRegistered) {
                    tracker.magRegistered = tracker.sensorManager.registerListener(tracker, tracker.magnetometer, SensorManager.SENSOR_DELAY_UI);
                    tracker.lastMagTime = System.currentTimeMillis();
                    return;
                }
                break;
        }
    }
}
