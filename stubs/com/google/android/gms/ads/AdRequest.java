// Stand-in for the Google Mobile Ads SDK's AdRequest and its Builder (not served); a request is built
// from its builder.
package com.google.android.gms.ads;

public final class AdRequest {
    public AdRequest(Builder builder) {
    }

    public static final class Builder {
    }
}
