/*
 * Enum with a single constant, SEGMENT.
 */
package app.geo

enum class DisplayMode {
    SEGMENT
}
