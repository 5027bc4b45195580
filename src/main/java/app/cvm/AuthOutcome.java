/*
 * Five plain constants with no fields, methods or UNKNOWN fallback.
 */
package app.cvm;

public enum AuthOutcome {
    AUTHORIZE_ONLINE,

    AUTHENTICATE_OFFLINE,

    DECLINE_BY_TERMINAL,

    DECLINE_BY_CARD,

    WALLET_ACTION_REQUIRED,
}
