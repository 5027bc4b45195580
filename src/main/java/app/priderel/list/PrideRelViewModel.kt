/*
 * Builds the loyalty card list for PrideRelFragment from two repository streams, the user's cards
 * and the card templates, and publishes it through cards. A successful card result becomes
 * CardItem rows and also updates hasTemplates. A template result becomes a header plus at most six
 * template rows. Only successful lists reach cards, so a failure leaves the previous list showing.
 */
package app.priderel.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.screen.BaseViewModel
import com.galnobex.transactions.domain.model.PreferencesFlowMapper.Companion.toFailure
import app.either2.Either
import errors.AccountErrorSource
import errors.ApiError
import usecase.GetLoyaltyCardsTemplatesUseCase
import usecase.GetLoyaltyCardsUseCase
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.core.BackpressureStrategy

class PrideRelViewModel(
    private val templatesUseCase: GetLoyaltyCardsTemplatesUseCase,
    private val cardsUseCase: GetLoyaltyCardsUseCase
) : BaseViewModel()
{
    /**
     * Starts false and changes only when a card result succeeds. The fragment reads it when
     * launching the add flow.
     */
    var hasTemplates: Boolean = false
    private val cardsMutable = MutableLiveData<List<LoyaltyCardListItem>>()
    val cards: LiveData<List<LoyaltyCardListItem>> = cardsMutable

    /**
     * Each value posted here makes the fragment launch the add flow with no template.
     */
    val addCardEventsMutable = MutableLiveData<Unit>()
    val addCardEvents: LiveData<Unit> = addCardEventsMutable

    fun loadCards(showLoading: Boolean)
    {
        val prideRel = cardsUseCase.repository.observeCards(showLoading, false)
        // The second lambda returns true only for a successful, non-empty card list; any error
        // gives false.
        val cardItems: dj0.g_2<Either<ApiError<AccountErrorSource>, List<LoyaltyCardListItem>>> = oj0.s_2(
            oj0.h0_2(prideRel) { result ->
                when (result)
                {
                    is Either.Left  -> result
                    is Either.Right ->
                    {
                        // Recorded while mapping, so it is updated even though only the card rows
                        // are passed on.
                        hasTemplates = result.value.hasTemplates
                        Either.Right(result.value.cards.map { card -> LoyaltyCardListItem.CardItem(card) })
                    }
                }
            }
        ) { result ->
            when (result)
            {
                is Either.Left  -> false
                is Either.Right -> (result.value as List<*>).isNotEmpty()
            }
        }

        // Templates are sorted by isPopular and then, stably, by hasPriority, so priority decides
        // first and popularity breaks ties. For example, A (popular), B (priority) and C (popular,
        // priority) become C, B, A before take(6).
        val templateItems: dj0.g_2<Either<ApiError<AccountErrorSource>, List<LoyaltyCardListItem>>> = oj0.h0_2(templatesUseCase.repository.observeTemplates()) { result ->
            when (result)
            {
                is Either.Left  -> result
                is Either.Right -> Either.Right(
                    listOf(LoyaltyCardListItem.HeaderItem) + result.value.loyaltyTemplates.asSequence()
                        .sortedByDescending { it.isPopular }
                        .sortedByDescending { it.hasPriority }
                        .take(6)
                        .map(LoyaltyCardListItem::EmptyStateItem)
                        .toList()
                )
            }
        }

        val items = cardItems.F(templateItems).z()

        // Completes after sleeping 800 ms on a background scheduler
        val delayedItems = dj0.g_2.m<Any>(
            { emitter ->
                try
                {
                    Thread.sleep(800L)
                }
                catch (e: InterruptedException)
                {
                    // Restores the interrupt flag that the sleep cleared, so the interruption
                    // stays visible; the emitter still completes.
                    Thread.currentThread().interrupt()
                }
                emitter.onComplete()
            },
            BackpressureStrategy.LATEST
        ).E(bk0.a_2.a).i(items)

        val itemsAfterDelay = items.n(500L, TimeUnit.MILLISECONDS).z()
        // Four LoadingItem rows, wrapped as a successful result in loading.
        val placeholders = listOf(
            LoyaltyCardListItem.LoadingItem,
            LoyaltyCardListItem.LoadingItem,
            LoyaltyCardListItem.LoadingItem,
            LoyaltyCardListItem.LoadingItem
        )
        val loading: dj0.g_2<Either<ApiError<AccountErrorSource>, List<LoyaltyCardListItem>>> = dj0.g_2.v(Either.Right(placeholders))

        // The lambda turns a throwable from the combined stream into an Either.Left through
        // toFailure.
        val displayedItems = oj0.n0_2(
            delayedItems.F(oj0.b1_2(loading, itemsAfterDelay).l(itemsAfterDelay)).x(fj0.a_2.a())
        ) { throwable ->
            Either.Left(toFailure(dp0.a_2.a, throwable, throwable, null))
        }

        disposeInOnCleared(
            displayedItems.B(
                { result ->
                    if (result is Either.Right<*>)
                    {
                        // The Either.Right<*> check loses the list type, hence the unchecked cast.
                        // Left results are skipped, and cards keeps its last value.
                        @Suppress("UNCHECKED_CAST")
                        cardsMutable.value = result.value as List<LoyaltyCardListItem>
                    }
                },
                oj0.f0_2.INSTANCE
            )
        )
    }
}
