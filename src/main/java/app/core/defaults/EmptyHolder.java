package app.core.defaults;

/**
 * Holds a shared default instance that overrides nothing.
 */
public interface EmptyHolder {
    /**
     * An anonymous implementation with no members. Every caller gets this one shared instance, so
     * reference comparison works.
     */
    public final static EmptyHolder INSTANCE = new EmptyHolder() {};
}
