// Stand-in for the UMP consent SDK's ConsentForm (not served): a(activity, dismissed) shows it, which
// records OBTAINED (3), ends the form's availability and calls the dismissed listener at once.
package W1;

import android.app.Activity;

public final class k_2 {
    private final T_2 information;

    k_2(T_2 information) {
        this.information = information;
    }

    public void a(Activity activity, Runnable dismissed) {
        information.status = 3;
        information.c.b.set(null);
        dismissed.run();
    }
}
