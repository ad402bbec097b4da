package ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Binder that receives result calls for a RemoteCallbackHolder. On FIRST_CALL_TRANSACTION it reads
 * an int result code, an int flag and, when the flag is nonzero, a Bundle, then passes them to the
 * owner's onRemoteResult. INTERFACE_TRANSACTION returns the descriptor, and every other code goes
 * to Binder's default handling. The reply parcel is not written for result calls.
 */
public final class ServiceStub extends Binder implements IResultReceiver {
    public static final int NONE = 0;
    public final RemoteCallbackHolder owner;

    public ServiceStub(RemoteCallbackHolder owner) {
        this.owner = owner;
        // Registering under the descriptor lets queryLocalInterface in the same process return
        // this object directly.
        attachInterface(this, IResultReceiver.DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int what, Parcel data, Parcel out, int flags) throws RemoteException {
        String descriptor = IResultReceiver.DESCRIPTOR;
        // Only codes of the user transaction range carry an interface token that must match.
        if(what >= IBinder.FIRST_CALL_TRANSACTION && what <= IBinder.LAST_CALL_TRANSACTION) {
            // enforceInterface throws SecurityException when the caller's token does not match the
            // descriptor.
            data.enforceInterface(descriptor);
        }

        RemoteCallbackHolder holder;
        if(what == IBinder.INTERFACE_TRANSACTION) {
            out.writeString(descriptor);
            return true;
        }
        // The first call code is the only call handled here; anything else goes to Binder's default
        // handling.
        if(what != IBinder.FIRST_CALL_TRANSACTION) {
            return super.onTransact(what, data, out, flags);
        }

        int resultCode = data.readInt();
        Parcelable.Creator creator = Bundle.CREATOR;
        // A zero flag means no Bundle follows and the owner receives null.
        int hasBundle = data.readInt();
        Bundle bundle = null;
        if(hasBundle != 0) {
            bundle = (Bundle)creator.createFromParcel(data);
        }

        holder = this.owner;
        holder.onRemoteResult(resultCode, bundle);
        return true;
    }
}
