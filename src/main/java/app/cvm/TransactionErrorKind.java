/*
 * Three plain constants with no fields and no UNKNOWN value.
 */
package app.cvm;

public enum TransactionErrorKind {
    WALLET_CANCEL_REQUEST,
    CARD_ERROR,
    TERMINAL_ERROR,

}
