// Stand-in for the Google Mobile Ads SDK's ad response parcel (not served), which the AdListener
// interface names.
package app.ads.client;

public final class AdResponseParcel {
}
