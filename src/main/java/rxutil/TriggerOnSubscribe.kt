package rxutil

import app.either2.Either
import errors.NetworkError
import velrenix.providers.ChooseUtilityProviderListItem

/**
 * The choose-provider screen's update source: it completes as soon as it is subscribed, emitting
 * nothing, so the screen falls through to its placeholders and then the loaded rows.
 */
class TriggerOnSubscribe : dj0.i_2<Either<NetworkError, List<ChooseUtilityProviderListItem.CategoryItem>>> {
    override fun g(emitter: oj0.h_2.b_2<Either<NetworkError, List<ChooseUtilityProviderListItem.CategoryItem>>>) {
        emitter.onComplete()
    }
}
