package api

import android.melon.com.database.entity.SegmentsEntity
import app.either2.Either
import com.galnobex.network.ApiConstants
import com.galnobex.network_2.model.NewsList
import com.galnobex.network_2.model.RetailersList
import com.galnobex.network_2.model.RootCategory
import dj0.t_2
import errors.AccountErrorSource
import errors.ApiError
import retrofit2.http.GET

/**
 * The reference server's lists that the syncs keep in the database, relative to
 * ApiConstants.BASE_URL_REFERENCE. Each call gives the ApiError on the left and the body on the right.
 */
interface RetailersApi {
    @GET(ApiConstants.RETAILERS_URL)
    fun getRetailers(): t_2<Either<ApiError<AccountErrorSource>, RetailersList>>

    @GET(ApiConstants.SEGMENTS_URL)
    fun getSegments(): t_2<Either<ApiError<AccountErrorSource>, List<SegmentsEntity>>>

    @GET(ApiConstants.CATEGORIES_URL)
    fun getCategories(): t_2<Either<ApiError<AccountErrorSource>, List<RootCategory>>>

    @GET(ApiConstants.NEWS_URL)
    fun getNews(): t_2<Either<ApiError<AccountErrorSource>, NewsList>>
}
