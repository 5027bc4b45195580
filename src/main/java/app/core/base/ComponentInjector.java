/*
 * Contract that the generated component meets so the activity can inject itself.
 */
package app.core.base;

public interface ComponentInjector
{
    void inject();
}
