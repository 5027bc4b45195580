package modules;

/** One module that a ModuleRegistry hands out. */
public interface Module {
}
