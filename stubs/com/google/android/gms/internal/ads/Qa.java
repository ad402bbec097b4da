// Stand-in for the Google Mobile Ads SDK's adapter creator (not served).
package com.google.android.gms.internal.ads;

public final class Qa {
}
