/*
 * Same locale-invariant lowercasing, applied to the relative codes in PepInfoBinder.
 */
package app.fragment

object LowercaseMapper : (String) -> String {
    override fun invoke(p1: String): String = p1.lowercase()
}
