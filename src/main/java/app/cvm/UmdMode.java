/*
 * Three plain constants with no fields; RANDOM has ordinal zero.
 */
package app.cvm;

public enum UmdMode {
    RANDOM,
    UMD,

    MD,
}
