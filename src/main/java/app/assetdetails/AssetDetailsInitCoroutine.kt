package app.assetdetails

// Suspend mapping that returns the first value of a pair
class AssetDetailsInitCoroutine : suspend (Pair<*, *>) -> Any? {
    /**
     * Returns first as is; second is ignored, and a null first yields null.
     */
    override suspend fun invoke(pair: Pair<*, *>): Any? = pair.first
}
