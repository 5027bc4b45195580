/*
 * Maps a bit-state refresh result to a t_2 value. A Left is passed on unchanged. A Right holding
 * BitStateRefreshed first removes the store's stateListener from every event key. It then
 * subscribes to credit changes and to bit-state changes, and adds both subscriptions to the
 * store's disposables. Every Right is rewrapped and returned through t_2.e.
 */
package app.sync

import app.either2.Either
import solvezo.SolveZoEventHandler
import solvezo.SolveZoViewModel
import solvezo.CreditsChangeHandler
import solvezo.ThrowableToErrorResult
import solvezo.ThrowableToResult
import com.galnobex.credits.back_in_time.domain.model.BitTransactionStateRefreshResult
import dj0.t_2
import oj0.f0_2
import oj0.n0_2

class RefreshResultMapper(
  private val store: SolveZoViewModel
) : (Either<SolveZoError, BitTransactionStateRefreshResult>) -> t_2<Either<SolveZoError, BitTransactionStateRefreshResult>> {

  override fun invoke(
    state: Either<SolveZoError, BitTransactionStateRefreshResult>
  ): t_2<Either<SolveZoError, BitTransactionStateRefreshResult>> {
    return when (state) {
      is Either.Left -> {
        t_2.e(state)
      }
      is Either.Right -> {
        val value = state.value
        if (value is BitTransactionStateRefreshResult.BitStateRefreshed) {
          // Removes the same key and listener pairs that CacheSubscribeAction registers.
          store.eventKeys.forEach { key: String ->
            val listener = store.stateListener
            store.notificationDispatcher.removeListener(key, listener)
          }

          val completable1 = store.creditsRepository.observeCredits()
          // ThrowableToResult is paired with the credits stream here, while ThrowableToErrorResult
          // is paired with the bit-state stream below.
          val completable2 = n0_2(completable1, ThrowableToResult)
          val consumer = CreditsChangeHandler(store)::invoke
          val completable3 = completable2
            .B(consumer, f0_2.INSTANCE)
          store.disposables.a(completable3)

          val completable4 = store.solveZoRepository.observeBitStateChanges()
          store.disposables.a(
            n0_2(completable4, ThrowableToErrorResult)
              .B(SolveZoEventHandler(store)::invoke, f0_2.INSTANCE)
          )
        }
        // Results other than BitStateRefreshed reach this point without removing listeners or
        // adding subscriptions.
        t_2.e(Either.Right(value))
      }
    }
  }
}
