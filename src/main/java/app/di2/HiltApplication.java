/*
 * Application base that creates its component lazily through a manager fed by an anonymous
 * factory, which builds AppComponent around a ContextHolder for this application. onCreate runs
 * the application initializer on the generated component once, ahead of the framework's own
 * onCreate.
 */
package app.di2;

import android.app.Application;
import dagger.hilt.internal.GeneratedComponentManager;
import appcontext.ContextHolder;

import com.galnobex.GalnoBex;

import dagger.hilt.android.internal.managers.d;
import dagger.hilt.android.internal.managers.e_2;

public abstract class HiltApplication extends Application implements GeneratedComponentManager {
  public final d componentManager =
      new d(
          new e_2() {
            @Override
            public Object get() {
              return new AppComponent(new ContextHolder(HiltApplication.this));
            }
          });
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @Override
  public void onCreate() {
    // The flag limits the initializer to one run, and it runs before super.onCreate.
    if (!injected) {
      injected = true;
      ((AppInitializer) generatedComponent()).initialize((GalnoBex) this);
    }

    super.onCreate();
  }
}
