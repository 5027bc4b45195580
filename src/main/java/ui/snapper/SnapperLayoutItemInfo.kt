package ui.snapper

/**
 * One laid-out item as the snapper sees it: its index, its offset from the viewport start and its size.
 */
abstract class SnapperLayoutItemInfo {
    abstract fun index(): Int

    abstract fun offset(): Int

    abstract fun size(): Int
}
