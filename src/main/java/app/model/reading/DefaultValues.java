package app.model.reading;

/** Holds the shared SessionRepository; it is made on first use. */
public final class DefaultValues {
    public static final SessionRepository INSTANCE = new SessionRepository();

    private DefaultValues() {
    }
}
