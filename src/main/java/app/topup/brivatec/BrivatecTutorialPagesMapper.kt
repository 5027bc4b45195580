/*
 * Turns a successful BrivatecTutorialPages response into TopUpBrivatecTutorialPageItem entries,
 * one per page in the same order, copying title, description, image and isLast; a Left error is
 * returned as is.
 */
package app.topup.brivatec

import app.either2.Either
import com.galnobex.ui.payment.top_up.brivatec.data.network.contract.BrivatecTutorialPages
import com.galnobex.ui.payment.top_up.brivatec.ui.TopUpBrivatecTutorialPageItem
import errors.ApiError

class BrivatecTutorialPagesMapper :
    (Either<ApiError<*>, BrivatecTutorialPages>) -> Either<ApiError<*>, List<TopUpBrivatecTutorialPageItem>> {

    override fun invoke(
        either: Either<ApiError<*>, BrivatecTutorialPages>,
    ): Either<ApiError<*>, List<TopUpBrivatecTutorialPageItem>> = when (either) {
        is Either.Right -> either.value.pages.map {
            // An empty pages list yields a Right holding an empty list, not a Left.
            TopUpBrivatecTutorialPageItem(
                title = it.title,
                description = it.description,
                image = it.image,
                isLast = it.isLast,
            )
        }.let { Either.Right(it) }
        is Either.Left -> either
    }
}
