package payments.cards.digital

import app.either2.Either
import app.payment.cards.PaymentCardsService
import app.resource.Status2
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse
import result.GenericError
import io.reactivex.rxjava3.core.Flowable

/**
 * Only wraps a PaymentCardsService and adds no behaviour of its own.
 */
class PaymentCardsHolder(val paymentCardsRepository: PaymentCardsService) {
    /** The card list as loaded results: Right with the cards, Left with the error; loading is skipped. */
    operator fun invoke(): Flowable<Either<Any, List<PaymentCardDataResponse>>> =
        paymentCardsRepository.getCardsList(false).filter { it.status != Status2.LOADING }
            .map { if (it.status == Status2.SUCCESS) Either.Right(it.data.orEmpty()) else Either.Left(GenericError(it.error ?: Throwable())) }
}
