package ipc;

import android.os.IInterface;

/** The binder interface of a remote result callback; k is its descriptor. */
public interface b_2 extends IInterface {
    String k = "ipc.ResultReceiver";
}
