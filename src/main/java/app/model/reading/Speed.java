package app.model.reading;

/**
 * One speed reading of a session (table "speed"). The speed is in metres per second.
 */
public final class Speed {
    public long id;
    public final long sessionId;
    public final int seconds;
    public final float value;
    public final float distance;
    public final float longitude;
    public final float latitude;

    public Speed(long id, long sessionId, int seconds, float value, float distance, float longitude, float latitude) {
        this.id = id;
        this.sessionId = sessionId;
        this.seconds = seconds;
        this.value = value;
        this.distance = distance;
        this.longitude = longitude;
        this.latitude = latitude;
    }
}
