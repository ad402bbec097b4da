/*
 * Parcelable holder for a single final int, written through the ViewStateHelper header calls;
 * CREATOR handles the reading side.
 */
package app.ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import parcelable.ParcelableBase;

import util.ViewStateHelper;

public final class IntParcelable extends ParcelableBase {
   public static final Parcelable.Creator<IntParcelable> CREATOR = new IntParcelableCreator(1);
   public final int value;

   public IntParcelable(int value) {
      this.value = value;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // beginHeader returns the start position that finishHeader needs, so every field write, like
      // this int, must sit between the two calls.
      int start = ViewStateHelper.beginHeader(parcel, 20293);
      int stored = this.value;
      ViewStateHelper.writeHeader(parcel, 2, 4);
      parcel.writeInt(stored);
      ViewStateHelper.finishHeader(parcel, start);
   }
}
