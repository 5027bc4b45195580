/*
 * Five plain constants; declaration order fixes each ordinal from zero.
 */
package app.cvm;

public enum ContactlessFlow {
    CONTACTLESS_EMV,

    CONTACTLESS_MAGSTRIPE,

    DSRP_EMV,

    DSRP_UCAF,

    QRC, // QR-code

}
