/*
 * Dispatches incoming load callbacks: code 1 calls onLoadSucceeded, code 2 rebuilds an
 * AdResponseParcel through H5.a and its CREATOR before calling onLoadResponse, and any other code
 * returns false.
 */
package app.ads.client;

import android.os.Parcel;

import com.google.android.gms.internal.ads.G5;
import com.google.android.gms.internal.ads.H5;

public abstract class AdLoadCallbackStub extends G5 implements AdLoadCallback {
   public AdLoadCallbackStub() {
      super("com.google.android.gms.ads.internal.client.IAdLoadCallback");
   }

   @Override
   public final boolean N3(int code, Parcel data, Parcel reply) {
      if(code != 1) {
         if(code != 2) {
            return false;
         } else {
            AdResponseParcel response = (AdResponseParcel)H5.a(data, AdResponseParcel.CREATOR);
            H5.b(data);
            this.onLoadResponse(response);
         }
      } else {
         this.onLoadSucceeded();
      }

      // Reached only for codes 1 and 2.
      reply.writeNoException();
      return true;
   }
}
