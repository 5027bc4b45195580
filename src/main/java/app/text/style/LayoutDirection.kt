/*
 * The two text layout directions: left-to-right and right-to-left.
 */
package app.text.style

enum class LayoutDirection {
    Ltr,

    Rtl
}
