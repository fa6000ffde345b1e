/*
 * Implements MeasurementApi by forwarding every call to the one z0_2 held in instance, which is
 * set in the constructor and never replaced. The methods take three shapes. Posts wrap their
 * arguments with instance in a new command object, hand it to instance.f and return nothing.
 * Fetches do the same with a fresh l0_2 receiver and then read a String back from it. Direct reads
 * return the result of a single instance method.
 */
package app.measurement;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.A0_2;
import com.google.android.gms.internal.measurement.E0_2;
import com.google.android.gms.internal.measurement.I0_2;
import com.google.android.gms.internal.measurement.J0_2;
import com.google.android.gms.internal.measurement.K0_2;
import com.google.android.gms.internal.measurement.L0_2;
import com.google.android.gms.internal.measurement.M0_2;
import com.google.android.gms.internal.measurement.P0_2;
import com.google.android.gms.internal.measurement.V0_2;
import com.google.android.gms.internal.measurement.l0_2;
import com.google.android.gms.internal.measurement.z0_2;

import java.util.List;
import java.util.Map;

import measurementapi.MeasurementApi;

public final class MeasurementBridge implements MeasurementApi {

    /**
     * Shared by all methods; every command object gets this same reference.
     */
    public final z0_2 instance;

    public MeasurementBridge(z0_2 analyticsInstance) {
        this.instance = analyticsInstance;
    }

    @Override
    public final String fetchQuickString() {
        z0_2 analyticsInstance = this.instance;
        l0_2 receiver = new l0_2();
        // The receiver is created per call and placed in the command before f runs. It is read
        // only afterwards, through d0 and l0_2.x0 with String.class. This fetch passes 50 where
        // the other fetches pass 500.
        analyticsInstance.f(new K0_2(analyticsInstance, receiver));
        return l0_2.x0(receiver.d0(50L), String.class);
    }

    @Override
    public final String fetchPrimaryString() {
        z0_2 analyticsInstance = this.instance;
        l0_2 receiver = new l0_2();
        analyticsInstance.f(new P0_2(analyticsInstance, receiver));
        return l0_2.x0(receiver.d0(500L), String.class);
    }

    @Override
    public final void postBundleCommand(String first, String second, Bundle bundle) {
        z0_2 analyticsInstance = this.instance;
        analyticsInstance.f(new E0_2(analyticsInstance, first, second, bundle));
    }

    @Override
    public final int getCountFor(String value) {
        return this.instance.a(value);
    }

    @Override
    public final List<Bundle> getBundles(String first, String second) {
        // Like the other direct reads, this returns the instance's result without building a
        // command or a receiver.
        return this.instance.d(first, second);
    }

    @Override
    public final long getLongValue() {
        return this.instance.b();
    }

    @Override
    public final String fetchSecondaryString() {
        z0_2 analyticsInstance = this.instance;
        l0_2 receiver = new l0_2();
        analyticsInstance.f(new M0_2(analyticsInstance, receiver));
        return l0_2.x0(receiver.d0(500L), String.class);
    }

    @Override
    public final String fetchTertiaryString() {
        z0_2 analyticsInstance = this.instance;
        l0_2 receiver = new l0_2();
        analyticsInstance.f(new L0_2(analyticsInstance, receiver));
        return l0_2.x0(receiver.d0(500L), String.class);
    }

    @Override
    public final Map<String, Object> getValueMap(String first, String second, boolean flag) {
        return this.instance.e(first, second, flag);
    }

    @Override
    public final void postBundle(Bundle bundle) {
        z0_2 analyticsInstance = this.instance;
        analyticsInstance.f(new A0_2(analyticsInstance, bundle));
    }

    @Override
    public final void postFlaggedBundleCommand(String first, String second, Bundle bundle) {
        z0_2 analyticsInstance = this.instance;
        // Takes the same arguments as postBundleCommand, but wraps them in V0_2 with an extra
        // true, so the two differ only in that class and flag.
        analyticsInstance.f(new V0_2(analyticsInstance, first, second, bundle, true));
    }

    @Override
    public final void sendStringCommand(String value) {
        z0_2 analyticsInstance = this.instance;
        analyticsInstance.f(new I0_2(analyticsInstance, value));
    }

    @Override
    public final void postStringCommand(String value) {
        z0_2 analyticsInstance = this.instance;
        analyticsInstance.f(new J0_2(analyticsInstance, value));
    }
}
