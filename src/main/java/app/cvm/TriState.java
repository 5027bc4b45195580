/*
 * Three plain constants; the lone semicolon ends the list, with no body after it.
 */
package app.cvm;

public enum TriState {
    YES,
    NO,

    UNKNOWN,

    ;

}
