/*
 * Renders "Applink" or "Unclassified", followed by the detail in parentheses when one is present.
 */
package app.link

class ApplinkStatus(val detail: String?, val appLink: Boolean) {
    override fun toString(): String {
        return "${when {
            appLink -> "Applink"
            else -> "Unclassified"
        }}${detail?.let { "($it)" } ?: ""}"
    }
}
