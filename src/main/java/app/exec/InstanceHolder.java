/*
 * Exposes one eagerly created shared instance plus a volatile current slot whose writes are
 * visible across threads.
 */
package app.exec;

public final class InstanceHolder implements Provider {

    public static final InstanceHolder INSTANCE = new InstanceHolder();
    public static volatile InstanceHolder current;
}
