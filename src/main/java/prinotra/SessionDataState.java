package prinotra;

/**
 * Enumeration of states related to requesting session data
 *
 */
public enum SessionDataState {

    SESSION_DATA_NOT_AVAILABLE,         // no session data available
    REQUESTING_SESSION_DATA,            // request session data has been sent
    WAITING_FOR_SESSION_DATA,           // request session succeeded, waiting for session data
    /**
     * Not assigned in LormeLorManager, which only checks it before retrying the queue.
     */
    SESSION_DATA_AVAILABLE ;            // session data is available
}
