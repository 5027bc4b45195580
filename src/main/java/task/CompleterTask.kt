package task

import concurrent.FutureBridge

/** A task that completes a future through the resolver attached to it. */
fun interface CompleterTask {
    fun attach(resolver: FutureBridge.Resolver<Any?>?): Any?
}
