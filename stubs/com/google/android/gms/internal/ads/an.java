// Stand-in for the Google Mobile Ads SDK's initialisation listener of the settings manager (not served).
package com.google.android.gms.internal.ads;

import app.ads.client.F0_2;

public final class an {
    public an(F0_2 manager, int kind) {
    }
}
