/*
 * Holds the requirement screen's state as LiveData that the fragment fills and the layout binding
 * reads. Through delegation it is also the resource provider, so the fragment formats strings with
 * viewModel.getString. The two event streams carry a top-up request with an optional amount and a
 * close request.
 */
package promocode2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galnobex.domain.money.Money
import com.galnobex.ui.promocode.ui.RequirementsItem
import app.screen.BaseViewModel
import app.livedata2.SingleEventMutableLiveData
import app.resources.ResourceProvider
import javax.inject.Inject

class PromoCodeRequirementsViewModel @Inject constructor(
    private val resourceManager: ResourceProvider
) : BaseViewModel(),
    ResourceProvider by resourceManager {

        val buttonText = MutableLiveData<String>()
        val titleText = MutableLiveData<String>()
        val subtitleText = MutableLiveData<String>()

        /**
         * The fragment observes these to start top-up or finish the activity.
         */
        val openTopUpEvents = SingleEventMutableLiveData<Money?>()
        val closeEvents = SingleEventMutableLiveData<Unit>()

        /**
         * The fragment writes this list, and the adapter reads it through actionItemsData.
         */
        val actionItems = MutableLiveData<List<RequirementUiState>>()
        
        var requirementsItem: RequirementsItem? = null
        /**
         * Set by the fragment only when the first unfinished load action has an amount.
         */
        var topUpAmount: Money? = null

        /**
         * These getters give callers read-only views of the same mutable fields.
         */
        val buttonTextData: LiveData<String> get() = buttonText
        val titleData: LiveData<String> get() = titleText
        val subtitleData: LiveData<String> get() = subtitleText

        val openTopUpEventsData: SingleEventMutableLiveData<Money?> get() = openTopUpEvents
        val closeEventsData: SingleEventMutableLiveData<Unit> get() = closeEvents
        
        val actionItemsData: LiveData<List<RequirementUiState>> get() = actionItems
}
