// Stand-in for a helper of the Google Mobile Ads SDK (not served), which the app calls once at start-up.
// It has no effect the app reads.
package com.google.android.gms.internal.ads;

public final class N9 {
    private N9() {
    }

    public static void k() {
    }
}
