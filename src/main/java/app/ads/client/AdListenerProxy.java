/*
 * Client side of the ad listener Binder interface: each callback takes a parcel from obtainParcel,
 * writes any argument into it and hands it to transact with a fixed code from 1 to 9. The codes
 * and the descriptor must match AdListenerStub.N3, or a call would reach the wrong callback on the
 * other side.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.H5;

import ipc.BaseProxy;

public final class AdListenerProxy extends BaseProxy implements AdListener {
   public AdListenerProxy(IBinder binder) {
      super(binder, "com.google.android.gms.ads.internal.client.IAdListener", 2);
   }

   @Override
   public final void onAdClicked() {
      this.transact(this.obtainParcel(), 4);
   }

   @Override
   public final void onAdClosed() {
      this.transact(this.obtainParcel(), 6);
   }

   @Override
   public final void onAdFailedToLoad(int errorCode) {
      Parcel data = this.obtainParcel();
      // The error code is the only payload; the stub reads it back with readInt under code 2.
      data.writeInt(errorCode);
      this.transact(data, 2);
   }

   @Override
   public final void onAdImpression() {
      this.transact(this.obtainParcel(), 7);
   }

   @Override
   public final void onAdLeftApplication() {
      this.transact(this.obtainParcel(), 3);
   }

   @Override
   public final void onAdLoaded() {
      this.transact(this.obtainParcel(), 1);
   }

   @Override
   public final void onAdOpened() {
      this.transact(this.obtainParcel(), 5);
   }

   @Override
   public final void onAdResponse(AdResponseParcel response) {
      Parcel data = this.obtainParcel();
      H5.c(data, response);
      this.transact(data, 8);
   }

   @Override
   public final void onAdSwipeGestureClicked() {
      this.transact(this.obtainParcel(), 9);
   }
}
