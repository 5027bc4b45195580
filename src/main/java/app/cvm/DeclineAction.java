/*
 * Three plain constants, no fields, in a fixed declaration order.
 */
package app.cvm;

public enum DeclineAction {
    DECLINE,

    TRY_AGAIN,

    PROCEED,
}
