package creditlimit2

/**
 * As a fun interface, it lets a lambda stand in for view().
 */
fun interface Action {
    fun view()
}
