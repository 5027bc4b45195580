package app.di2;

import android.app.Service;

import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

/**
 * Holds one AppComponent reference, fixed at construction; builds the graph of the service given.
 */
public final class ComponentRef implements ServiceComponentBuilder {
    public final AppComponent appComponent;
    public Service service;

    public ComponentRef(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public ComponentRef service(Service service) {
        this.service = service;
        return this;
    }

    @Override
    public FcmServiceInjector build() {
        return new FcmServiceInjector(appComponent, service);
    }
}
