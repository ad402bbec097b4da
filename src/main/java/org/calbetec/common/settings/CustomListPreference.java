/*
 * Shows the label of the selected entry as its summary. The summary is refreshed both when a value
 * is set and on every bind, and every bind also turns off the dividers above and below the row.
 */
package org.calbetec.common.settings;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.ListPreference;

import androidx.preference.PreferenceViewHolder;

public final class CustomListPreference extends ListPreference {

    public CustomListPreference(Context context) {
        super(context, null);
    }

    public CustomListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomListPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void setValue(String value) {
        // Runs after super.setValue so it reads the value just set.
        super.setValue(value);
        // getEntry maps the current value to its label: with values {a, b} and entries {Alpha,
        // Beta}, setting "b" makes the summary Beta. A value matching no entry gives a null
        // summary.
        setSummary(getEntry());
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // Reset after super.onBindViewHolder on every bind, replacing whatever it left.
        holder.setDividerAllowedAbove(false);
        holder.setDividerAllowedBelow(false);
        setSummary(getEntry());
    }
}
