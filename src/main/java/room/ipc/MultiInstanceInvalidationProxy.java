/*
 * Client side of the invalidation callback: it marshals the table names and sends them through the
 * held binder.
 */
package room.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class MultiInstanceInvalidationProxy implements MultiInstanceInvalidationCallback {
    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    @Override
    public final void onInvalidation(String[] tables) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeInterfaceToken(DESCRIPTOR);
            parcel.writeStringArray(tables);
            // Uses transaction code 1 with flag 1 (one-way), so no reply parcel is passed and the
            // caller does not block for a result.
            binder.transact(1, parcel, null, 1);
        } finally {
            parcel.recycle();
        }

    }
}
