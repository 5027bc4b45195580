/*
 * Returns true only when the given list is non-empty; element type is not checked.
 */
package app.freemium.plans

object NonEmptyListPredicate : Function1<List<*>, Boolean> {
    override fun invoke(p1: List<*>): Boolean {
        return p1.isNotEmpty()
    }
}
