package history

import app.either2.Either
import app.vignettes.history.HistoryUiState
import errors.ApiError
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe

/**
 * The history screen's refresh source: it emits nothing by itself and stays open; the screen ends
 * it when the first history result arrives.
 */
class HistoryTriggerSource : FlowableOnSubscribe<Either<ApiError<*>, List<HistoryUiState>>> {
    override fun subscribe(emitter: FlowableEmitter<Either<ApiError<*>, List<HistoryUiState>>>) {
    }
}
