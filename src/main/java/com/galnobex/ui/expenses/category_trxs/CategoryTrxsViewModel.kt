/*
 * Loads one category's expense transactions for a month or a week and republishes every result
 * from the repository through the single transasctions LiveData. Each load subscribes forever to a
 * new source and stores a lambda that unsubscribes it. Subscriptions therefore add up across calls
 * until onCleared runs them all.
 */
package com.galnobex.ui.expenses.category_trxs

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.resource.Resource
import app.screen.BaseViewModel
import com.galnobex.mpsdk.pasapi.legacy.ExpenseTransactions
import com.galnobex.network_2.PhyreRepository

class CategoryTrxsViewModel(private val phyreRepository: PhyreRepository) : BaseViewModel() {
    val transasctions = MutableLiveData<Resource<ExpenseTransactions>>()
    private val observers: ArrayList<Observer<Resource<ExpenseTransactions>>> = ArrayList<Observer<Resource<ExpenseTransactions>>>()
    private val removals: ArrayList<() -> Unit> = ArrayList<() -> Unit>()

    fun getTrxsForMonths(year: String, month: String, category: String) {
        val o = object : Observer<Resource<ExpenseTransactions>> {
             override fun onChanged(it: Resource<ExpenseTransactions>) {
                  // postValue lets the source emit from any thread. Values posted before delivery
                  // collapse to the latest one.
                  transasctions.postValue(it)
            }
        }

        val source = phyreRepository.withCommonNetworkErrorHandler(genericErrors::postValue)
            .getExpenseTrxForMonth(year, month, category)
        source.observeForever(o)
        // Without this removal, the observeForever subscription would outlive the ViewModel.
        removals.add { source.removeObserver(o) }

        observers.add(o)
    }

    fun getTrxsForWeeks(year: String, week: String, category: String) {
        val o = object : Observer<Resource<ExpenseTransactions>> {
            override fun onChanged(it: Resource<ExpenseTransactions>) {
                transasctions.postValue(it)
            }
        }

        val source = phyreRepository.withCommonNetworkErrorHandler(genericErrors::postValue)
            .getExpenseTrxForWeek(year, week, category)
        source.observeForever(o)
        removals.add { source.removeObserver(o) }
        observers.add(o)
    }

    public override fun onCleared() {
        // Each stored lambda detaches one observer from the source it was attached to.
        removals.forEach { it() }
        removals.clear()
        observers.clear()
        super.onCleared()
    }
}
