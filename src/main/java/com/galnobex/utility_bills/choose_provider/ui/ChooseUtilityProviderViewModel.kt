/*
 * Builds the provider rows for the screen from category data and search text. Search text goes
 * from searchText through SearchTextConsumer into a subject, then through a 500 ms step,
 * TrimmedText and ShortQueryFilter. It is then paired with the Right categories from
 * categoriesSubject and run through CategorySearchFilter into filteredCategoriesSubject. Expansion
 * toggles from categoryExpandedSubject are applied by CategoryEnabledUpdater to the current
 * content of that subject and written back to it. Whatever it holds is flattened by
 * FlattenCategories and handed to mutableProviders.
 */
package com.galnobex.utility_bills.choose_provider.ui

import androidx.lifecycle.n0_2
import com.galnobex.utility_bills.domain.model.UtilityBillProvider
import com.galnobex.utility_bills.domain.model.UtilityBillProviderCategory
import io.reactivex.rxjava3.core.BackpressureStrategy
import java.util.concurrent.TimeUnit
import app.livedata2.SingleEventMutableLiveData
import velrenix.providers.ChooseUtilityProviderListItem
import oj0.f0_2
import oj0.h0_2
import oj0.s_2
import app.resources.ResourceProvider
import app.screen.BaseViewModel
import credit.state.DaldaLix
import landetro.ProvidersUseCase

class ChooseUtilityProviderViewModel(
    val useCase: ProvidersUseCase,
    val resourceManager: ResourceProvider
) : BaseViewModel() {

    /**
     * Receives each flattened row list in the subscription at the end of init; providers is this
     * same object.
     */
    val mutableProviders = n0_2<List<ChooseUtilityProviderListItem>>()
    val providers = mutableProviders

    val searchText = n0_2<String>()

    val categoriesSubject = ak0.a_2<List<ChooseUtilityProviderListItem.CategoryItem>>()
    val filteredCategoriesSubject = ak0.a_2<List<ChooseUtilityProviderListItem.CategoryItem>>()
    val categoryExpandedSubject = ak0.d<Pair<UtilityBillProviderCategory, Boolean>>()
    val providerEventRelay = SingleEventMutableLiveData<DaldaLix>()
    val providerEvents = providerEventRelay
    val selectedProviderRelay = SingleEventMutableLiveData<UtilityBillProvider>()
    val selectedProvider = selectedProviderRelay

    init {
        val searchTextSubject = ck0.b_2<String>()
        searchText.g(SearchTextConsumer(searchTextSubject))

        // The step takes 500 ms and BackpressureStrategy.LATEST, so when queries pile up only the
        // newest one is kept.
        val debouncedSearchQuery = searchTextSubject
            .d(500L, TimeUnit.MILLISECONDS)
            .g(BackpressureStrategy.LATEST)
        val trimmedSearchQuery = h0_2(debouncedSearchQuery, TrimmedText)
        val filterableSearchQuery = s_2(trimmedSearchQuery, ShortQueryFilter)
        val filtered = filterableSearchQuery.q(
            { searchText: String ->
                val shownCategories = s_2(categoriesSubject, HasSuccessfulItems)
                val successfulCategories = h0_2(shownCategories, SuccessfulCategories)
                // The query is captured here, so QueryWithCategories yields the (query,
                // categories) pair that CategorySearchFilter destructures.
                h0_2(successfulCategories, QueryWithCategories(searchText))
            },
            dj0.g_2.a_5,
            dj0.g_2.a_5
        )
        h0_2(filtered, CategorySearchFilter).C(filteredCategoriesSubject)

        val scheduler = bk0.a_2.a
        val categoryExpansion = categoryExpandedSubject.x(scheduler)
        // Toggles act on the list currently shown, which may be search-filtered, not on the full
        // categories, so expanding during a search keeps the filter. With no current list, the
        // update yields an empty list.
        val expansionWithCategories = h0_2(categoryExpansion) { categoryExpandedPair: Pair<UtilityBillProviderCategory, Boolean> ->
            // Latest filtered categories, unless the processor has already terminated
            val current = filteredCategoriesSubject.f.get()
            val categories = (if (current == xj0.g_2.COMPLETE || current is xj0.g_2.b_2) null else current)
                    as List<ChooseUtilityProviderListItem.CategoryItem>?
            Pair(categoryExpandedPair, categories ?: emptyList())
        }
        h0_2(expansionWithCategories, CategoryEnabledUpdater).C(filteredCategoriesSubject)
        // The unfiltered categories are handed to filteredCategoriesSubject too, alongside search
        // results and toggles.
        categoriesSubject.C(filteredCategoriesSubject)

        val providerItems = h0_2(filteredCategoriesSubject.x(scheduler), FlattenCategories)
            .x(fj0.a_2.a())

        disposeInOnCleared(
            providerItems
                .B(
                    { items: List<ChooseUtilityProviderListItem> -> mutableProviders.m(items) },
                    f0_2.INSTANCE
                )
        )
    }
}
