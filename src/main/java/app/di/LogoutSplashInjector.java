/*
 * Injection contract whose inject takes no arguments.
 */
package app.di;

public interface LogoutSplashInjector {
    void inject();
}
