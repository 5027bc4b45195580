/*
 * Injection entry point that TopUpActivityContextListener calls once, with no argument.
 */
package app.topup.brivatec2;

public interface TopUpBrivatecInjector {
    void inject();
}
