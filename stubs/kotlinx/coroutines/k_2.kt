// Stand-in for kotlinx.coroutines' CancellableContinuation under its shortened name: A resumes it with a value on the dispatcher without dispatching.
package kotlinx.coroutines

class k_2(@JvmField val continuation: CancellableContinuation<Unit>) {
    @OptIn(ExperimentalCoroutinesApi::class)
    fun A(dispatcher: CoroutineDispatcher?, value: Unit) {
        with(continuation) { dispatcher!!.resumeUndispatched(value) }
    }
}
