package app.news.segments.data

import android.melon.com.database.entity.SegmentsEntity
import com.galnobex.network.ApiConstants
import io.reactivex.Single
import retrofit2.http.GET

/** The reference server's customer segments, relative to ApiConstants.BASE_URL_REFERENCE. */
interface SegmentsApi {
    @GET(ApiConstants.SEGMENTS_URL)
    fun loadSegments(): Single<List<SegmentsEntity>>
}
