package app.di;

import android.app.Service;

import checks.Checks;

import com.google.android.gms.internal.ads.Ju;
import com.google.android.gms.internal.ads.dv;
import com.google.android.gms.internal.ads.sL;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

// Also serves unrelated ads and measurement callbacks that share the two fields.
public final class ServiceComponentBuilderImpl implements ServiceComponentBuilder, Ju, com.google.android.gms.internal.measurement.L_2 {
    public final Object application;
    public Object service;

    public ServiceComponentBuilderImpl(Object application, Object service) {
        this.application = application;
        this.service = service;
    }

    @Override
    public sL a(com.google.android.gms.internal.measurement.q_2 input) {
        // In this role, application must be an sL and service a String.
        sL result = ((sL) this.application).a();
        result.e((String) this.service, input);
        return result;
    }

    @Override
    public ServiceComponent build() {
        // Fails if service() was never called. The service is only checked, not passed to the
        // component.
        Checks.requireBuilderValue(Service.class, (Service) this.service);
        return new ServiceComponentImpl((ApplicationComponent) this.application);
    }

    @Override
    public void d(Object obj) {
        ((dv) obj).h((String) this.application, (String) this.service);
    }

    @Override
    public ServiceComponentBuilder service(Service service) {
        // getClass() rejects null with NullPointerException.
        service.getClass();
        this.service = service;
        return this;
    }

    /**
     * Hilt form: service stays null until service() is called, so build() fails before then.
     */
    public ServiceComponentBuilderImpl(ApplicationComponent applicationComponent) {
        this.application = applicationComponent;
    }
}
