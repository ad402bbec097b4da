package app.runnables;

import app.model.reading.Session;

import org.calbetec.speedometer.activities.ActivityMainCommon;

/** Opens the statistics of a session picked in the history drawer (kind 6). */
public final class ActivityTask implements Runnable {
    public final ActivityMainCommon activity;
    public final int kind;
    public final Session session;

    public ActivityTask(ActivityMainCommon activity, int kind, Session session) {
        this.activity = activity;
        this.kind = kind;
        this.session = session;
    }

    @Override
    public final void run() {
        this.activity.openStatistics(this.session.id);
    }
}
