/*
 * Holds one recorded session as a mutable row, in which only dataTime is final and it must be
 * non-null. The no-argument constructor stamps the current time, sets mode to 1 and zeroes every
 * other field, leaving id at 0 so that the insert adapter binds it as NULL.
 */
package app.model.reading;

import java.util.Calendar;
import java.util.Date;
import kotlin.jvm.internal.Intrinsics;

public final class Session {
    public final Date dataTime;
    public long id;
    public int seconds;
    public int mode;
    public double sumDistances;
    public float maxSpeed;
    public double sumSpeeds;
    public int countSpeeds;

    public Session() {
        this(0L, Calendar.getInstance().getTime(), 0, 1, 0.0, 0.0f, 0.0, 0);
    }

    public Session(long id, Date dataTime, int seconds, int mode, double sumDistances, float maxSpeed, double sumSpeeds, int countSpeeds) {
        Intrinsics.checkNotNullParameter(dataTime, "dataTime");
        this.id = id;
        this.dataTime = dataTime;
        this.seconds = seconds;
        this.mode = mode;
        this.sumDistances = sumDistances;
        this.maxSpeed = maxSpeed;
        this.sumSpeeds = sumSpeeds;
        this.countSpeeds = countSpeeds;
    }
}
