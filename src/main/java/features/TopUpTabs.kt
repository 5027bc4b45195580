package features

/** Feature switch of the top-up screen's method tabs. */
class TopUpTabs {
    companion object {
        /** The tab strip is shown and realigned as tabs are selected. */
        const val ENABLED = true
    }
}
