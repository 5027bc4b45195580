package callbacks;

import mchip.ContactlessLog;

/**
 * What the running transaction flows report back to the engine that owns them.
 */
public interface EngineCallbacks {

    /** The terminal sent no further APDU within the allowed time. */
    void onNotReceivedApduWithinTimeLimit();

    /** A contactless transaction finished; its log is handed to the wallet. */
    void onTransactionProcessingFinished(ContactlessLog contactlessLog);
}
