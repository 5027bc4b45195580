/*
 * Builds the transaction history screen by hand from the app graph. The repository, processors and
 * resource manager feed a Pager of 20-item pages, which the view model holds. The pager's flow is
 * mapped into load states for the view model, while the view model's paging data is submitted to
 * the list adapter. A tap on a row opens the details screen, and any result from it reloads the
 * list.
 */
package com.galnobex.transactions.history.ui

import android.os.Bundle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.core.base.BaseActivity
import app.databinding.RefreshListBinding
import app.di2.ActivityComponentImpl
import binding.inflateAndBind
import com.galnobex.R
import com.galnobex.transactions.details.ui.TransactionDetailsActivity
import transactionhistory.LoadStateUpdater
import transactionhistory.TransactionHistoryAdapter
import transactionhistory.TransactionHistoryViewModel
import transactionhistory.TransactionPagingMapper

/** The transaction history screen, opened from the wallet dashboard; back closes it. */
class TransactionHistoryActivity : BaseActivity() {
    override val screenName: String?
        get() = TransactionHistoryActivity::class.simpleName

    lateinit var viewModel: TransactionHistoryViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These are fetched by hand, so viewModel must be assigned here; binding.setViewModel
        // below would throw on the uninitialized lateinit.
        val graph = ActivityComponentImpl.appComponentOf(this)
        val resources = graph.resourceManagerProvider.get()
        val history = graph.transactionsRepositoryProvider.get()
        val processors = graph.transactionProcessorsProvider.get()
        // Pages of the wallet's transactions by day, from the history the dashboard reads.
        viewModel = TransactionHistoryViewModel(Pager(PagingConfig(pageSize = 20)) {
            // The Pager calls this factory each time it needs a new source, for example after a
            // refresh, so each source is built anew around the same repository and processors.
            app.transactions.pipeline.TransactionsViewModel(
                app.transactions.history.TransactionHistoryInteractor(
                    app.transactions.history.TransactionHistoryInteractor2(history, processors), app.transactions.history.TopUpStatusLabels(resources)),
                app.transactions.history.TransactionHistorySource(history))
        })
        val binding: RefreshListBinding = inflateAndBind(this, R.layout.activity_transaction_history)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        binding.toolbar.setNavigationOnClickListener(app.ui.click.IndexedClickListenerAlt(this, 7))
        // A tap opens the transaction's details; their result (cancelled or hidden) reloads the list.
        val details = registerForActivityResult(TransactionDetailsActivity.CONTRACT) {
            // A null result means the details screen returned nothing, so the list stays as it is.
            if (it != null) (binding.listView.adapter as TransactionHistoryAdapter).refresh()
        }
        val adapter = TransactionHistoryAdapter(this, resources) { key, bitQualified, timestamp ->
            details.launch(TransactionDetailsActivity.Input.TransactionKey(key, bitQualified, timestamp))
        }
        binding.listView.adapter = adapter
        binding.refreshLayout.setOnRefreshListener(app.callbacks4.TaggedDispatcher(adapter, 0))
        viewModel.pager.flow.asLiveData().map(TransactionPagingMapper).observe(this, LoadStateUpdater(viewModel))
        // submitData is tied to the activity's lifecycle, so page loading stops with the screen.
        viewModel.pagingData.observe(this) { adapter.submitData(lifecycle, it) }
    }
}
