/*
 * Maps an error string to visibility: true only when non-null and non-empty.
 */
package app.priderel

object NonEmptyPredicate : Function1<String?, Boolean> {
    override fun invoke(input: String?): Boolean {
        return !input.isNullOrEmpty()
    }
}
