package fieldstate

/** Selection state kept across key commands: the horizontal offset remembered for up/down moves. */
class SelectionState {
    var cachedOffset: Int? = null
}
