package helpers;

import android.app.Activity;

/**
 * Carries the activity to the ads start-up (AdInitializer). Kind 10 is the one ActivityMain creates.
 */
public final class ResultCallback {
    public final Activity activity;
    public final int kind;

    public ResultCallback(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }
}
