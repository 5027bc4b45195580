package creditlimit2

/**
 * As a fun interface, it lets a lambda stand in for perform().
 */
fun interface Action {
    fun perform()
}
