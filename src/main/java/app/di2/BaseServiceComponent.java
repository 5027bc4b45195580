package app.di2;

import generated.ComponentMarker;
import viewmodelfactory.WorkerCreators;

/**
 * Declares nothing itself; it combines the worker-creator entry point with ComponentMarker.
 */
public abstract class BaseServiceComponent implements WorkerCreators.WorkerCreatorEntryPoint, ComponentMarker {
}
