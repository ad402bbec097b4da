package ipc;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import creators.ParcelCreator;

/**
 * Parcelable that writes only a binder into the parcel, creating a ServiceStub on first write.
 * Results arriving on that binder call onRemoteResult, which does nothing here, so subclasses
 * override it to receive resultCode and data.
 */
public class RemoteCallbackHolder implements Parcelable {
    public static final Parcelable.Creator<RemoteCallbackHolder> CREATOR = new ParcelCreator(29);
    public IResultReceiver stub;

    public void onRemoteResult(int resultCode, Bundle data) {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The lock ensures concurrent writes create just one stub, so every parcel carries the
        // same binder.
        synchronized(this) {
            if(this.stub == null) {
                this.stub = new ServiceStub(this);
            }

            parcel.writeStrongBinder(this.stub.asBinder());
        }
    }
}
