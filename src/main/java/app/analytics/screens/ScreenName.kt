/*
 * Enumerates analytics screen identifiers, each carrying its display label in value.
 */
package app.analytics.screens

enum class ScreenName(val value: String) {
    KYC_SUCCESS_SCREEN("KYC Success"),
    EMPTY_SCREEN("Empty screen");
}
