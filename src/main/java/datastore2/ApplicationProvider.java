/*
 * Supplies the Application found from a ContextHolder's context. get delegates to the static
 * provideApplication, so code that has only a ContextHolder can resolve the Application without
 * creating a provider.
 */
package datastore2;

import app.common.AppHelpers;

import android.app.Application;

import checks.Comparisons;

import app.supply.Supplier2;

import appcontext.ContextHolder;

public final class ApplicationProvider implements Supplier2 {

    private final ContextHolder contextHolder;

    public ApplicationProvider(ContextHolder contextHolder) {
        this.contextHolder = contextHolder;
    }

    /** The application of the holder's context, as provideApplication finds it. */
    @Override
    public Application get() {
        return provideApplication(contextHolder);
    }

    public static Application provideApplication(ContextHolder contextHolder) {
        Application app = AppHelpers.findApplication(contextHolder.context);
        // The lookup result passes through this check before it is handed back.
        Comparisons.verify(app);

        return app;
    }
}
