package async

import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import concurrent.FutureBridge
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor

/** Chains of futures: one future's outcome settles another's resolver. */
object FutureChains {
    /**
     * Settles [resolver] with [input]'s outcome on [executor]. With [cancelInput], cancelling the
     * resolver's future cancels [input] too.
     */
    @JvmStatic
    fun <T> propagate(cancelInput: Boolean, input: ListenableFuture<T>, resolver: FutureBridge.Resolver<T>, executor: Executor) {
        input.addListener({
            try {
                resolver.resolve(Futures.getDone(input))
            } catch (e: ExecutionException) {
                resolver.fail(e.cause ?: e)
            } catch (e: Throwable) {
                resolver.fail(e)
            }
        }, executor)
        if (cancelInput) {
            resolver.addCancellationListener({ input.cancel(true) }, MoreExecutors.directExecutor())
        }
    }
}
