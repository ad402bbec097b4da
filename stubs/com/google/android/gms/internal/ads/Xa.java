// Stand-in for the Google Mobile Ads SDK's remote mediation listener (not served): p = opened,
// c = closed.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public final class Xa {
    public void p() throws RemoteException {
    }

    public void c() throws RemoteException {
    }
}
