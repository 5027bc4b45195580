/*
 * A single-constant enum for the More tab, holding a private display label.
 */
package analytics.events

enum class MoreTab {
    MORE;

    private val value = "More"
}
