/*
 * Tells an empty scan input apart from one holding a code.
 */
package analytics.events

enum class ScanInputType {
    Empty,
    Code,
}
