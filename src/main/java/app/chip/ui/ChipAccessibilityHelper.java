/*
 * Presents a Chip to accessibility services as virtual views: id 0 is always listed, while id 1,
 * for the close icon, is listed only when chip.c() is true, the drawable in chip.A shows its close
 * icon and chip.D is non-null. populateNode gives id 1 a description, bounds from Chip.a, a click
 * action and the chip's enabled state; every other id gets an empty description and Chip.S bounds.
 */
package app.chip.ui;

import accessibility.NodeAction;
import accessibility.NodeInfo;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;

import touch.TouchHelper;

public final class ChipAccessibilityHelper extends TouchHelper {
   public final Chip chip;

   public ChipAccessibilityHelper(Chip chip, Chip host) {
      super(host);
      this.chip = chip;
   }

   @Override
   public final void getVirtualViewIds(ArrayList ids) {
      boolean none = false;
      ids.add(Integer.valueOf(0));
      Rect emptyBounds = Chip.S;
      Chip chip = this.chip;
      boolean hasCloseIcon = none;
      if(chip.c()) {
         ChipDrawable drawable = chip.A;
         hasCloseIcon = none;
         if(drawable != null) {
            hasCloseIcon = none;
            if(drawable.closeIconVisible) {
               hasCloseIcon = true;
            }
         }

         // A visible icon alone is not enough: a null chip.D still clears hasCloseIcon.
         hasCloseIcon &= chip.D != null;
      }

      if(hasCloseIcon) {
         ids.add(Integer.valueOf(1));
      }

   }

   @Override
   public final void populateNode(int virtualViewId, NodeInfo node) {
      AccessibilityNodeInfo info = node.info;
      if(virtualViewId != 1) {
         info.setContentDescription("");
         info.setBoundsInParent(Chip.S);
      } else {
         Chip chip = this.chip;
         CharSequence description = chip.getCloseIconContentDescription();
         CharSequence label = "";
         if(description != null) {
            info.setContentDescription(description);
         } else {
            // With no close-icon description, the chip text, or an empty string when it is null or
            // empty, fills a string resource whose result is trimmed.
            description = chip.getText();
            Context context = chip.getContext();
            Object[] args = new Object[1];
            if(!TextUtils.isEmpty(description)) {
               label = description;
            }

            args[0] = label;
            info.setContentDescription(context.getString(2131886305, args).trim());
         }

         info.setBoundsInParent(Chip.a(chip));
         node.addAction(NodeAction.ACTION_CLICK);
         info.setEnabled(chip.isEnabled());
      }

   }
}
