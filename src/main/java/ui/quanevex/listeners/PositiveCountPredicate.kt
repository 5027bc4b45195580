/*
 * Ignores its second argument; true only for counts above zero.
 */
package ui.quanevex.listeners

object PositiveCountPredicate : (Int, Any) -> Boolean {
    override fun invoke(it: Int, other: Any) = (it > 0)
}
