package app.units;

import app.AppContext;
import options.LabeledOption;

import android.content.Context;

import org.calbetec.speedometer.R;

public enum SpeedUnit implements LabeledOption {
    KMH,
    MPH;

    @Override
    public final String getDisplayName() {
        Context context = AppContext.getContext();
        switch (this) {
            case KMH:
                return context.getString(R.string.unit_kmh);
            case MPH:
                return context.getString(R.string.unit_mph);
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public final Enum fromDisplayName(String displayName) {
        Context context = AppContext.getContext();
        if (displayName.equals(context.getString(R.string.unit_kmh))) return KMH;
        if (displayName.equals(context.getString(R.string.unit_mph))) return MPH;
        return this; // fallback to the current value
    }

    // The input is in metres; it is shown in kilometres or miles.
    public final String formatDistance(Double metres) {
        double coefficient;
        switch (this) {
            case MPH:
                coefficient = 0.000621371;
                break;
            case KMH:
                coefficient = 1.0 / 1000;
                break;
            default:
                throw new IllegalStateException();
        }
        // A null distance throws NullPointerException when unboxed here. Example: 1500 m in MPH is
        // about 0.932, shown as "0.9"; 50 m in KMH is 0.05, below 0.1, so it is shown as "0.05".
        double value = metres * coefficient;
        String formatter = value < 0.1 ? "%.2f" : "%.1f";
        // String.format uses the default locale, so the decimal separator may be a comma.
        return String.format(formatter, (float) value);
    }

    /**
     * Names come from string resources and so follow the device locale.
     */
    public final String getUnitName() {
        switch (this) {
            case MPH:
                return AppContext.getContext().getString(R.string.unit_name_mph);
            case KMH:
                return AppContext.getContext().getString(R.string.unit_name_kmh);
            default:
                throw new IllegalStateException();

        }
    }

    public final String getUnitAbbreviation() {
        switch (this) {
            case MPH:
                return AppContext.getContext().getString(R.string.unit_abbr_mph);
            case KMH:
                return AppContext.getContext().getString(R.string.unit_abbr_kmh);
            default:
                throw new IllegalStateException();

        }
    }

    // Converts a speed in metres per second to this unit.
    public final float convertSpeed(float metersPerSecond) {
        // Example: 10 m/s gives 36 km/h or about 22.4 mph.
        switch (this) {
            case MPH:
                return metersPerSecond * 2.23694f;
            case KMH:
                return metersPerSecond * 3.6f;
            default:
                throw new IllegalStateException();

        }
    }
}
