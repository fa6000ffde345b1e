/*
 * Binder interface that receives invalidated table names; DESCRIPTOR is built by replacing each
 * dollar sign with a dot.
 */
package room.ipc;

import android.os.IInterface;
import android.os.RemoteException;

public interface MultiInstanceInvalidationCallback extends IInterface
 {
    public static final String DESCRIPTOR = "androidx$room$IMultiInstanceInvalidationCallback".replace('$', '.');

    public abstract void onInvalidation(String[] tables) throws RemoteException;
}
