// Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback (not served): e = shown,
// a = dismissed, c = failed to show.
package h1;

import com.google.android.gms.internal.ads.pp;

public abstract class s_2 {
    public void e() {
    }

    public void a() {
    }

    public void c(pp error) {
    }
}
