/*
 * Binder interface returning two string identifiers; either call may throw RemoteException.
 */
package ads.rewarded;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdIdentity extends IInterface {
    String getAdUnitId() throws RemoteException;
    String getRequestId() throws RemoteException;
}
