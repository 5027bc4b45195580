/*
 * Returns true for any list that holds at least one element, of any type.
 */
package app.lorvilio

object NonEmptyListPredicate : (List<*>) -> Boolean {
    override fun invoke(p0: List<*>): Boolean {
        return p0.isNotEmpty()
    }
}
