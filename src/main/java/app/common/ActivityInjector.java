/*
 * Component contract for injecting the activity; takes no arguments.
 */
package app.common;

public interface ActivityInjector {
    void injectActivity();
}
