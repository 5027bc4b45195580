/*
 * Treats a primary text as valid only when it is neither null nor empty.
 */
package app.ui2

internal object PrimaryTextNonEmptyPredicate : (String?) -> Boolean {
    override fun invoke(it: String?): Boolean = !it.isNullOrEmpty()
}
