/*
 * Predicate that returns true for any list holding at least one element, whatever its element
 * type.
 */
package app.freemium.plans

object NonEmptyListCheck : Function1<List<*>, Boolean> {
    override fun invoke(p1: List<*>): Boolean {
        return p1.isNotEmpty()
    }
}
