/*
 * Injection entry point that OnboardingContextListener calls once, with no argument.
 */
package onboarding;

public interface OnboardingInjector {
    void inject();
}
