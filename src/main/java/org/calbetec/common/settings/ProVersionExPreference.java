package org.calbetec.common.settings;

import F2.ClickHandler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.preference.Preference;

import org.calbetec.common.R;

import u0.w_2;

public final class ProVersionExPreference extends Preference {

    public ProVersionExPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        a0 = 2131558469;
    }

    @Override
    public final void k(w_2 holder) {
        super.k(holder);
        // The row itself takes no clicks; only R.id.ad_pro_button responds.
        holder.a.setClickable(false);
        View pro = holder.t(R.id.ad_pro_button);
        // Used without a null check, so the bound layout must contain R.id.ad_pro_button.
        pro.setOnClickListener(new ClickHandler(this, 3));
    }
}
