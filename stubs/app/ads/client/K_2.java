// Stand-in for the Google Mobile Ads SDK's interstitial ad interface (not served); x2 sets the
// FullScreenContentCallback's holder.
package app.ads.client;

import android.os.RemoteException;

public final class K_2 {
    public s_2 callback;

    public void x2(s_2 callback) throws RemoteException {
        this.callback = callback;
    }
}
