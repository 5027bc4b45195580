/*
 * Nine plain constants with no fields or methods; ordinal() follows declaration order, so
 * reordering them changes it.
 */
package app.cvm;

public enum AuthFailureReason {
    CONTEXT_NOT_MATCHING,

    CREDENTIALS_NOT_ACCESSIBLE_WITHOUT_CDCVM,

    CREDENTIALS_NOT_AVAILABLE,


    INSUFFICIENT_CDCVM,

    INSUFFICIENT_POI_AUTHENTICATION,

    MISSING_CDCVM,

    MISSING_CONSENT,

    TRANSACTION_CONDITIONS_NOT_ALLOWED,

    UNSUPPORTED_TRANSIT,
}
