/*
 * Three plain constants, the last an UNKNOWN fallback, without fields.
 */
package app.cvm;

public enum AuthMode {
    AUTHORIZE,

    AUTHENTICATE,

    UNKNOWN;

}
