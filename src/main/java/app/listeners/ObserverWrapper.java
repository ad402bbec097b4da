/*
 * Forwards each value passed to onChanged to a Kotlin Function1 and defines equality by that
 * function, so wrappers built around the same delegate count as one observer. Both kinds behave
 * identically in every method.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Adapts a Function1 to an Observer
public final class ObserverWrapper implements Observer {

    public final int kind;
    public final Function1 delegate;

    public ObserverWrapper(int kind, Function1 delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                delegate.invoke(value);
                return;
            default:
                delegate.invoke(value);
                return;
        }
    }

    /**
     * Used by equals to read the other wrapper's delegate.
     */
    public final Function1 getDelegate() {
        switch (kind) {
            case 0:
                return delegate;
            default:
                return delegate;
        }
    }

    @Override
    public boolean equals(Object other) {
        switch (kind) {
            case 0:
                {
                    boolean result = false;
                    if (other instanceof Observer && other instanceof ObserverWrapper) {
                        // Intrinsics.areEqual is null-safe, and kind is not compared, so wrappers
                        // of different kinds around equal delegates are equal.
                        result = Intrinsics.areEqual(delegate, ((ObserverWrapper) other).getDelegate());
                    }
                    return result;
                }
            default:
                {
                    boolean result = false;
                    if (other instanceof Observer && other instanceof ObserverWrapper) {
                        result = Intrinsics.areEqual(delegate, ((ObserverWrapper) other).getDelegate());
                    }
                    return result;
                }
        }
    }

    @Override
    public int hashCode() {
        switch (kind) {
            case 0:
                // Matches equals: equal delegates give equal hash codes, as hash-based collections
                // require.
                return delegate.hashCode();
            default:
                return delegate.hashCode();
        }
    }

}
