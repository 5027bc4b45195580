/*
 * Returns true for any non-null, non-empty string, so whitespace-only text passes.
 */
package app.activity

object NonBlankPredicate : (String?) -> Boolean {
    override operator fun invoke(value: String?): Boolean = !value.isNullOrEmpty()
}
