// Stand-in for the Google Mobile Ads SDK's main-thread precondition (not served): c(message) throws
// off the main thread.
package K1;

import android.os.Looper;

public final class A_2 {
    public static void c(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) throw new IllegalStateException(message);
    }
}
