// Stand-in for the UMP consent SDK's ConsentForm (not served): a(activity, dismissed) shows it, which
// records OBTAINED (3) and calls the dismissed listener at once; the form stays available.
package W1;

import android.app.Activity;

public final class k_2 {
    private final T_2 information;

    k_2(T_2 information) {
        this.information = information;
    }

    public void a(Activity activity, Runnable dismissed) {
        information.status = 3;
        dismissed.run();
    }
}
