package app.notifications.core

/**
 * Defines the contract for a filter that evaluates payloads.
 *
 * @param PayloadT The type of payload data that this filter evaluates.
 */
fun interface PayloadFilter<PayloadT> {

    /**
     * Determines whether the given payload satisfies the filter criteria.
     *
     * @param payload The data payload to evaluate.
     * @return `true` if the payload passes the filter, `false` otherwise.
     */
    fun accepts(payload: PayloadT): Boolean
}
