/*
 * Binder stub that checks the interface token on call codes, reads each known call's arguments
 * with c_2, and replies with no exception. For code 8 it passes the k_2 it read to the H_2
 * receiver by posting a G_2 task on receiver.s. The concrete subclass must implement r4.e_2, and
 * code 8 also needs it to be an H_2.
 */
package telemetry.service;

import W3.G_2;
import W3.H_2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import r4.k_2;

public class CallbackStub extends Binder implements IInterface {
    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(
            int code,
            Parcel data,
            Parcel reply,
            int flags
    ) throws RemoteException {
        // Codes above 0xffffff are outside the user call range and go to Binder first; any that
        // Binder does not handle reach the switch and are rejected by default.
        if (code > 0xffffff) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // Throws SecurityException if the caller's interface token does not match this
            // binder's descriptor.
            data.enforceInterface(this.getInterfaceDescriptor());
        }

        // This cast throws ClassCastException unless the concrete subclass implements r4.e_2.
        r4.e_2 callback = (r4.e_2) this;

        // Only code 8 is acted on; the other calls are read and dropped.
        switch (code) {
            case 3: {
                V3.b_2 parameter1 = (V3.b_2) c_2.a(data, V3.b_2.CREATOR);
                r4.b_2 parameter2 = (r4.b_2) c_2.a(data, r4.b_2.CREATOR);
                c_2.b(data);
                break;

            }
            case 4: {
                Status parameter1 = (Status) c_2.a(data, Status.CREATOR);
                c_2.b(data);
                break;
            }

            case 6: {
                Status parameter1 = (Status) c_2.a(data, Status.CREATOR);
                c_2.b(data);
                break;
            }
            case 7: {
                Status parameter1 = (Status) c_2.a(data, Status.CREATOR);
                GoogleSignInAccount parameter2 = (GoogleSignInAccount) c_2.a(data, GoogleSignInAccount.CREATOR);
                c_2.b(data);
                break;
            }
            case 8: {
                k_2 parameter1 = (k_2) c_2.a(data, k_2.CREATOR);
                c_2.b(data);
                H_2 receiver = (H_2) callback;
                G_2 task = new G_2(receiver, parameter1);
                receiver.s.post(task);
                break;
            }
            case 9: {
                r4.g_2 parameter1 = (r4.g_2) c_2.a(data, r4.g_2.CREATOR);
                c_2.b(data);
                break;
            }

            // Unhandled codes such as 1, 2 or 5 return false and write no reply.
            default:
                return false;

        }
        reply.writeNoException();
        return true;
    }
}
