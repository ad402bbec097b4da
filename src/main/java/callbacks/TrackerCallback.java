package callbacks;

/**
 * Hands provider changes to the tracker: LocationProvider publishes itself through the target's
 * providerStatus.
 */
public final class TrackerCallback {
    public final Object target;

    public TrackerCallback(Object target) {
        this.target = target;
    }
}
