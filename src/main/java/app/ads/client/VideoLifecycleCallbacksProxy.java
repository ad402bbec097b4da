/*
 * Sends video lifecycle events to a remote VideoLifecycleCallbacks, each as a parcel with a fixed
 * code: 1 start, 2 play, 3 pause, 4 end, 5 mute.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.H5;

import ipc.BaseProxy;

public final class VideoLifecycleCallbacksProxy extends BaseProxy implements VideoLifecycleCallbacks {
   public VideoLifecycleCallbacksProxy(IBinder binder) {
      super(binder, "com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks", 2);
   }

   @Override
   public final void onVideoEnd() {
      this.transact(this.obtainParcel(), 4);
   }

   @Override
   public final void onVideoMute(boolean muted) {
      Parcel data = this.obtainParcel();
      ClassLoader classLoader = H5.a;
      // The flag travels as an int, 1 when muted and 0 otherwise, so the receiver reads an int.
      data.writeInt(muted ? 1 : 0);
      this.transact(data, 5);
   }

   @Override
   public final void onVideoPause() {
      this.transact(this.obtainParcel(), 3);
   }

   @Override
   public final void onVideoPlay() {
      this.transact(this.obtainParcel(), 2);
   }

   @Override
   public final void onVideoStart() {
      this.transact(this.obtainParcel(), 1);
   }
}
