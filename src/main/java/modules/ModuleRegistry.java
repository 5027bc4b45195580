package modules;

/** Hands out the modules it registers. */
public interface ModuleRegistry {
    Module[] getModules();
}
