package app.di2;

import dagger.hilt.internal.GeneratedComponent;
import viewmodelfactory.WorkerCreators;

/**
 * Declares nothing itself; it combines the worker-creator entry points with GeneratedComponent.
 */
public abstract class BaseServiceComponent implements WorkerCreators.WorkerCreatorEntryPoint,
        app.workers.InjectingWorkerFactory.WorkerCreatorEntryPoint, GeneratedComponent {
}
