/*
 * Freeze error callback: logs an error result, clears both blocking flags, then forwards the
 * throwable to errorEvent.
 */
package app.cards.virtual

import analytics.cards.CardResultEvent
import analytics.events.AnalyticsLogger

internal fun VirtualCardViewModel.FreezeErrorHandler(): (Throwable) -> Unit = {
    AnalyticsLogger.logEvent(CardResultEvent("error"))
    isBlocked.value = false
    canUnblock.value = false
    errorEvent.value = it
}
