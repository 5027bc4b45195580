/*
 * True only for a non-null, non-empty string; whitespace alone passes.
 */
package deliveryaddress.ui

internal object IsNonEmptyThird : (String?) -> Boolean {
    override fun invoke(value: String?): Boolean {
        return !value.isNullOrEmpty()
    }
}
