package app.cdcvm;

/**
 * Outcome of on-device cardholder verification for one transaction. The order is the one the card
 * verification results read by ordinal: not performed (two ways: not performed, blocked), successful, failed, a value that
 * leaves the results unchanged, forced to successful.
 */
public enum CdcvmOutcome {
    CDCVM_NOT_PERFORMED,
    CDCVM_BLOCKED,
    CDCVM_SUCCESSFUL,
    CDCVM_FAILED,
    CDCVM_UNKNOWN,
    CDCVM_FORCED_TO_SUCCESSFUL
}
