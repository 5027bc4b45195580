/*
 * Credit sections, each carrying the text held in value.
 */
package app.credit.analytics

enum class CreditSection(
    val value: String
) {
    CREDITS("credit"),
    BACK_IN_TIME("money back")
}
