/*
 * Receiving side of the ad listener interface: N3 turns each transaction code into a call on the
 * matching abstract callback, reading any argument from the data parcel first, and subclasses
 * supply the callbacks.
 */
package app.ads.client;

import android.os.Parcel;

import com.google.android.gms.internal.ads.G5;
import com.google.android.gms.internal.ads.H5;

public abstract class AdListenerStub extends G5 implements AdListener {
   public AdListenerStub() {
      super("com.google.android.gms.ads.internal.client.IAdListener");
   }

   @Override
   public final boolean N3(int code, Parcel data, Parcel reply) {
      switch(code) {
      case 1:
         this.onAdLoaded();
         break;
      case 2:
         // The code parameter is reused to hold the error code; the switch has already picked this
         // branch.
         code = data.readInt();
         H5.b(data);
         this.onAdFailedToLoad(code);
         break;
      case 3:
         // acknowledged without dispatching a callback
         break;
      case 4:
         this.onAdClicked();
         break;
      case 5:
         this.onAdOpened();
         break;
      case 6:
         this.onAdClosed();
         break;
      case 7:
         this.onAdImpression();
         break;
      case 8:
         AdResponseParcel response = (AdResponseParcel)H5.a(data, AdResponseParcel.CREATOR);
         H5.b(data);
         this.onAdResponse(response);
         break;
      case 9:
         this.onAdSwipeGestureClicked();
         break;
      default:
         // Unknown codes return false and leave reply untouched.
         return false;
      }

      reply.writeNoException();
      return true;
   }
}
