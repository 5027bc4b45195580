package settings

/** Names always allowed before the remote configuration adds its own; none are built in. */
object DefaultLists {
    @JvmField
    val whitelist: Set<String> = emptySet()
    @JvmField
    val eventWhitelist: Set<String> = emptySet()
}
