/*
 * Client side of the load callback interface: onLoadSucceeded sends an empty parcel as code 1, and
 * onLoadResponse sends the response, passed through H5.c, as code 2, matching
 * AdLoadCallbackStub.N3. The descriptor and type come from the caller.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.H5;

import ipc.BaseProxy;

public final class AdLoadCallbackProxy extends BaseProxy implements AdLoadCallback {
   public AdLoadCallbackProxy(IBinder binder, String descriptor, int type) {
      super(binder, descriptor, type);
   }

   @Override
   public final void onLoadResponse(AdResponseParcel response) {
      Parcel data = this.obtainParcel();
      H5.c(data, response);
      this.transact(data, 2);
   }

   @Override
   public final void onLoadSucceeded() {
      this.transact(this.obtainParcel(), 1);
   }
}
