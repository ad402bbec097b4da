// Stand-in for the UMP consent SDK's consent-information request (not served): it updates the
// information (a no-op here), then loads the form for the success listener, as L3.b_2.s does.
package W1;

import android.app.Activity;

public final class V_2 implements Runnable {
    private final Activity activity;
    private final J2.b_2 success;
    private final J2.a_2 failure;

    public V_2(c_2 sdk, Activity activity, S2.e_2 parameters, J2.b_2 success, J2.a_2 failure, int kind) {
        this.activity = activity;
        this.success = success;
        this.failure = failure;
    }

    @Override
    public void run() {
        L3.b_2.s(activity, success, failure);
    }
}
