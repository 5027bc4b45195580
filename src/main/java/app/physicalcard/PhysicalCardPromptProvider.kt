/*
 * Decides whether the get-physical-card prompt should be offered, and supplies its content.
 * isEligible runs a single Maybe through checks in a fixed order: configuration, shown-state, KYC
 * and card list, and a Left skips each check. getPrompt builds fixed PromptValues from string
 * resources. dismiss writes through promptShownPersistence under the same promptId.
 */
package app.physicalcard

import com.galnobex.R
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse
import com.galnobex.kyc.data.network.contract.KYCStatus
import configuration.GetConfigurationUseCase
import dj0.b_2 as Completable
import reactive.Maybe
import reactive.Single
import paymentcards.DataEncryptor
import payments.cards.digital.PaymentCardsHolder as GetPaymentCardsUseCase
import app.prompt.PromptPriority
import app.prompt.PromptProvider
import dj0.Interop
import dj0.t_2
import app.prompt.PromptValues
import kyc2.KycInfoUseCase
import resultrx.toEither
import paymentsrx.toPaymentEither
import app.resource.flow.mapResource as mapWith
import app.resources.ResourceProvider
import app.either2.Either
import result.ApiResult
import errors.AccountErrorSource
import prompt.shown.PromptShownApi

class PhysicalCardPromptProvider(
    private val promptShownPersistence: PromptShownApi,
    private val getPaymentCardsUseCase: GetPaymentCardsUseCase,
    private val getKycStatusUseCase: KycInfoUseCase,
    private val resourceManager: ResourceProvider,
    private val getConfigurationUseCase: GetConfigurationUseCase
) : PromptProvider {

    /**
     * One key is shared by id, the isShown lookup, the PromptValues id and dismiss, so changing it
     * changes all four together.
     */
    private val promptId = "get-physical-card"
    override val id: String
        get() = promptId

    // A failure passes every step unchanged; a step that filters the value out makes the prompt not eligible.
    override fun isEligible(): t_2<Either<ApiResult<AccountErrorSource>, Boolean>> {
        // The chain starts from Right(true) so the first filter passes and every later step can
        // keep the same shape: a Left passes, a Right decides. Once any filter drops the value,
        // the Maybe is empty and switchIfEmpty turns that into Right(false). Because a Left is
        // never filtered, it becomes the result.
        return Interop.single(Maybe.just<Either<ApiResult<AccountErrorSource>, Boolean>>(Either.Right(true))
            .filter {
                when (it) {
                    is Either.Left -> true
                    is Either.Right -> it.value
                }
            }
            .flatMap {
                // The chain continues only when the configuration lists at least one supported
                // physical card. An empty list becomes Right(false), which the inner filter drops.
                when (it) {
                    is Either.Left -> Maybe.just(it)
                    is Either.Right -> getConfigurationUseCase.getConfiguration(false)
                        .toEither()
                        .map { result ->
                            when (result) {
                                is Either.Left -> result
                                is Either.Right -> Either.Right(result.value.supportedPhysicalCards.isNotEmpty())
                            }
                        }
                        .toMaybe()
                        .filter { result ->
                            when (result) {
                                is Either.Left -> true
                                is Either.Right -> result.value
                            }
                        }
                }
            }.flatMap {
                // isShown gives Right(true) for a shown prompt, and the next filter inverts that,
                // so a shown prompt empties the chain.
                when (it) {
                    is Either.Left -> Maybe.just(it)
                    is Either.Right -> promptShownPersistence.isShown(promptId).toMaybe()
                }
            }.filter {
                when (it) {
                    is Either.Left -> true
                    is Either.Right -> !it.value
                }
            }.flatMap {
                // Only KYCStatus.VERIFIED continues. A stream error here is not turned into a
                // Left: onErrorResumeWith substitutes Right(false), which the next filter drops,
                // so the final result is Right(false).
                when (it) {
                    is Either.Left -> Maybe.just(it)
                    is Either.Right -> getKycStatusUseCase.observeDefaultInfo()
                        .toEither()
                        .toMaybe()
                        .map { result ->
                            when (result) {
                                is Either.Left -> result
                                is Either.Right -> Either.Right(result.value.status == KYCStatus.VERIFIED)
                            }
                        }
                        .onErrorResumeWith(Maybe.just(Either.Right(false)))
                }
            }.filter {
                when (it) {
                    is Either.Left -> true
                    is Either.Right -> it.value
                }
            }.flatMap {
                // This last step is not filtered, so its Right is the answer. An empty card list
                // for CardType.PHYSICAL gives Right(true), and one or more cards give
                // Right(false).
                when (it) {
                    is Either.Left -> Maybe.just(it)
                    is Either.Right -> {
                        val type = PaymentCardDataResponse.CardType.PHYSICAL
                        getPaymentCardsUseCase.paymentCardsRepository.getCardsList(false)
                            .mapWith(DataEncryptor(type))
                            .toPaymentEither()
                            .map { result ->
                                when (result) {
                                    is Either.Left -> result
                                    is Either.Right -> Either.Right(result.value.isEmpty())
                                }
                            }
                            .toMaybe()
                    }
                }
            }.switchIfEmpty(Single.just(Either.Right(false))))
    }

    /**
     * Always emits a Right with no I/O. The title and message are looked up through
     * resourceManager on every call.
     */
    override fun getPrompt(): t_2<Either<ApiResult<AccountErrorSource>, PromptValues>> {
        return Interop.single(Single.just(
            Either.Right(
                PromptValues(
                    id = promptId,
                    title = resourceManager.getString(R.string.item_physical_card_title),
                    message = resourceManager.getString(R.string.item_physical_card_message),
                    iconRes = R.drawable.prompt_p2p_icon,
                    dismissBtnVisible = true,
                    null,
                    PromptPriority(7),
                    true,
                    null,
                )
            )
        ))
    }

    /**
     * Uses the same promptId key that isEligible passes to isShown.
     */
    override fun dismiss(): Completable {
        return promptShownPersistence.markNotShown(key = promptId)
    }
}
