/*
 * Builds the category view model on top of PhyreRepository for the activity's factory.
 */
package com.galnobex.ui.expenses.category_trxs

import com.galnobex.network_2.PhyreRepository

internal object CategoryTrxsViewModelCreator : () -> CategoryTrxsViewModel {
    override fun invoke(): CategoryTrxsViewModel = CategoryTrxsViewModel(PhyreRepository)
}
