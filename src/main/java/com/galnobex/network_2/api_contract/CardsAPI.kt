package com.galnobex.network_2.api_contract

import android.melon.com.database.entity.CardTypesEntity
import bp0.a_2
import bp0.f_2
import bp0.h_2
import bp0.o_2
import com.galnobex.network_2.request.LoyaltyCardRequest
import com.galnobex.network_2.response.CardsList
import com.galnobex.network_2.response.DeleteCardsResponse
import com.galnobex.network_2.response.GetCardsResponse
import kotlinx.coroutines.Deferred

private const val CARDS_API_PATH = "loyalty/cards"
private const val CARD_TYPES_API_PATH = "card-types"

interface CardsAPI {
    @f_2("card-types")
    fun getLoyaltyCardTypes(): Deferred<List<CardTypesEntity>>
    /**
     * Same "loyalty/cards" path as add and delete; only the annotation differs.
     */
    @f_2("${CARDS_API_PATH}")
    fun getPrideRel(): Deferred<GetCardsResponse>
    @o_2("${CARDS_API_PATH}")
    fun addUpdateLoyaltyCard(@a_2 request: List<LoyaltyCardRequest>): Deferred<CardsList>
    /**
     * Card ids are sent in the body, so hasBody must stay true.
     */
    @h_2(method = "DELETE", path = "${CARDS_API_PATH}", hasBody = true)
    fun deletePrideRel(@a_2 cardIds: List<String>): Deferred<DeleteCardsResponse>
}
