/*
 * Drives a paged tutorial screen through single-event LiveData: pages, current page, a close event
 * and dialog state. Each public getter returns the same object as its backing field. onResult
 * takes a button press from a page and either advances currentPageLive or fires closeEventLive.
 */
package app.topup.brivatec2

import android.os.Bundle
import app.livedata2.SingleEventMutableLiveData
import app.resources.ResourceProvider
import app.screen.BaseViewModel
import app.topup.brivatec.BrivatecRepositoryWrapper
import com.galnobex.ui.payment.top_up.brivatec.ui.TopUpBrivatecTutorialPageItem
import credit.state.DaldaLix

class TopUpBrivatecTutorialViewModel(
    private val resourceManager: ResourceProvider,
    val repository: BrivatecRepositoryWrapper
) : BaseViewModel(), ResourceProvider by resourceManager {

    /**
     * onResult treats this as the page count, so while it stays 0 any button press closes the
     * tutorial.
     */
    var pageIndex: Int = 0

    val pagesLive: SingleEventMutableLiveData<List<TopUpBrivatecTutorialPageItem>> =
        SingleEventMutableLiveData()

    val pages:  SingleEventMutableLiveData<List<TopUpBrivatecTutorialPageItem>>
        get() = pagesLive

    val currentPageLive: SingleEventMutableLiveData<Int> =
        SingleEventMutableLiveData()

    val currentPage:  SingleEventMutableLiveData<Int>
        get() = currentPageLive

    private val closeEventLive: SingleEventMutableLiveData<Unit> =
        SingleEventMutableLiveData()

    val closeEvent:  SingleEventMutableLiveData<Unit>
        get() = closeEventLive

    val dialogStateLive: SingleEventMutableLiveData<DaldaLix> =
        SingleEventMutableLiveData()

    /** A page's button: the last page closes the tutorial, any other moves on to the next page. */
    fun onResult(requestKey: String, result: Bundle) {
        // Bundle.getInt returns 0 when the key is absent, so a missing position counts as the
        // first page.
        val position = result.getInt("result-key-position")
        // With pageIndex 3, position 1 sets the current page to 2, and position 2 gives 3 >= 3,
        // which closes the tutorial.
        if (position + 1 >= pageIndex) closeEventLive.value = Unit else currentPageLive.value = position + 1
    }
}
