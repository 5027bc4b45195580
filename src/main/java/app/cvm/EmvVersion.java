/*
 * Two plain constants with no data; V0 has ordinal zero.
 */
package app.cvm;

public enum EmvVersion {
    V0,
    V0_PLUS
}
