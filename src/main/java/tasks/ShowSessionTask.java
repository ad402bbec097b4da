package tasks;

import app.model.gps.LocationOwner;
import app.model.reading.Session;

/**
 * Runnable selected by kind. Kind 10 publishes a session and then its speeds into the statistics
 * model; it runs on the main thread.
 */
public final class ShowSessionTask implements Runnable {
    public final int kind;
    public final LocationOwner model;
    public final Session session;

    public ShowSessionTask(LocationOwner model, int kind, Session session) {
        this.kind = kind;
        this.model = model;
        this.session = session;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 10:
                model.sessionLiveData.setValue(session);
                model.speedsLiveData.setValue(model.repository.getSpeedsForSession(session));
                break;
        }
    }
}
