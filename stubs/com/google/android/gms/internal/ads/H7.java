// Stand-in for the Google Mobile Ads SDK's flag registry (not served): a(Context) loads the flags, ya
// is the background-initialisation flag.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class H7 {
    public static final f8 ya = new f8();

    public static void a(Context context) {
    }
}
