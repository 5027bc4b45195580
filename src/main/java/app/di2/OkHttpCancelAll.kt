package app.di2

import httpclient.ClientHolder

/**
 * Cancels all queued and running calls of the held OkHttp client.
 */
class OkHttpCancelAll(
    val client: ClientHolder,
) : () -> Unit {
    /**
     * okHttpClient is read when invoked, not captured when this object is constructed.
     */
    override fun invoke() {
        client.okHttpClient.dispatcher.cancelAll()
    }
}
