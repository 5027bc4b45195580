/*
 * Builds the grouped row list for the template screen. Until data arrives, items holds a header
 * and three loading placeholders. Lists from templatesSource and search-filtered lists both flow
 * into templatesSubject. Each list there is split into popular and other templates, turned into
 * rows with first and last flags, and written to items, which screens read through itemsView.
 * Values set on searchText drive the filtering.
 */
package com.galnobex.loyalty_cards.template.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.screen.BaseViewModel
import com.galnobex.R
import com.galnobex.loyalty_cards.domain.model.LoyaltyCardTemplate
import app.ui.injection.LoyaltyCardPriorityComparator
import java.util.concurrent.TimeUnit
import app.livedata3.LatestValueLiveData
import loyalty.cards.LoyaltyRepositoryHolder
import app.resources.ResourceProvider
import credit.state.DaldaLix
import io.reactivex.rxjava3.core.BackpressureStrategy

class PrideRelTemplatesViewModel(val templateRepository: LoyaltyRepositoryHolder, val resourceManager: ResourceProvider) : BaseViewModel() {

    /**
     * The placeholders are flagged first, middle and last, so they render as one rounded block
     * while loading.
     */
    private val items =
            MutableLiveData<List<PrideRelTemplateItem>>(
                    listOf(PrideRelTemplateItem.Header(resourceManager.getString(R.string.most_popular)),
                            PrideRelTemplateItem.Loading(isFirst = true, isLast = false),
                            PrideRelTemplateItem.Loading(isFirst = false, isLast = false),
                            PrideRelTemplateItem.Loading(isFirst = false, isLast = true)

                    ))

    val itemsView: LiveData<List<PrideRelTemplateItem>> = items


    val searchEvents = LatestValueLiveData<DaldaLix>()

    val searchEventsView: LiveData<DaldaLix> = searchEvents

    val templatesSource = ak0.a_2<List<LoyaltyCardTemplate>>()

    val searchText = MutableLiveData<String>()


    init {
        val templatesSubject = ak0.a_2<List<LoyaltyCardTemplate>>()

        val searchObservable = ck0.b_2<String>()

        // observeForever needs no lifecycle owner, so every value set on searchText is forwarded
        // regardless of lifecycle state.
        searchText.observeForever { searchObservable.onNext(it) }

        // Search text is reduced to the latest value, trimmed and ignored while it has a single character
        disposeInOnCleared(searchObservable
                .d(500, TimeUnit.MILLISECONDS)
                .toFlowable(BackpressureStrategy.LATEST)
                .map { text -> text.trim() }
                .filter { text -> text.isEmpty() || text.length > 1 }
                .switchMap { searchText ->
                    templatesSource.map { templates -> Pair(searchText, templates) }
                }
                .map { pair ->
                    val string = pair.first
                    val strings = pair.second

                    // Matching is a case-insensitive substring test on title, so "card" keeps a
                    // template titled "Gift Card". Empty text passes the whole list through.
                    val searchItems = if (string.isNotEmpty()) strings.filter { it.title.contains(string, ignoreCase = true) } else strings

                    searchItems
                }
                .subscribe { templatesSubject.onNext(it) })

        // Each list from templatesSource also enters templatesSubject unfiltered, besides the
        // filtered lists that the search chain pushes there.
        templatesSource.subscribe(templatesSubject)

        disposeInOnCleared(
                templatesSubject.observeOn(bk0.a_2.a)
                        .map { list ->
                            val popularOne = mutableListOf<LoyaltyCardTemplate>()
                            val others = mutableListOf<LoyaltyCardTemplate>()

                            list.forEach {
                                if (it.isPopular) popularOne += it
                                else others += it
                            }

                            // Only popular templates are sorted; others keep their incoming order.
                            popularOne.sortWith(LoyaltyCardPriorityComparator())

                            // With three popular templates, indices 0, 1 and 2 give first, middle
                            // and last. A single popular template is both first and last.
                            val popularItems = popularOne.mapIndexed { index, next ->
                                PrideRelTemplateItem.Template(
                                        id = next.id,
                                        cardName = next.title,
                                        cardPhotoUrl = next.imageUrl,
                                        isFirst = index == 0,
                                        isLast = index == popularOne.indices.last,
                                        isIssuable = next.canIssue
                                )
                            }


                            // With no popular templates the most-popular header is dropped too,
                            // while the Other section is always present.
                            val popularCells =
                                    if (popularItems.isNotEmpty()) {
                                        listOf(PrideRelTemplateItem.Header(
                                                text = resourceManager.getString(R.string.most_popular))) + popularItems
                                    } else {
                                        emptyList()
                                    }

                            val otherCells = arrayListOf(
                                    PrideRelTemplateItem.Header(
                                            text = resourceManager.getString(R.string.other)
                                    ),
                                    PrideRelTemplateItem.Other(
                                            name = resourceManager.getString(R.string.other_template),
                                            isLast = others.isEmpty())
                            ).apply {
                                // Inside apply, size counts the header and the Other card, so it
                                // is 2 and isFirst is false for every template here. This leaves
                                // the Other card at the top of the group. With others empty, the
                                // Other card itself is last.
                                val otherItems = others.mapIndexed { index, next ->
                                    PrideRelTemplateItem.Template(
                                            id = next.id,
                                            cardName = next.title,
                                            cardPhotoUrl = next.imageUrl,
                                            isFirst = size == 1 && index == 0,
                                            isLast = index == others.indices.last,
                                            isIssuable = next.canIssue
                                    )
                                }
                                addAll(otherItems)
                            }

                            // Example: two popular templates and one other template give Header,
                            // Template, Template, Header, Other, Template.
                            popularCells + otherCells
                        }
                        .observeOn(fj0.a_2.a())
                        .subscribe { items.value = it }
        )

    }
}
