/*
 * Component type that exposes SyncManager's preference entry point to Hilt.
 */
package app.sync2;

public interface SyncComponent extends SyncManager.SyncEntryPoint {
}
