/*
 * Declares the Retrofit endpoints for loyalty cards under the loyalty-cards path. They cover
 * reading the account's cards, templates and configuration, adding, editing and deleting a card,
 * and fetching and submitting issuing fields. Every call returns a t_2 wrapping an Either whose
 * Left is an ApiError. The add, update and delete calls widen that error to a Union of the account
 * error source and a card-specific error.
 */
package app.loyalty.api

import com.galnobex.domain.data_types.union.Union
import com.galnobex.loyalty_cards.data.network.contract.LoyaltyCardIssuingFieldsResponse
import com.galnobex.loyalty_cards.data.network.contract.LoyaltyCardRequestBody
import com.galnobex.loyalty_cards.data.network.contract.LoyaltyCardSpecificError
import com.galnobex.loyalty_cards.data.network.contract.PrideRelIssuingFieldsBody
import com.galnobex.loyalty_cards.domain.model.LoyaltyCard
import com.galnobex.loyalty_cards.domain.model.PrideRel
import com.galnobex.loyalty_cards.domain.model.PrideRelConfiguration
import com.galnobex.loyalty_cards.domain.model.PrideRelTemplates

import dj0.t_2

import app.either2.Either

import errors.AccountErrorSource
import errors.ApiError

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

interface PrideRelApi {

    @GET("loyalty-cards")
    fun getPrideRel(): t_2<Either<ApiError<AccountErrorSource>, PrideRel>>

    @GET("loyalty-cards/templates")
    fun getTemplates(): t_2<Either<ApiError<AccountErrorSource>, PrideRelTemplates>>

    @GET("loyalty-cards/configuration")
    fun getConfiguration(): t_2<Either<ApiError<AccountErrorSource>, PrideRelConfiguration>>

    /** add a new loyalty card to the account**/
    @POST("loyalty-cards")
    fun addLoyaltyCard(
        @Body body: LoyaltyCardRequestBody
    ): t_2<Either<ApiError<Union.U2<AccountErrorSource, LoyaltyCardSpecificError>>, LoyaltyCard>>

    /**
     * PATCH sends only the entries in editedFields, whose values may be null, and cardId fills the
     * {cardId} path segment.
     */
    @PATCH("loyalty-cards/{cardId}")
    fun updateLoyaltyCard(
        @Path("cardId") cardId: String,
        @Body editedFields: Map<String, String?>
    ): t_2<Either<ApiError<Union.U2<AccountErrorSource, LoyaltyCardSpecificError>>, LoyaltyCard>>

    /**
     * Success carries Unit, so a delete yields no card data, only success or an error.
     */
    @DELETE("loyalty-cards/{cardId}")
    fun deleteLoyaltyCard(
        @Path("cardId") cardId: String
    ): t_2<Either<ApiError<Union.U2<AccountErrorSource, LoyaltyCardSpecificError>>, Unit>>

    /**
     * templateId fills the {templateId} path segment, and unlike add, errors here stay limited to
     * the account error source.
     */
    @GET("loyalty-cards/issuing-fields/{templateId}")
    fun getIssuingFields(
        @Path("templateId") templateId: String
    ): t_2<Either<ApiError<AccountErrorSource>, LoyaltyCardIssuingFieldsResponse>>

    @POST("loyalty-cards/issue")
    fun issueLoyaltyCard(
        @Body prideRelIssuingFields: PrideRelIssuingFieldsBody
    ): t_2<Either<ApiError<AccountErrorSource>, LoyaltyCard>>
}
