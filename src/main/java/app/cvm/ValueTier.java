/*
 * Three plain constants, UNKNOWN last, with no data attached.
 */
package app.cvm;

public enum ValueTier {
    LOW_VALUE,
    HIGH_VALUE,

    UNKNOWN
}
