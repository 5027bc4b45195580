package app.resource.flow

/**
 * Passes on success values of resources that were already checked to carry data
 */
internal object NonNullPassThrough : (Any?) -> Any {
    /**
     * A null value throws NullPointerException; an earlier filter must remove nulls.
     */
    override fun invoke(value: Any?) = value!!
}
