// Stand-in for the Google Mobile Ads SDK's client singletons (not served): d.c reads a flag's value.
package app.ads.client;

import com.google.android.gms.internal.ads.f8;

public final class r_2 {
    public static final r_2 d = new r_2();

    public final Flags c = new Flags();

    public static final class Flags {
        public Object a(f8 flag) {
            return flag.s();
        }
    }
}
