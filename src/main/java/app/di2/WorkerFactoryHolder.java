/*
 * Entry point holding an app component fixed at construction and a mutable WorkerParameters field
 * that starts null.
 */
package app.di2;

import androidx.work.WorkerParameters;

import workers.WorkerFactoryEntryPoint;

public final class WorkerFactoryHolder implements WorkerFactoryEntryPoint {
    public WorkerParameters workerParameters;
    public final AppComponent appComponent;

    public WorkerFactoryHolder(AppComponent appComponent) {
        this.appComponent = appComponent;
    }
}
