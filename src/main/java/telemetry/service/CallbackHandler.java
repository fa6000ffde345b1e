/*
 * Handler bound to a given looper that can pass messages to a Handler.Callback supplied at
 * construction.
 */
package telemetry.service;

import android.os.Handler;
import android.os.Looper;

public  class CallbackHandler extends Handler {

    public CallbackHandler(Looper looper) {
        super(looper);
        Looper.getMainLooper();
    }

    public CallbackHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }


}
