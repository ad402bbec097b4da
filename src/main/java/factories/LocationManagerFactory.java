/*
 * A no-argument function that builds a new LocationTracker from the Context held in target on each
 * invoke; kind is stored but invoke never reads it.
 */
package factories;

import android.content.Context;

import app.model.gps.LocationTracker;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Makes the location service's tracker (kind 5). */
public final class LocationManagerFactory extends Lambda implements Function0 {
    public final Object target;
    public final int kind;

    public LocationManagerFactory(Object target, int kind) {
        super(0);
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // The cast throws ClassCastException if target is not a Context.
        return new LocationTracker((Context) this.target);
    }
}
