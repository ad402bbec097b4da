package app.model.speed;

import app.functions.Supplier;

import app.lang.LambdaSupplier;

import app.settings.AppSettings;

import app.units.SpeedUnit;

public final class SpeedUnitProvider extends LambdaSupplier implements Supplier {

    /**
     * Shared zero-argument instance. Each invoke reads the stored unit again, so a changed setting
     * takes effect on the next call.
     */
    public static final SpeedUnitProvider instance = new SpeedUnitProvider(0);

    public SpeedUnitProvider(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        // Stored speed unit, km/h when nothing is stored
        return (SpeedUnit) AppSettings.shared.getPreferences().get(2131886436, SpeedUnit.KMH);
    }
}
