package com.galnobex.kyc.pep.categories.ui

import l1.compose

/** The category list composables in the lowered form the screen lambdas call (composer and flags last). */
object MitaVioComposablesKt {
    @JvmStatic
    fun CategorySelectionSheet(title: String, categories: List<String>, onBack: () -> Unit, composer: l1.h_2, changed: Int) =
        composer.compose { MitaVioListContent(title, categories, onBack) }

    @JvmStatic
    fun CategoriesListContent(viewModel: MitaVioListViewModel, composer: l1.h_2, changed: Int) =
        composer.compose { MitaVioListScreen(viewModel) }
}
