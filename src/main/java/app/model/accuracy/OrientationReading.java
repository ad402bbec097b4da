package app.model.accuracy;

/**
 * One orientation from OrientationTracker, in degrees: azimuth in -180..180, pitch and roll less
 * their stored offsets.
 */
public final class OrientationReading {
    public final float azimuth;
    public final float pitch;
    public final float roll;

    public OrientationReading(float azimuth, float pitch, float roll) {
        this.azimuth = azimuth;
        this.pitch = pitch;
        this.roll = roll;
    }
}
