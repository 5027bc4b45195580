/*
 * Three plain constants with no fields or methods of their own.
 */
package app.cvm;

public enum ContactMode {
    CONTACTLESS,
    DSRP,

    QRC,
}
