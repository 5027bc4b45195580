/*
 * Enum with the single constant MORE_MENU, whose value is always More menu.
 */
package app.credit.analytics

enum class MoreMenuSection {
    MORE_MENU
    ;

    val value: String = "More menu"
}
