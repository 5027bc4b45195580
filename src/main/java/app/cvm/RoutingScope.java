/*
 * Three plain constants ending with UNKNOWN, with no methods.
 */
package app.cvm;

public enum RoutingScope {
    DOMESTIC,
    INTERNATIONAL,
    UNKNOWN
}
