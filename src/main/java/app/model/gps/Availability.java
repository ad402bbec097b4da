/*
 * These are the three provider states; LocationProvider starts at OFF, and a satellite fix moves
 * TEMPORARILY_UNAVAILABLE to AVAILABLE.
 */
package app.model.gps;

public enum Availability {
    OFF,
    TEMPORARILY_UNAVAILABLE,
    AVAILABLE;
}
