/*
 * Module registry that supplies a single DefaultModule, in a new array on each call.
 */
package provider;

import modules.Module;
import modules.ModuleRegistry;

public final class ModuleProvider implements ModuleRegistry {
  public ModuleProvider() {
  }

  @Override
  public final Module[] getModules() {
    return new Module[] {
        new DefaultModule()
    };
  }

}
