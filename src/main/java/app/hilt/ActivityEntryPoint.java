/*
 * The component view that ContextAvailableListener casts to and calls inject on, once.
 */
package app.hilt;

public interface ActivityEntryPoint {
  void inject();
}
