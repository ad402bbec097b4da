package app.model.gps;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;

import app.model.reading.Session;
import app.model.reading.SessionRepository;

/**
 * The repository singleton is fetched once at construction; session starts null.
 * secondaryLiveData holds the shown session and primaryLiveData its speeds.
 */
public final class LocationOwner implements LifecycleObserver {
    public final SessionRepository repository = SessionRepository.getInstance();
    public final MutableLiveData secondaryLiveData = new MutableLiveData();
    public final MutableLiveData primaryLiveData = new MutableLiveData();

    public Session session;
}
