/*
 * Packs a balance-control flag and a lock flag into a Pair in that order, for ResultMerger's zip.
 */
package app.notification.router

object BoolPairCombiner : (Boolean, Boolean) -> Pair<Boolean, Boolean> {
    override fun invoke(
        balanceControl: Boolean,
        lock: Boolean
    ): Pair<Boolean, Boolean> {
        return Pair<Boolean, Boolean>(balanceControl, lock)
    }
}
