// Stand-in for the Google Mobile Ads SDK's mediation adapter listener (not served); x is its remote
// listener (an Xa).
package com.google.android.gms.internal.ads;

public final class It implements u1.j {
    public final Object x = new Xa();
}
