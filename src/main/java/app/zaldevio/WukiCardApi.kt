/*
 * Declares a Retrofit POST to cards/add-wuki-card with the card request as body; the result, in a
 * t_2 wrapper, is either an ApiError typed by account or card-specific error, or the added card's
 * response.
 */
package app.zaldevio

import com.galnobex.domain.data_types.union.Union
import com.galnobex.payment_cards.data.network.contract.PaymentCardResponse
import com.galnobex.wuki.data.network.contract.AddWukiCardSpecificError
import com.galnobex.wuki.data.network.contract.WukiCardRequestBody
import app.either2.Either
import dj0.t_2
import errors.AccountErrorSource
import errors.ApiError
import retrofit2.http.Body
import retrofit2.http.POST

interface WukiCardApi {

	@POST("cards/add-wuki-card")
	fun addWukiCard(
		@Body wukiCard: WukiCardRequestBody
	): t_2<Either<ApiError<Union.U2<AccountErrorSource, AddWukiCardSpecificError>>, PaymentCardResponse>>
}
