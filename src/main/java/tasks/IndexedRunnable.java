package tasks;

import android.os.SystemClock;

import app.model.gps.LocationTracker;

/** The tracker's tick (kind 9), run on its handler every second. */
public final class IndexedRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public IndexedRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        LocationTracker tracker = (LocationTracker) this.target;
        // With no location for three seconds the speed falls back to 0.
        Float speed = tracker.speed.getValue();
        if (SystemClock.elapsedRealtime() - tracker.lastLocationTime > 3000L && speed != null && speed != 0f) {
            tracker.speed.setValue(0f);
        }
    }
}
