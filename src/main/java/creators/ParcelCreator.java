/*
 * Creates RemoteCallbackHolder objects and arrays for Parcelable; kind is stored but not read
 * here.
 */
package creators;

import android.os.Parcel;
import android.os.Parcelable;

import ipc.RemoteCallbackHolder;

/** Parcelable creator of several kinds; kind 29 makes RemoteCallbackHolder. */
public final class ParcelCreator implements Parcelable.Creator<RemoteCallbackHolder> {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public RemoteCallbackHolder createFromParcel(Parcel source) {
        // The parcel is not read, so each call returns a new empty holder whatever was written.
        return new RemoteCallbackHolder();
    }

    @Override
    public RemoteCallbackHolder[] newArray(int size) {
        return new RemoteCallbackHolder[size];
    }
}
