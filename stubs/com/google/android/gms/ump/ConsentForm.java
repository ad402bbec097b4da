// Stand-in for the UMP consent SDK's ConsentForm (not served): show(activity, dismissed) records
// OBTAINED (3) and calls the dismissed listener at once; the form stays available.
package com.google.android.gms.ump;

import android.app.Activity;

public final class ConsentForm {
    private final ConsentInformation information;

    public ConsentForm(ConsentInformation information) {
        this.information = information;
    }

    public void show(Activity activity, Runnable dismissed) {
        information.status = 3;
        dismissed.run();
    }
}
