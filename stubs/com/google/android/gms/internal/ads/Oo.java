// Stand-in for a helper of the Google Mobile Ads SDK (not served) that an unused view tracker
// of the tree calls on a tracked listener.
package com.google.android.gms.internal.ads;

public final class Oo {
    private Oo() {
    }

    public static void p(Object listener) {
    }
}
