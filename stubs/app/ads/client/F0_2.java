// Stand-in for the Google Mobile Ads SDK's settings manager (not served), whose fields and methods the
// inlined MobileAds.initialize in ActivityMain uses: a and e are locks, b the queued listeners, c
// "initializing", d "initialized", f the remote manager. b(Context) completes at once and calls the
// queued listeners.
package app.ads.client;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.internal.ads.Qa;
import com.google.android.gms.internal.ads.an;

import java.util.ArrayList;

public final class F0_2 {
    private static final F0_2 instance = new F0_2();

    public final Object a = new Object();
    public final ArrayList<OnInitializationCompleteListener> b = new ArrayList<>();
    public boolean c;
    public boolean d;
    public final Object e = new Object();
    public Manager f;

    public static F0_2 e() {
        return instance;
    }

    public void c(Context context) {
        if (f == null) f = new Manager();
    }

    public InitializationStatus d() {
        return new InitializationStatus();
    }

    public void b(Context context) {
        ArrayList<OnInitializationCompleteListener> queued;
        synchronized (a) {
            c = false;
            d = true;
            queued = new ArrayList<>(b);
            b.clear();
        }
        for (OnInitializationCompleteListener listener : queued) {
            listener.onInitializationComplete(d());
        }
    }

    /** The remote settings manager: u3 takes the initialisation listener, N2 the adapter creator. */
    public static final class Manager {
        public void u3(an listener) throws android.os.RemoteException {
        }

        public void N2(Qa creator) throws android.os.RemoteException {
        }
    }
}
