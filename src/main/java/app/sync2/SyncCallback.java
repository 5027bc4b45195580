/*
 * Completion hook that SyncManager invokes when a sync finishes or is skipped.
 */
package app.sync2;

public interface SyncCallback {

    void onComplete();

}
