/*
 * Logical OR of two flags; TabDotInteractor's ResultMerger combines flags with it.
 */
package landetro

object BooleanOrCombiner: (Boolean, Boolean) -> Boolean {
    override fun invoke(first: Boolean, second: Boolean): Boolean {
        return first || second
    }
}
