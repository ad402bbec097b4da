/*
 * Turns GPS fixes into a live speed and, while recording, into session totals and stored speed
 * rows. The constructor wires a LocationProvider to the system LocationManager and publishes it.
 * start registers one-second GPS updates on the main looper and a one-second tick timer. setState
 * creates, times, pauses and saves the session. onLocationChanged computes the speed from each
 * fix, and in PLAY adds it to the session and inserts a Speed row. stop cancels both timers.
 */
package app.model.gps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.lifecycle.MutableLiveData;

import app.model.reading.Session;
import app.model.reading.SessionRepository;
import app.model.reading.Speed;
import app.model.speed.SpeedData;

import callbacks.TrackerCallback;

import java.util.Timer;

/**
 * Turns GPS locations into the current speed and, while the state is PLAY, into a recorded
 * Session with one Speed row per location. Its LiveData are set on the main thread.
 */
public final class LocationTracker implements LocationListener {
    public final LocationManager locationManager;
    public final LocationProvider provider = new LocationProvider();
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** The current speed in metres per second. */
    public final MutableLiveData<Float> speed = new MutableLiveData<>(0f);
    /**
     * Fires when a session is created and after each fix recorded into it.
     */
    public final MutableLiveData<Session> sessionUpdates = new MutableLiveData<>();
    public final MutableLiveData<SpeedData> state = new MutableLiveData<>(SpeedData.PREPARATION);
    public final MutableLiveData<LocationProvider> providerStatus = new MutableLiveData<>();
    /**
     * Kept after FINISH or ABORT. Only a PLAY from READY, or a PLAY with no session, replaces it.
     */
    public Session session;
    public Location lastLocation;
    /**
     * Taken from elapsedRealtime, so changes to the wall clock do not affect it.
     */
    public long lastLocationTime;
    public Timer tickTimer;
    /**
     * The tick timer runs from start to stop; the session timer runs only while in PLAY.
     */
    public Timer sessionTimer;

    public LocationTracker(Context context) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.provider.locationManager = this.locationManager;
        this.provider.listener = new TrackerCallback(this);
        // Published at once, so observers get the provider before any status change.
        this.providerStatus.setValue(this.provider);
    }

    @SuppressLint("MissingPermission")
    public final void start() {
        // A minimum distance of 0 keeps fixes coming while standing still. The main looper keeps
        // the LiveData setValue calls in the callbacks on the main thread.
        this.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0f, this, Looper.getMainLooper());
        if (this.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            this.provider.requestProvider(LocationManager.GPS_PROVIDER);
        } else {
            // A provider that is off at start is marked OFF; onProviderEnabled requests it later.
            this.provider.setProvider(LocationManager.GPS_PROVIDER, Availability.OFF);
        }
        this.tickTimer = new Timer();
        this.tickTimer.schedule(new PollTask(this, 0), 1000L, 1000L);
    }

    /**
     * Only the timers stop; the state and the session are kept.
     */
    public final void stop() {
        if (this.tickTimer != null) {
            this.tickTimer.cancel();
            this.tickTimer = null;
        }
        stopSessionTimer();
    }

    public final void setState(SpeedData newState) {
        SpeedData oldState = this.state.getValue();
        SessionRepository repository = SessionRepository.getInstance();
        switch (newState) {
            case PLAY:
                // PLAY from READY starts a new session; PLAY from PAUSE goes on with the current one.
                if (oldState == SpeedData.READY || this.session == null) {
                    Session newSession = new Session();
                    // The row is inserted first, so the session has its generated id before any
                    // Speed row refers to it.
                    newSession.id = repository.sessionDao.insertAdapter.insertAndReturnId(newSession);
                    this.session = newSession;
                    repository.currentSession = newSession;
                    this.sessionUpdates.setValue(newSession);
                }
                // The null check stops a repeated PLAY from starting a second timer.
                if (this.sessionTimer == null) {
                    this.sessionTimer = new Timer();
                    this.sessionTimer.schedule(new PollTask(this, 1), 1000L, 1000L);
                }
                break;
            case PAUSE:
                // Only the seconds count stops. Fixes still arrive, but they are not recorded,
                // because onLocationChanged records only in PLAY.
                stopSessionTimer();
                break;
            case FINISH:
            case ABORT:
                stopSessionTimer();
                repository.currentSession = null;
                // The session is written once, on the first FINISH or ABORT; another FINISH or
                // ABORT after either one does not write it again.
                if (this.session != null && oldState != SpeedData.FINISH && oldState != SpeedData.ABORT) {
                    repository.sessionDao.updateAdapter.handle(this.session);
                }
                break;
            default:
                break;
        }
        // The state is set last, so observers see it only after the session and timers match it.
        this.state.setValue(newState);
    }

    private void stopSessionTimer() {
        if (this.sessionTimer != null) {
            this.sessionTimer.cancel();
            this.sessionTimer = null;
        }
    }

    @Override
    public final void onLocationChanged(Location location) {
        Location previous = this.lastLocation;
        // Metres since the previous fix; the first fix gives 0.
        float distance = previous != null ? previous.distanceTo(location) : 0f;
        float value;
        if (location.hasSpeed()) {
            value = location.getSpeed();
        } else if (previous != null && location.getTime() > previous.getTime()) {
            value = distance * 1000f / (location.getTime() - previous.getTime());
        } else {
            value = 0f;
        }
        // Updated in every state, so the first fix after a pause measures distance only from the
        // last fix seen during the pause.
        this.lastLocation = location;
        this.lastLocationTime = SystemClock.elapsedRealtime();
        Session current = this.session;
        if (this.state.getValue() == SpeedData.PLAY && current != null) {
            current.sumDistances += distance;
            if (value > current.maxSpeed) {
                current.maxSpeed = value;
            }
            current.sumSpeeds += value;
            current.countSpeeds++;
            // An id of 0 lets the database assign one; the row carries the session's running
            // seconds and its total distance narrowed to float.
            SessionRepository.getInstance().speedDao.insertSpeed(new Speed(0L, current.id, current.seconds, value,
                    (float) current.sumDistances, (float) location.getLongitude(), (float) location.getLatitude()));
            this.sessionUpdates.setValue(current);
        }
        // Published in every state, so the live speed moves even when nothing is recorded.
        this.speed.setValue(value);
    }

    @Override
    public final void onProviderEnabled(String name) {
        // A re-enabled provider is requested again rather than set available directly.
        this.provider.requestProvider(name);
    }

    @Override
    public final void onProviderDisabled(String name) {
        this.provider.setProvider(name, Availability.OFF);
    }

    /** The status ints 0, 1 and 2 are OFF, TEMPORARILY_UNAVAILABLE and AVAILABLE. */
    @Override
    public final void onStatusChanged(String name, int status, Bundle extras) {
        this.provider.setProvider(name, Availability.values()[status]);
    }
}
