package gpay.migration

import app.either2.Either
import app.gpay.CardNetwork as CardType
import app.gpay.GPayRepository
import gpay.wallet.GPayCardStatusRepository as GPayRepositoryImpl
import app.gpay.migration.MigrationDestination
import payments.cards.digital.PaymentCardsHolder as GetPaymentCardsUseCase
import com.galnobex.gpay.ClientNotAvailableError
import com.galnobex.gpay.GPayCardStatus
import com.galnobex.gpay.GenericError
import com.galnobex.gpay.InsecureDeviceError
import result.GenericError as AppError
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.reactive.asFlow
import mapping.toCardType

class GetEvmeNixStateUseCase(
	private val getPaymentCardsUseCase: GetPaymentCardsUseCase,
	gpayApi: GPayRepositoryImpl,
	private val getCardGPayStatusUseCase: MigrationDependencies
) {

	private val gpayApi: GPayRepository = gpayApi

	/**
	 * The result is logged as well as returned, so every outcome shows up in the logs.
	 */
	suspend fun getState(): Either<Any, MigrationDestination> {
		dp0.a_2.a.b("Get Google Pay Migration State")
		val migrationState = getMigrationState()
		dp0.a_2.a.b("GPay migration state result: $migrationState")
		return migrationState
	}

	/**
	 * Checks run in a fixed order and the first match wins: error, step five, step four, step
	 * three, then one or two.
	 */
	private suspend fun getMigrationState(): Either<Any, MigrationDestination> {
		// Only the first emission of the cards stream is read; first() throws if the stream
		// completes empty.
		val cardsMapper = CardListMapper()
		// A failed lookup ends the whole check with that error.
		val nonDigitalGPayCards = when (val cardsResult = cardsMapper(getPaymentCardsUseCase().asFlow().first())) {
			is Either.Left -> return Either.Left(cardsResult.value)
			is Either.Right -> cardsResult.value
		}
		// Migration Step5: There are no GPay eligible payment cards.
		if (nonDigitalGPayCards.isEmpty()) {
			dp0.a_2.a.b("No gpay eligible payment cards found.")
			return Either.Right(MigrationDestination.MigrationStepFive)
		}
		dp0.a_2.a.b("Get GPay payment cards gpay status.")
		// Statuses are fetched one card at a time, and the first failure returns at once without
		// checking the rest. A card with a null maskedNumber throws here.
		val cardsStatus: List<GPayCardStatus> = nonDigitalGPayCards.map { paymentCard ->
			val cardSuffix = paymentCard.maskedNumber!!.takeLast(4)
			val cardType: CardType = toCardType(paymentCard.paymentProcessor)

			val statusResult = when (val result = getCardGPayStatusUseCase.gateway.getCardStatus(cardSuffix, cardType)) {
				is Either.Right -> Either.Right(result.value)
				is Either.Left -> {
					val error = result.value
					dp0.a_2.a.c("Could not get status for card ${paymentCard.maskedNumber}. Error: $error")
					// A GenericError keeps its own throwable when it has one; the other kinds are
					// wrapped with the card's masked number.
					val failure = when (error) {
						is GenericError -> AppError(error.cause ?: Throwable(error.message))
						is InsecureDeviceError, is ClientNotAvailableError -> AppError(
							Throwable("Could not get status for card ${paymentCard.maskedNumber}. Error: $error")
						)
					}
					Either.Left(failure)
				}
			}
			// A card whose status can't be read ends the whole check with that error.
			when (statusResult) {
				is Either.Left -> return Either.Left(statusResult.value)
				is Either.Right -> statusResult.value
			}
		}
		// NotProvisioned and Unavailable cards drop out; only the rest decide steps three, two and
		// one.
		val remainingCards = cardsStatus.filter { status ->
			status != GPayCardStatus.NotProvisioned && status != GPayCardStatus.Unavailable
		}
		// Migration Step4: Cards status are either NotProvisioned or Unavailable.
		if (remainingCards.isEmpty()) return Either.Right(MigrationDestination.MigrationStepFour)
		// Only NeedsIdentityVerification and Provisioned can mark a default card; any other status
		// counts as not default.
		val hasDefaultCard = remainingCards.any {
			when (it) {
				is GPayCardStatus.NeedsIdentityVerification -> it.isDefaultInGPayWallet
				is GPayCardStatus.Provisioned -> it.isDefaultInGPayWallet
				else -> false
			}
		}
		// Migration Step3: There are statuses but none of them is default card.
		if (!hasDefaultCard) return Either.Right(MigrationDestination.MigrationStepThree)
		// Migration Step1: There is a default card, GPay is available on the device
		if (gpayApi.isAvailable()) return Either.Right(MigrationDestination.MigrationStepOne)
		// Migration Step2: GPay is not available
		return Either.Right(MigrationDestination.MigrationStepTwo)
	}

}
