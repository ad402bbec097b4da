/*
 * The states an AdPreference moves between. Every ad callback shown returns it to NORMAL.
 */
package app.ads;

public enum AdMode {
    NORMAL,
    LOADING
}
