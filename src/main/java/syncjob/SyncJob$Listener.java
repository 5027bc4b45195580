package syncjob;

/** Told when a sync job has finished, whatever its result. */
public interface SyncJob$Listener extends app.sync2.SyncCallback {
}
