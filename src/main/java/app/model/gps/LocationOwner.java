package app.model.gps;

import androidx.lifecycle.A_2;
import androidx.lifecycle.q_2;

import app.model.reading.Session;
import app.model.reading.SessionRepository;

/**
 * The repository singleton is fetched once at construction; lastSample starts null.
 */
public final class LocationOwner implements q_2 {
    public final SessionRepository repository = SessionRepository.getInstance();
    public final A_2 lifecycleRegistry = new A_2();
    public final A_2 observers = new A_2();

    public Session lastSample;
}
