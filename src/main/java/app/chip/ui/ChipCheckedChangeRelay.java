/*
 * Forwards checked-state changes to the listener held in chip.E, read on every call so a later
 * assignment takes effect; while it is null the event is dropped.
 */
package app.chip.ui;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

public final class ChipCheckedChangeRelay implements CompoundButton.OnCheckedChangeListener {
   public final Chip chip;

   public ChipCheckedChangeRelay(Chip chip) {
      this.chip = chip;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean checked) {
      CompoundButton.OnCheckedChangeListener listener = this.chip.E;
      if(listener != null) {
         listener.onCheckedChanged(button, checked);
      }

   }
}
