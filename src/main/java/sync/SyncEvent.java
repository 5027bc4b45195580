package sync;

/**
 * Posted on the EventBus when a data sync has finished, so the screens showing that data reload it.
 */
public final class SyncEvent {
}
