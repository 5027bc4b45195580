/*
 * Suspends for 400 milliseconds and then sets the given state to true.
 */
package app.chart

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun chartLoadDelay(visibleState: MutableState<Boolean>)
{
    // If the calling coroutine is cancelled during this wait, delay throws and the state stays
    // unchanged.
    delay(400)
    visibleState.value = true
}
