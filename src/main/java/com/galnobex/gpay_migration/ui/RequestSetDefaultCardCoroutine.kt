/*
 * Picks a card to make the default in GPay and updates the migration UI state from the outcome.
 * The cards are fetched on the IO dispatcher, and each card's GPay status is then queried
 * concurrently in the caller's scope. A preferred card is chosen on the default dispatcher. A
 * failed fetch, a failed status lookup or an empty selection is raised through Arrow's Raise, and
 * fold turns the result into an Either. On success the code logs an analytics event and sets two
 * UI states in turn; on failure it sets an Error state with a dialog built from the error.
 */
package com.galnobex.gpay_migration.ui

import app.either2.Either
import analytics4.LogFactory
import app.analytics.events2.CardTypeAnalyticsLog
import app.support2.LottieAndCacheHelper.Companion.toCardType
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse
import com.galnobex.gpay.GPayCardStatus
import com.galnobex.gpay.GPayError
import dispatchers.defaultDispatcher
import dispatchers.ioDispatcher
import arrow.core.raise.Raise
import arrow.core.raise.fold
import errors.AccountErrorSource
import result.ApiResult as AppError
import result.GenericError
import credit.state.ErrorDialogFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.withContext
import app.gpay.migration.MigrationDestination

class RequestSetDefaultCardCoroutine(
    private val viewModel: EvmeNixViewModel,
    private val card: MigrationDestination
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        dp0.a_2.a.b("Find first added to GPay card to set as default.")

        // fold runs the lookup with this as the Raise receiver: a raised AppError ends up as Left,
        // and a returned card ends up as Right.
        val paymentCard = fold<AppError<*>, PaymentCardDataResponse, Either<*, *>>(
            { CardsWithStatusCoroutine(model = viewModel, scope = scope).invoke(raise = this) },
            { Either.Left(it) }, { Either.Right(it) })

        when (paymentCard) {
            is Either.Right -> {
                val firstCard = paymentCard.value as PaymentCardDataResponse
                viewModel.analyticsLogger.writeLog(
                    LogFactory.create("GPay Set Card as Default", CardTypeAnalyticsLog(firstCard.type))
                )
                // The card state is set first and then replaced right away by Data with no dialog
                // values, so this order decides which state remains. maskedNumber must be non-null
                // here, and takeLast(4) turns "**** 1234" into "1234".
                viewModel.migrationUiState.value = EvmeNixUiState.SetCardAsDefaultInGPay(
                    migrationState = card,
                    fpanLast4 = firstCard.maskedNumber!!.takeLast(4),
                    cardProcessor = firstCard.paymentProcessor
                )
                viewModel.migrationUiState.value = EvmeNixUiState.Data(
                    migrationState = card,
                    daldaLixValues = null
                )
            }
            is Either.Left -> {
                val error = paymentCard.value as AppError<*>
                dp0.a_2.a.c("Find card error: $error")
                // The unchecked cast assumes the raised error carries an AccountErrorSource, which
                // the default dialog factory expects.
                viewModel.migrationUiState.value = EvmeNixUiState.Error(
                    daldaLixValues = ErrorDialogFactory.dialogForStateDefault(
                        apiResult = error as AppError<AccountErrorSource>,
                        resourceManager = viewModel.resourceManager
                    )
                )
            }
        }
    }

    /**
     * The scope passed in is the caller's scope, and it is used to launch one async status lookup
     * per card.
     */
    class CardsWithStatusCoroutine(
        private val model: EvmeNixViewModel,
        private val scope: CoroutineScope
    ) {

        // Any failed step short-circuits the whole lookup through [raise].
        suspend operator fun invoke(raise: Raise<AppError<*>>): PaymentCardDataResponse {
            // The cards are loaded on the IO dispatcher supplied by the view model's
            // cardStatusPolicy.
            val cards = withContext(model.cardStatusPolicy.ioDispatcher) {
                FetchCardsCoroutine(model = model).invoke()
            }
            // A Left from the fetch is raised here and stops the lookup. awaitAll returns the
            // pairs in the same order as the fetched cards.
            @Suppress("UNCHECKED_CAST")
            val cardsWithStatus = (raise.bind(cards) as List<PaymentCardDataResponse>).map { card ->
                scope.async {
                    CardGPayStatusCoroutine(
                        currentCard = card,
                        raise = raise,
                        model = model
                    ).invoke()
                }
            }.awaitAll()

            // When no card passes the filters, first() throws NoSuchElementException, which
            // becomes a raised GenericError. For example, a list holding only DIGITAL cards leads
            // here.
            return try {
                withContext(model.cardStatusPolicy.defaultDispatcher) {
                    SelectPreferredCardCoroutine().invoke(cards = cardsWithStatus)
                }
            } catch (e: NoSuchElementException) {
                raise.raise(GenericError(error = e))
            }
        }

        /**
         * Looks up one card's GPay status by its last four digits and its processor's card type,
         * and pairs the status with the card.
         */
        class CardGPayStatusCoroutine(
            private val currentCard: PaymentCardDataResponse,
            private val raise: Raise<AppError<*>>,
            private val model: EvmeNixViewModel
        ) {

            suspend operator fun invoke(): Pair<PaymentCardDataResponse, GPayCardStatus> {
                // A gateway GPayError is wrapped as a GenericError whose message is the error's
                // toString, so it matches the AppError type that the Raise expects.
                val status = when (val result = model.getCardGPayStatusUseCase.gateway.getCardStatus(
                    currentCard.maskedNumber!!.takeLast(4),
                    currentCard.paymentProcessor.toCardType()
                )) {
                    is Either.Right -> Either.Right(result.value)
                    is Either.Left -> Either.Left(GenericError(error = Throwable((result.value as GPayError?).toString())))
                }
                return currentCard to raise.bind(status) as GPayCardStatus
            }
        }

        /**
         * Takes only the first emission of the payment-cards publisher, read as a flow, and casts
         * it to the expected Either.
         */
        class FetchCardsCoroutine(
            private val model: EvmeNixViewModel
        ) {

            suspend operator fun invoke(): Either<AppError<*>, List<PaymentCardDataResponse>> =
                @Suppress("UNCHECKED_CAST")
                (model.getPaymentCardsUseCase().asFlow().first() as Either<AppError<*>, List<PaymentCardDataResponse>>)
        }

        /**
         * Drops DIGITAL cards and keeps only cards whose status is Provisioned or
         * NeedsIdentityVerification. For example, the pairs [PHYSICAL/Provisioned,
         * VIRTUAL/NeedsIdentityVerification] yield the virtual card.
         */
        class SelectPreferredCardCoroutine {

            // Virtual cards are ordered before physical ones; the first match wins.
            suspend operator fun invoke(cards: List<Pair<PaymentCardDataResponse, GPayCardStatus>>): PaymentCardDataResponse =
                cards.asSequence()
                    .filter { it.first.type != PaymentCardDataResponse.CardType.DIGITAL }
                    .filter { it.second is GPayCardStatus.Provisioned || it.second is GPayCardStatus.NeedsIdentityVerification }
                    .map { it.first }
                    .sortedWith { o1, o2 ->
                        when {
                            // Any pair other than virtual-versus-physical compares as 0;
                            // sortedWith is stable, so those cards keep their fetched order.
                            o1.type == PaymentCardDataResponse.CardType.VIRTUAL && o2.type == PaymentCardDataResponse.CardType.PHYSICAL -> -1
                            o1.type == PaymentCardDataResponse.CardType.PHYSICAL && o2.type == PaymentCardDataResponse.CardType.VIRTUAL -> 1
                            else -> 0
                        }
                    }.first()
        }
    }
}

/** Hands on the value of a Right; a Left is raised. */
private fun <E, A> Raise<E>.bind(either: Either<E, A>): A = when (either) {
    is Either.Left -> raise(either.value)
    is Either.Right -> either.value
}
