package app.di2;

import generated.ComponentMarker;
import viewmodel.ViewModelEntryPoint;

/**
 * Declares nothing itself; it combines the view-model entry point with ComponentMarker.
 */
public abstract class BaseViewModelComponent implements ViewModelEntryPoint, ComponentMarker {
}
