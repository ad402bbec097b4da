package ipc;

import android.os.IInterface;

/** The binder interface of a remote result callback; DESCRIPTOR is its descriptor. */
public interface IResultReceiver extends IInterface {
    String DESCRIPTOR = "ipc.ResultReceiver";
}
