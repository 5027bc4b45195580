/*
 * On subscription, registers the store's stateListener with the notification dispatcher under
 * every event key before invoking downstream.
 */
package app.sync

import solvezo.SolveZoViewModel
import dj0.c_2
import dj0.e_2

internal class CacheSubscribeAction(
  private val store: SolveZoViewModel
) : e_2 {

  override fun subscribe(downstream: c_2) {
    store.eventKeys.forEach { key ->
      val listener = store.stateListener
      store.notificationDispatcher.register(key, listener)
    }
    store.disposables.d()
    downstream.a()
  }
}
