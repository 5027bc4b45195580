package datastore2;

import app.common.AppHelpers;

import android.app.Application;

import checks.Comparisons;

import app.supply.Supplier2;

import appcontext.ContextHolder;

public final class ApplicationProvider implements Supplier2 {

    /**
     * Resolves the Application from the holder's context and passes it through Comparisons.verify
     * before returning it.
     */
    public static Application provideApplication(ContextHolder contextHolder) {
        Application app = AppHelpers.findApplication(contextHolder.context);
        Comparisons.verify(app);

        return app;
    }
}
