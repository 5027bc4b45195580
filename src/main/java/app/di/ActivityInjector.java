/*
 * Contract for a component that injects dependencies into a SplashActivity2.
 */
package app.di;

public interface ActivityInjector {
    void inject(SplashActivity2 splashActivity2);
}
