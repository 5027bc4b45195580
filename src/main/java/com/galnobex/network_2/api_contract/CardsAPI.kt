/*
 * Declares Retrofit calls for loyalty cards: listing card types, reading the user's cards, adding
 * or updating cards, and deleting them. The last three share the "loyalty/cards" path and differ
 * by HTTP method. Each returns a Deferred that the caller must await to get the parsed reply.
 */
package com.galnobex.network_2.api_contract

import android.melon.com.database.entity.CardTypesEntity
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import com.galnobex.network_2.request.LoyaltyCardRequest
import com.galnobex.network_2.response.CardsList
import com.galnobex.network_2.response.DeleteCardsResponse
import com.galnobex.network_2.response.GetCardsResponse
import kotlinx.coroutines.Deferred

private const val CARDS_API_PATH = "loyalty/cards"
private const val CARD_TYPES_API_PATH = "card-types"

interface CardsAPI {
    @GET("card-types")
    fun getLoyaltyCardTypes(): Deferred<List<CardTypesEntity>>
    @GET("${CARDS_API_PATH}")
    fun getPrideRel(): Deferred<GetCardsResponse>
    /**
     * Sends the whole list in one request body, so several cards are added or updated in a single
     * call.
     */
    @POST("${CARDS_API_PATH}")
    fun addUpdateLoyaltyCard(@Body request: List<LoyaltyCardRequest>): Deferred<CardsList>
    /**
     * Retrofit's DELETE annotation does not allow a body, so the generic HTTP annotation with
     * hasBody set is used to send the card id list.
     */
    @HTTP(method = "DELETE", path = "${CARDS_API_PATH}", hasBody = true)
    fun deletePrideRel(@Body cardIds: List<String>): Deferred<DeleteCardsResponse>
}
