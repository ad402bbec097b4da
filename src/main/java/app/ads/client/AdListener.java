/*
 * Callback interface for ad lifecycle events; extending IInterface lets proxy and stub classes
 * carry it over Binder.
 */
package app.ads.client;

import android.os.IInterface;

public interface AdListener extends IInterface {
   void onAdClicked();

   void onAdClosed();

   void onAdFailedToLoad(int i);

   void onAdImpression();

   void onAdLeftApplication();

   void onAdLoaded();

   void onAdOpened();

   void onAdResponse(AdResponseParcel adResponseParcel);

   void onAdSwipeGestureClicked();
}
