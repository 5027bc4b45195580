/*
 * Delivers segments to a SegmentsCallback, using the given list when it has items and otherwise
 * fetching from the repository's API. The fetched response goes through SegmentsResponseMapper,
 * then SegmentsListSorter, switches to the main thread, and ends in SegmentsResultConsumer.
 */
package app.news.segments

import app.news.segments.data.SegmentsRepositoryImpl
import app.news.segments.data.SegmentsResponseMapper
import io.reactivex.android.schedulers.AndroidSchedulers

class SegmentsLoader(
    private val listener: SegmentsInteractor.SegmentsCallback,
    private val provider: SegmentsComponentProvider,
) : (List<Segment>?) -> Unit {

    override fun invoke(segments: List<Segment>?) {
        // A null list and an empty list both take the network path.
        if (!segments.isNullOrEmpty()) {
            listener.onSegmentsLoaded(segments)
        }
        else with(provider) {
            val segmentsRepository = repository as SegmentsRepositoryImpl

            segmentsRepository.api.loadSegments()
                .map(SegmentsResponseMapper(segmentsRepository)::invoke)
                .map(SegmentsListSorter())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SegmentsResultConsumer(listener))
        }
    }

}
