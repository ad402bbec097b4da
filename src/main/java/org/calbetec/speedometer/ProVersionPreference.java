/*
 * Preference row with its own layout, where the row itself is not clickable and the buy-now image
 * gets a ClickHandler instead.
 */
package org.calbetec.speedometer;

import handlers.ClickHandler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import kotlin.jvm.internal.Intrinsics;

/**
 * Preference row offering the pro version
 */
public final class ProVersionPreference extends Preference {
  public ProVersionPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(attrs, "attrs");
    // Numeric layout resource that replaces the default preference row layout.
    setLayoutResource(2131558469);
  }

  @Override
public final void onBindViewHolder(PreferenceViewHolder holder) {
    super.onBindViewHolder(holder);
    // Turning off clickability keeps a tap on the row from acting as a preference click.
    holder.itemView.setClickable(false);
    View imageView = holder.findViewById(R.id.buyNowImageView);
    imageView.setOnClickListener(new ClickHandler(this, 4));
}
}
