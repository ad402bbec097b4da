package app.ads;

/**
 * Marks the activity that hosts the rewarded-ad preferences (SettingsActivity).
 */
public interface AdHost {
}
