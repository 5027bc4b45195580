/*
 * Injection entry point with no arguments; ContextListener calls it once.
 */
package app.topup.inject;

public interface ActivityInjector {
    void inject();
}
