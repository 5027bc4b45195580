/*
 * A Retrofit interface whose three calls share the user-profile path and differ only by HTTP
 * method; each gives a t_2 of an Either holding an ApiError on the left or the result on the
 * right.
 */
package profileapi

import app.either2.Either
import com.galnobex.ui.settings.profile.data.network.contract.UserContactInfoRequestBody
import com.galnobex.ui.settings.profile.data.network.contract.UserProfileRequestBody
import com.galnobex.ui.settings.profile.data.network.contract.UserProfileResponse
import dj0.t_2
import errors.AccountErrorSource
import errors.ApiError
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT

/** The user's profile on the wallet server: read it, replace it whole, or change the contact details. */
@JvmSuppressWildcards
interface UserProfileService {
    @GET("user-profile")
    fun getUserProfile(): t_2<Either<ApiError<AccountErrorSource>, UserProfileResponse>>

    @PUT("user-profile")
    fun updateUserProfile(@Body body: UserProfileRequestBody): t_2<Either<ApiError<AccountErrorSource>, Unit>>

    /**
     * POST on the same path, carrying only the contact-info body; success yields Unit.
     */
    @POST("user-profile")
    fun updateContactInfo(@Body body: UserContactInfoRequestBody): t_2<Either<ApiError<AccountErrorSource>, Unit>>
}
