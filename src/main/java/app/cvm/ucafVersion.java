/*
 * Four plain constants with no fields; DE55 has ordinal zero.
 */
package app.cvm;

public enum ucafVersion {
    DE55,

    UCAF_V0,
    UCAF_V0_PLUS,
    UCAF_V3
}
