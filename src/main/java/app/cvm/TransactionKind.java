/*
 * Six plain constants, UNKNOWN last, with no fields or methods.
 */
package app.cvm;

public enum TransactionKind {
    PURCHASE,

    REFUND,

    CASH,

    TRANSIT,

    PURCHASE_WITH_CASHBACK,

    UNKNOWN,
}
