/*
 * Holds the transaction pager and the LiveData the history screen reads. Loading starts true and,
 * like refreshing, is cleared by LoadStateUpdater when paging data arrives. Each public name
 * refers to the same MutableLiveData instance as its mutable field, so writing through either one
 * updates both.
 */
package transactionhistory

import androidx.lifecycle.MutableLiveData
import androidx.paging.Pager
import androidx.paging.PagingData
import app.screen.BaseViewModel
import app.transactions.history2.TransactionListItem
import app.transactions.pipeline.TransactionsPagingKey
import com.galnobex.transactions.domain.model.SimpleTransaction
import sections.SectionItem

class TransactionHistoryViewModel(
  val pager: Pager<TransactionsPagingKey, SectionItem<SimpleTransaction>>
): BaseViewModel() {
  
  val mutableLoading = MutableLiveData(true)
  val loading: MutableLiveData<Boolean> = mutableLoading
  
  /**
   * Has no value until the first mapped page is published.
   */
  val mutablePagingData = MutableLiveData<PagingData<TransactionListItem>>()
  val pagingData: MutableLiveData<PagingData<TransactionListItem>> = mutablePagingData
  
  /**
   * No initial value, so it reads null until set, unlike loading, which starts true.
   */
  val mutableRefreshing = MutableLiveData<Boolean>()
  val refreshing: MutableLiveData<Boolean> = mutableRefreshing
}
