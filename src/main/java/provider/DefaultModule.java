package provider;

import modules.Module;

/** The module ModuleProvider registers; it declares no members. */
public final class DefaultModule implements Module {
}
