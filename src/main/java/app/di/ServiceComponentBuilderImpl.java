/*
 * Builds the service-level component from the application component once a Service has been
 * supplied. Both fields are stored as Object and cast back when build runs.
 */
package app.di;

import android.app.Service;

import dagger.internal.Preconditions;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

public final class ServiceComponentBuilderImpl implements ServiceComponentBuilder {
    public final Object application;
    public Object service;

    /**
     * Whatever is passed as service must be a Service or null, because build casts it.
     */
    public ServiceComponentBuilderImpl(Object application, Object service) {
        this.application = application;
        this.service = service;
    }

    @Override
    public ServiceComponent build() {
        // Fails while no service has been set.
        Preconditions.checkBuilderRequirement((Service) this.service, Service.class);
        return new ServiceComponentImpl((ApplicationComponent) this.application);
    }

    @Override
    public ServiceComponentBuilder service(Service service) {
        // A null service is rejected here with a NullPointerException.
        service.getClass();
        this.service = service;
        return this;
    }

    /**
     * This form leaves service null until service() is called.
     */
    public ServiceComponentBuilderImpl(ApplicationComponent applicationComponent) {
        this.application = applicationComponent;
    }
}
