package app.cdcvm;

import dsrp.ProfileHolder;
import wallet.CdCvmBlockedChecker;

/**
 * The consumer device CVM state a transaction is assessed with. The CD-CVM rule refreshes
 * authenticated and lastAuthenticationTime from the status checker; counter counts the
 * transactions that went ahead on the last CD-CVM and is kept across transactions.
 */
public final class CdcvmState {

    /** A counter kept across transactions. */
    public static final class Counter {
        public int value;
    }

    public static final Counter counter = new Counter();
    /** Time of the last successful CD-CVM as last reported; -1 before any report. */
    public static long lastAuthenticationTime = -1;

    public final CdCvmBlockedChecker statusChecker;
    public final ProfileHolder config;
    public boolean authenticated;

    public CdcvmState(CdCvmBlockedChecker statusChecker, ProfileHolder config) {
        this.statusChecker = statusChecker;
        this.config = config;
    }

    /** The transaction goes ahead on this CD-CVM: it is counted, and not reused as fresh. */
    public void clearContext() {
        counter.value++;
        authenticated = false;
    }
}
