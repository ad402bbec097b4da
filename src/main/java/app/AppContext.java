package app;

import android.content.Context;

import org.calbetec.speedometer.MainApplication;

/** The application context, for code that has no context of its own. */
public final class AppContext {
    private AppContext() {
    }

    public static Context getContext() {
        return MainApplication.instance.getApplicationContext();
    }
}
