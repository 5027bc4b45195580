/*
 * Abstract base joining the singleton entry point and two Hilt manager interfaces with
 * GeneratedComponent.
 */
package app.di2;

import dagger.hilt.internal.GeneratedComponent;
import singleton.SingletonComponentEntryPoint;

public abstract class BaseSingletonComponent implements SingletonComponentEntryPoint, dagger.hilt.android.internal.managers.a_2.a_3, dagger.hilt.android.internal.managers.c_2.c_3, GeneratedComponent {
}
