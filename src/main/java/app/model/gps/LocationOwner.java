package app.model.gps;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;

import app.model.reading.Session;
import app.model.reading.SessionRepository;

/**
 * The repository singleton is fetched once at construction; session starts null.
 * sessionLiveData holds the shown session and speedsLiveData its speeds.
 */
public final class LocationOwner implements LifecycleObserver {
    public final SessionRepository repository = SessionRepository.getInstance();
    public final MutableLiveData sessionLiveData = new MutableLiveData();
    public final MutableLiveData speedsLiveData = new MutableLiveData();

    public Session session;
}
