/*
 * Two navigation icon choices for a sheet: back arrow or close.
 */
package app.bottomsheet

enum class SheetNavIcon {
    ARROW_BACK,
    CLOSE
}
