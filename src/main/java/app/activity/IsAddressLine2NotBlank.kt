/*
 * True only for non-null, non-empty text; whitespace-only text also passes.
 */
package app.activity

object IsAddressLine2NotBlank : Function1<String?, Boolean> {
    override fun invoke(s: String?): Boolean {
        return !(s == null || s.isEmpty())
    }
}
