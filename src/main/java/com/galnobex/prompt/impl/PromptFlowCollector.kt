/*
 * Suspends until promptFlows resumes a MaybeBridge wrapped around the coroutine continuation, then
 * forwards that single value to a FlowCollector. The wait runs on a dispatcher from the manager's
 * dispatcherFactory. The value is cast to an Either of an error or a named PromptProvider.
 */
package com.galnobex.prompt.impl

import dispatch.dispatcherFor
import dj0.k_2
import errors.AccountErrorSource
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.prompt.PromptProvider
import app.reactive.MaybeBridge
import result.ApiResult
import app.either2.Either

internal class PromptFlowCollector(
    private val manager: CoroutinePromptManager,
    private val promptFlows: k_2<Either<ApiResult<AccountErrorSource>, Pair<String, PromptProvider>>>,
) {

    suspend fun collect(flowCollector: FlowCollector<Either<ApiResult<AccountErrorSource>, Pair<String, PromptProvider>>>) {
        // The wait for promptFlows runs on the dispatcher of manager's dispatcherFactory, then
        // control returns to the caller's context to emit.
        @Suppress("UNCHECKED_CAST")
        val result = withContext(manager.dispatcherFactory.dispatcherFor()) {
            suspendCancellableCoroutine<Any?> { completion ->
                promptFlows.a(MaybeBridge(completion))
            }
        } as Either<ApiResult<AccountErrorSource>, Pair<String, PromptProvider>>?
        if (result != null) {
            flowCollector.emit(result)
        }
    }
}
