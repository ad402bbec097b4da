/*
 * Font-load callback whose owner depends on type: type 0 expects a Chip, re-sets its text, then
 * requests layout and redraws it. Any other type expects a TextHelper, marks its size dirty and
 * refreshes the ChipDrawable it refers to. Passing the wrong owner for a type fails the casts.
 */
package app.chip.ui;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

import text.TextDelegate;
import text.TextHelper;

import ui.ActivityUtils;

public final class ChipFontCallback extends ActivityUtils {
   public final int type;
   public final Object owner;

   public ChipFontCallback(Object owner, int type) {
      this.type = type;
      this.owner = owner;
   }

   private void clearPendingTypeface(int reason) {
   }

   @Override
   public final void onFontFailed(int reason) {
      switch(this.type) {
      case 0:
         break;
      default:
         TextHelper helper = (TextHelper)this.owner;
         helper.sizeDirty = true;
         TextDelegate delegate = (TextDelegate)helper.delegateRef.get();
         // delegateRef may hold nothing, in which case only sizeDirty is set.
         if(delegate != null) {
            ChipDrawable drawable = (ChipDrawable)delegate;
            drawable.updateSize();
            drawable.invalidateSelf();
         }
      }

   }

   @Override
   public final void onFontLoaded(Typeface typeface, boolean immediate) {
      switch(this.type) {
      case 0:
         Chip chip = (Chip)this.owner;
         // If chip.A draws the text, its text is re-set on the chip; otherwise the chip's current
         // text is.
         if(chip.A.drawText) {
            ChipDrawable drawable = chip.A;
            chip.setText(drawable.text);
         } else {
            chip.setText(chip.getText());
         }

         chip.requestLayout();
         chip.invalidate();
         break;
      default:
         // A load reported with immediate true does nothing for these types; only deferred loads
         // mark and redraw.
         if(!immediate) {
            TextHelper helper = (TextHelper)this.owner;
            helper.sizeDirty = true;
            TextDelegate delegate = (TextDelegate)helper.delegateRef.get();
            if(delegate != null) {
               ChipDrawable target = (ChipDrawable)delegate;
               target.updateSize();
               target.invalidateSelf();
            }
         }
      }

   }
}
