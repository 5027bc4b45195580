/*
 * Defines two display modes, Normal and Expanded, with no behavior attached.
 */
package app.crypto.trade

enum class DisplayMode { Normal, Expanded }
