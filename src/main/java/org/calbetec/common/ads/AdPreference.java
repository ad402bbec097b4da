/*
 * Shows a settings row in place of another preference, found by a target key, while a count stays
 * positive, and restores that preference when the count reaches zero or below. The constructors
 * that receive attributes read the count and key. onAttached looks up the target on the preference
 * screen, and onBindViewHolder captures the row's count label and progress bar. Each of these ends
 * in updateAdVisibility, which decides which of the two rows is visible and sets the summary for
 * the current mode.
 */
package org.calbetec.common.ads;

import app.ads.AdMode;
import app.settings.AppSettings;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;
import androidx.preference.PreferenceViewHolder;

import org.calbetec.common.R;

public final class AdPreference extends Preference {
    public AppSettings settings;
    /**
     * Starts at 1, is replaced by the adCount attribute, then by the value settings returns for
     * this preference's key.
     */
    public int count = 1;
    /**
     * When null, onAttached never sets isAttached, so updateAdVisibility returns at once and the
     * row stays hidden.
     */
    public String targetKey;
    public AdMode mode = AdMode.NORMAL;
    public Preference targetPreference;
    public boolean isAttached;
    /**
     * countView and progressBar are replaced on each bind. They are null before the first bind or
     * when the layout lacks that child, and every use checks for null.
     */
    public TextView countView;
    public ProgressBar progressBar;

    /**
     * Starts hidden and skips loadAttributes, so count stays 1 and targetKey stays null.
     */
    public AdPreference(Context context) {
        super(context, null);
        setLayoutResource(2131558465);
        setVisible(false);
    }

    public AdPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutResource(2131558465);
        setVisible(false);
        loadAttributes(context, attrs);
    }

    public AdPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        setLayoutResource(2131558465);
        setVisible(false);
        loadAttributes(context, attrs);
    }

    public AdPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setLayoutResource(2131558465);
        setVisible(false);
        loadAttributes(context, attrs);
    }

    // While a positive count remains, this preference is shown in place of the target preference.
    public final void updateAdVisibility() {
        // Does nothing until onAttached has run with a target key set, or after onDetached.
        if (!isAttached)
            return;
        if (count > 0) {
            setVisible(true);
            if (targetPreference != null) {
                targetPreference.setVisible(false);
            }
            switch (mode) {
                case NORMAL:
                    setSummary(getContext().getString(2131886360));
                    if (progressBar != null) progressBar.setVisibility(View.GONE);
                    // The label shows only when more than one remains: count 1 hides it, count 3
                    // shows "3".
                    if (count < 2 && countView != null)
                        countView.setVisibility(View.GONE);
                    if (count > 1 && countView != null) {
                        countView.setText(String.valueOf(count));
                        countView.setVisibility(View.VISIBLE);
                    }
                    break;
                // Loading swaps the count label for the spinner whatever the count.
                case LOADING:
                    setSummary(getContext().getString(2131886244));
                    if (countView != null) countView.setVisibility(View.GONE);
                    if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            // Count zero or negative: the target becomes visible again and this row hides.
            if (targetPreference != null) {
                targetPreference.setVisible(true);
            }
            setVisible(false);
        }
    }

    @Override
    public final void onAttached() {
        super.onAttached();
        // If the manager or screen is missing or no preference matches, targetPreference becomes
        // null and only this row's visibility changes.
        if (targetKey != null) {
            isAttached = true;
            Preference preference = null;
            if (getPreferenceManager() != null) {
                PreferenceScreen ps = getPreferenceManager().getPreferenceScreen();
                if (ps != null) preference = ps.findPreference(targetKey);
            }
            targetPreference = preference;
        }
        updateAdVisibility();
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        View countChild = holder.findViewById(R.id.ads_count);
        countView = countChild instanceof TextView ? (TextView) countChild : null;
        View progressChild = holder.findViewById(R.id.ads_progress);
        progressBar = progressChild instanceof ProgressBar ? (ProgressBar) progressChild : null;
        // Re-applied after each bind so the freshly found views match the current count and mode.
        updateAdVisibility();
    }

    @Override
    public final void onDetached() {
        // Cleared before super, so later updateAdVisibility calls do nothing until the next
        // attach.
        isAttached = false;
        targetPreference = null;
        super.onDetached();
    }

    public final void loadAttributes(Context context, AttributeSet attrs) {
        settings = AppSettings.Companion.getInstance();
        TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.AdPreference);

        try {
            count = attr.getInt(R.styleable.AdPreference_adCount, count);
            targetKey = attr.getString(R.styleable.AdPreference_adTargetKey);
            if (settings != null) {
                // The attribute value is passed as the second argument, and the result replaces
                // count.
                count = settings.getInt(getKey(), count);
            }
        } finally {
            // Recycled in finally, so the TypedArray is released even if a read throws.
            attr.recycle();
        }
    }
}
