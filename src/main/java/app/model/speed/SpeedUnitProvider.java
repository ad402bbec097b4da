/*
 * Gives callers a no-argument function for the speed unit; instance is the shared copy.
 */
package app.model.speed;

import app.settings.AppSettings;

import app.units.SpeedUnit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SpeedUnitProvider extends Lambda implements Function0 {

    public static final SpeedUnitProvider instance = new SpeedUnitProvider(0);

    public SpeedUnitProvider(int arity) {
        super(arity);
    }

    /**
     * Reads the setting anew on every call, so changes show without caching.
     */
    @Override
    public final Object invoke() {
        // Stored speed unit, km/h when nothing is stored
        return AppSettings.getInstance().getEnum(2131886436, SpeedUnit.KMH);
    }
}
