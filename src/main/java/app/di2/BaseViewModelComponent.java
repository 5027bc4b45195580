package app.di2;

import dagger.hilt.internal.GeneratedComponent;
import viewmodel.ViewModelEntryPoint;

/**
 * Declares nothing itself; it combines the view-model entry point with GeneratedComponent.
 */
public abstract class BaseViewModelComponent implements ViewModelEntryPoint, GeneratedComponent {
}
