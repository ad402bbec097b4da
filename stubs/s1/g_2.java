// Stand-in for the Google Mobile Ads SDK's logger (not served): d = debug, j and k = error.
package s1;

import android.util.Log;

public final class g_2 {
    private static final String TAG = "Ads";

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void j(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void k(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
