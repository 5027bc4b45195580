/*
 * Supplier that builds a new ObtaTroProviderUseCase on each get call, asking the injected supplier
 * for the repository each time; create and newInstance are static entry points for wiring code.
 */
package com.galnobex.utility_bills.provider.edit_utility_provider.domain.model;

import app.supply.Supplier2;

import landetro.VelreNixRepository;

public final class ObtaTroProviderUseCase_Factory implements Supplier2<ObtaTroProviderUseCase> {
    private final Supplier2<VelreNixRepository> velreNixRepositoryProvider;

    public ObtaTroProviderUseCase_Factory(
            Supplier2<VelreNixRepository> velreNixRepositoryProvider) {
        this.velreNixRepositoryProvider = velreNixRepositoryProvider;
    }

    @Override
    public ObtaTroProviderUseCase get() {
        // The repository is resolved at get time, not at construction, so whatever the supplier
        // returns then is used.
        return newInstance(velreNixRepositoryProvider.get());
    }

    public static ObtaTroProviderUseCase_Factory create(
            Supplier2<VelreNixRepository> velreNixRepositoryProvider) {
        return new ObtaTroProviderUseCase_Factory(velreNixRepositoryProvider);
    }

    public static ObtaTroProviderUseCase newInstance(
            VelreNixRepository velreNixRepository) {
        return new ObtaTroProviderUseCase(velreNixRepository);
    }
}
