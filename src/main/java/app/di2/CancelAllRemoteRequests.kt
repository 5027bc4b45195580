package app.di2

import com.galnobex.network_2.RemoteDataSource

/**
 * Cancels every request still pending in [RemoteDataSource].
 */
object CancelAllRemoteRequests : () -> Unit {
    /**
     * As a () -> Unit it can be passed anywhere a plain callback is expected.
     */
    override fun invoke() {
        RemoteDataSource.cancelAll()
    }
}
