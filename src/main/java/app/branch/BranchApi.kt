/*
 * Declares Retrofit endpoints that all use the relative path v1/url. The POST creates a link from
 * a GenerateBranchLinkBody. The two GETs look up an existing link by the url and branch_key query
 * parameters and differ only in the response type. Each wraps an Either with ThrowableHolder on
 * the left.
 */
package app.branch

import app.either2.Either
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import com.galnobex.branch.data.network.contract.BranchDeepLinkResponse
import com.galnobex.branch.data.network.contract.BranchLinkResponse
import com.galnobex.branch.data.network.contract.GenerateBranchLinkBody
import deeplink2.ThrowableHolder
import org.json.JSONObject as b_2

/**
 * Define the endpoints of the Branch deep linking api we are using
 */
interface BranchApi {

    @POST("v1/url")
    fun generateDeepLink(@Body branchDeepLinkBody: GenerateBranchLinkBody): dj0.t_2<Either<ThrowableHolder, BranchLinkResponse>>

    /**
     * Same request as getDeepLink, but the right side is left as an untyped org.json.JSONObject
     * instead of being mapped to BranchDeepLinkResponse.
     */
    @GET("v1/url")
    fun getBranchDeepLink(@Query("url") link: String, @Query("branch_key") branchKey: String): dj0.t_2<Either<ThrowableHolder, b_2>>

    @GET("v1/url")
    fun getDeepLink(@Query("url") link: String, @Query("branch_key") branchKey: String): dj0.t_2<Either<ThrowableHolder, BranchDeepLinkResponse>>
}
