// Stand-in for the body of kotlinx.coroutines' launchSharing (what shareIn/stateIn run) under its shortened name: collects upstream into the shared flow as started commands.
package kotlinx.coroutines.flow

import kotlin.coroutines.Continuation

class t0_2(private val started: SharingStarted, private val upstream: Flow<Any?>, private val shared: MutableSharedFlow<Any?>, private val initialValue: Any?, continuation: Continuation<*>?) {
    suspend fun invoke() {
        when {
            started === SharingStarted.Eagerly -> upstream.collect(shared)
            started === SharingStarted.Lazily -> {
                shared.subscriptionCount.first { it > 0 }
                upstream.collect(shared)
            }
            else -> started.command(shared.subscriptionCount).distinctUntilChanged().collectLatest {
                when (it) {
                    SharingCommand.START -> upstream.collect(shared)
                    SharingCommand.STOP -> {}
                    SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> if (initialValue == null) shared.resetReplayCache() else shared.tryEmit(initialValue)
                }
            }
        }
    }
}
