// Stand-in for the UMP consent SDK's ConsentInformation (not served): getConsentStatus() is REQUIRED (2)
// until a form is shown, then OBTAINED (3); c.b.get() != null is isConsentFormAvailable; b is the SDK,
// d and e the request lock and flag.
package com.google.android.gms.ump;

import W1.O;
import W1.c_2;

public final class ConsentInformation {
    public final c_2 b;
    public final O c;
    public final Object d = new Object();
    public boolean e;
    int status = 2;

    public ConsentInformation(c_2 sdk, O component) {
        this.b = sdk;
        this.c = component;
    }

    public int getConsentStatus() {
        return status;
    }
}
