/*
 * Shows a custom layout in which only the embedded pro button responds. Binding makes the whole
 * row non-clickable and attaches a ClickHandler, built from this preference and the value 3, to
 * the button.
 */
package org.calbetec.common.settings;

import handlers.ClickHandler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.preference.Preference;

import org.calbetec.common.R;

import androidx.preference.PreferenceViewHolder;

public final class ProVersionExPreference extends Preference {

    public ProVersionExPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutResource(2131558469);
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        holder.itemView.setClickable(false);
        View pro = holder.findViewById(R.id.ad_pro_button);
        // The layout set in the constructor must contain ad_pro_button, because the lookup result
        // is used without a check.
        pro.setOnClickListener(new ClickHandler(this, 3));
    }
}
