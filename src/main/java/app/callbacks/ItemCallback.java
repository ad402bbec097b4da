package app.callbacks;

/** The history list's click callback; its owner is the history fragment. */
public final class ItemCallback {
    public final Object owner;

    public ItemCallback(Object owner) {
        this.owner = owner;
    }
}
