package app.notifications.core

/**
 * Contract for routing notifications by key, with a payload filter registered per key.
 */
interface NotificationRouter {
    /**
     * Registers a filter for the given key.
     *
     * @param key The key associated with the filter.
     * @param filter The filter to check conditions on the payload.
     */
    fun register(key: String, filter: PayloadFilter<*>)

    /**
     * Checks whether a filter has been registered for the given key.
     *
     * @param key The key to check.
     * @return `true` if a filter exists for the given key, otherwise `false`.
     */
    fun isRegistered(key: String): Boolean

    /**
     * Checks whether the given payload satisfies the filter associated with the key.
     *
     * @param payload The data of the notification to verify.
     * @param key The key of the filter to apply.
     */
    fun matches(payload: Any, key: String): Boolean

    /**
     * Removes all registered filters.
     */
    fun clear()

    fun removeListener(key: String, filter: PayloadFilter<*>)

    /** [register] and [removeListener] under the names event-bus callers use. */
    fun subscribe(key: String, filter: PayloadFilter<*>) = register(key, filter)

    fun unsubscribe(key: String, filter: PayloadFilter<*>) = removeListener(key, filter)

    /**
     * Registers a filter typed for [PayloadT] for the given key.
     */
    fun <PayloadT : Any> registerWithPayload(
        key: String,
        filter: PayloadFilter<in PayloadT>,
    )
}
