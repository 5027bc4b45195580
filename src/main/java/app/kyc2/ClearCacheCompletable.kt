package app.kyc2

internal class ClearCacheCompletable(private val dataSource: KycLocalDataSource) : dj0.e_2 {
    /**
     * If clearCache throws, completion is never signalled and the exception leaves subscribe.
     */
    override fun subscribe(emitter: dj0.c_2) {
        dataSource.clearCache()
        // Completes the created emitter once the cache is cleared
        (emitter as nj0.b_2.a_2).a()
    }
}
