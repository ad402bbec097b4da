// Stand-in for the UMP consent SDK's entry point (not served): c(context) is the application's one
// instance, C its consent component, y the executor of consent requests (runs them at once).
package W1;

import android.content.Context;

import java.util.concurrent.Executor;

public final class c_2 {
    private static c_2 instance;

    private final Context context;
    public final O C;
    public final Executor y = Runnable::run;

    private c_2(Context context) {
        this.context = context;
        this.C = new O(this);
    }

    public static synchronized c_2 c(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new c_2(application);
        }
        return instance;
    }
}
