// Stand-in for the Google Mobile Ads SDK's LoadAdError (not served): an AdError of a failed load.
package h1;

import com.google.android.gms.internal.ads.pp;

public final class k_2 extends pp {
    public k_2(int code, String message, String domain) {
        super(code, message, domain);
    }
}
