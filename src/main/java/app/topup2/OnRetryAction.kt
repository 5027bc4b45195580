package app.topup2

import kotlin.jvm.internal.Lambda

internal class OnRetryAction(
    private val fragment: TopUpWithCardFragment,
) : Lambda<Any>(0),
    Function0<Any> {

    override fun invoke(): Any {

        fragment.retryLoad()
        // Always returns true.
        return true
    }
}
