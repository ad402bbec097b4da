package org.calbetec.common.settings;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.ListPreference;

import u0.w_2;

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
    public final void B(String value) {
        // Runs after super.B so it reads the value just set.
        super.B(value);
        u(A());
    }

    @Override
    public final void k(w_2 holder) {
        super.k(holder);
        // Reset after super.k on every bind, replacing whatever super.k left.
        holder.x = false;
        holder.y = false;
        // Repeated here so every bind reflects the current value.
        u(A());
    }
}
