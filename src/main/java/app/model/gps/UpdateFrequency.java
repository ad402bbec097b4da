package app.model.gps;

/**
 * Immutable pair of a time and a distance, compared by value on both fields.
 */
public final class UpdateFrequency {
    public final int time;
    public final float distance;

    public UpdateFrequency(int time, float distance) {
        this.time = time;
        this.distance = distance;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateFrequency)) {
            return false;
        }
        UpdateFrequency other = (UpdateFrequency)obj;
        if(time != other.time) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which matches
        // the floatToIntBits hash below.
        return Float.compare(distance, other.distance) == 0;
    }

    @Override
    public int hashCode() {
        // Example: time 2 and distance 0f give 2 * 31 + 0 = 62.
        return (time * 0x1F) + Float.floatToIntBits(distance);
    }

    @Override
    public String toString() {
        return "UpdateFrequency(time=" + time + ", distance=" + distance + ")";
    }
}
