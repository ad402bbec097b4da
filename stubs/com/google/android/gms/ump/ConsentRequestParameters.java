// Stand-in for the UMP consent SDK's ConsentRequestParameters (not served).
package com.google.android.gms.ump;

public final class ConsentRequestParameters {
    public ConsentRequestParameters(int kind) {
    }
}
