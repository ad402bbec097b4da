package org.calbetec.speedometer.activities;

import app.settings.SettingsActivity;

/**
 * Setting screen
 */
public final class ActivitySettings extends SettingsActivity {
}
