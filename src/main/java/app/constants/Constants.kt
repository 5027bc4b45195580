/*
 * Holds one shared compile-time integer constant, ZERO.
 */
package app.constants

object Constants {
    const val ZERO = 0
}
