// Stand-in for the Google Mobile Ads SDK's AdError (not served): b = code, c = message, d = domain.
package com.google.android.gms.internal.ads;

public class pp {
    public final int b;
    public final String c;
    public final String d;

    public pp(int code, String message, String domain) {
        this.b = code;
        this.c = message;
        this.d = domain;
    }
}
