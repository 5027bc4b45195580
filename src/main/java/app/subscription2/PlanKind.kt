/*
 * Two plan categories: one free, one paid.
 */
package app.subscription2

enum class PlanKind {
    FREE, PAID
}
