/*
 * Routes the outcome of a segments fetch: a Right list goes to the callback, while a Left error
 * goes to handleError and the screen is reset by hiding tabs and showing no segments.
 */
package app.news.segments

import app.either2.Either
import com.galnobex.ui.save.news.segments.view.SegmentsActivity
import errorhandling.handleError
import errors.ApiError
import errors.ErrorMapper
import io.reactivex.functions.Consumer
import segments.presenter.SegmentsPresenter

class SegmentsResultConsumer(
    private val listener: SegmentsInteractor.SegmentsCallback,
) : Consumer<Either<ApiError<*>, List<Segment>>> {

    override fun accept(response: Either<ApiError<*>, List<Segment>>) {
        when (response) {
            is Either.Right -> listener.onSegmentsLoaded(response.value)
            is Either.Left -> {
                ErrorMapper

                handleError(response.value)

                // These casts require a SegmentsPresenter.Callback whose presenter view is a
                // SegmentsActivity; any other type throws ClassCastException.
                val view = (listener as SegmentsPresenter.Callback).presenter.view as SegmentsActivity

                view.hideTabs()
                view.showSegments(null)
            }
        }
    }

}
