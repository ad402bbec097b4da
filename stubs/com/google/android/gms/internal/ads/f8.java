// Stand-in for a flag of the Google Mobile Ads SDK (not served); s() is its value. All are off, so
// initialisation runs on the calling thread.
package com.google.android.gms.internal.ads;

public final class f8 {
    public static final f8 a = new f8();
    public static final f8 b = new f8();

    public Object s() {
        return Boolean.FALSE;
    }
}
