/*
 * Concrete settings screen; ActivityTheme checks for this type to attach its DarkModeListener on
 * resume.
 */
package org.calbetec.common.activities;

import app.settings.SettingsActivity;

public final class ActivitySettingsCommon extends SettingsActivity {
}
