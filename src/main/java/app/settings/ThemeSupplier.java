/*
 * Zero-argument Kotlin function object. Its shared instance returns the current AppSettings value
 * each time it is invoked.
 */
package app.settings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.settings.AppSettings;

public final class ThemeSupplier extends Lambda implements Function0 {
    public static final ThemeSupplier INSTANCE = new ThemeSupplier(0);

    @Override
    public final Object invoke() {
        return AppSettings.INSTANCE.get();
    }

    public ThemeSupplier(int arity) {
        super(arity);
    }
}
