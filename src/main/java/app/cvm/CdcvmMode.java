/*
 * Three plain constants with no fields, methods or UNKNOWN value.
 */
package app.cvm;

public enum CdcvmMode {
    CDCVM_ALWAYS,

    FLEXIBLE_CDCVM,

    CARD_LIKE,

}
