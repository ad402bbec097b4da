/*
 * Gives a Chip's view the outline of the drawable in chip.A, read at each call; when that is null
 * the outline is made fully transparent.
 */
package app.chip.ui;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

public final class ChipOutlineProvider extends ViewOutlineProvider {
   public final Chip chip;

   public ChipOutlineProvider(Chip chip) {
      super();
      this.chip = chip;
   }

   @Override
   public final void getOutline(View view, Outline outline) {
      ChipDrawable drawable = this.chip.A;
      if(drawable != null) {
         drawable.getOutline(outline);
      } else {
         outline.setAlpha(0.0F);
      }
   }
}
