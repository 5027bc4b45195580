package injection;

/**
 * Pending3dAuthContextListener calls this once per activity, guarded by its injected flag.
 */
public interface ActivityInjector {
    /**
     * Injects the dependencies for this entry point.
     */
    void injectActivity();
}
