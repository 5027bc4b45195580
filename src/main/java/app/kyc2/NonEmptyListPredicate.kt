/*
 * Returns true when the list has at least one element, and false when it is empty.
 */
package app.kyc2

object NonEmptyListPredicate : (List<*>) -> Boolean {
    override fun invoke(list: List<*>): Boolean {
        return !list.isEmpty()
    }
}
