/*
 * Builds a partial-update map that holds only the changed fields plus any images that are present.
 * It sends this map with the card id through the repository's service and returns the call
 * unchanged.
 */
package app.priderel.actions

import app.reactive2.NullableWrapper
import com.galnobex.loyalty_cards.manage_card.edit_card.domain.LoyaltyCardChangedFields
import app.either2.Either
import com.galnobex.loyalty_cards.domain.model.LoyaltyCard
import dj0.t_2

class EditCardRequestFunction(
    private val changedFields: LoyaltyCardChangedFields,
    private val repository: PrideRelRepository,
    private val cardId: String
) : Function1<Pair<NullableWrapper<*>?, NullableWrapper<*>?>, t_2<out Either<PrideRelError, LoyaltyCard>>> {

    override fun invoke(
        images: Pair<NullableWrapper<*>?, NullableWrapper<*>?>
    ): t_2<out Either<PrideRelError, LoyaltyCard>> {
        val (front, back) = images

        // A key is added only when its changed-field wrapper is non-null. So a codeType wrapper
        // whose value is null still sends codeType mapped to null, while an absent wrapper leaves
        // the key out.
        val requestBody = HashMap<String, String?>().apply {
            changedFields.code?.let { put("code", it.value) }
            changedFields.codeType?.let { put("codeType", it.value?.name) }
            changedFields.cardName?.let { put("cardName", it.value) }

            // An image key is added only when both the wrapper and its value are non-null, and a
            // value that is not a String fails the cast.
            front?.value?.let { put("frontSideImage", it as String) }
            back?.value?.let { put("backSideImage", it as String) }

            changedFields.notes?.let { put("notes", it.value) }
        }

        return repository.prideRelService.updateLoyaltyCard(cardId, requestBody)
    }

}
