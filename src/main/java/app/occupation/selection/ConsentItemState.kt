/*
 * Holds the observable state of one consent checkbox row: the bound item, its checked flag, and
 * the description, link text and link URL that the adapter fills in from string resources. The
 * adapter writes the underscore fields, and the layout reads the paired read-only LiveData.
 */
package app.occupation.selection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.resources.ResourceProvider
import app.screen.BaseViewModel

class ConsentItemState(
    resourceManager: ResourceProvider
): BaseViewModel(),
    ResourceProvider by resourceManager {

    var selectedItem: MarketingConsentListItem? = null

    val isSelected: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Observed by ConsentItemViewHolder, which forwards each emitted triple of item and two flags
     * to its click callback.
     */
    val consentClicked: MutableLiveData<Triple<MarketingConsentListItem, Boolean, Boolean>> =
        MutableLiveData()
    val consentClickedData: LiveData<Triple<MarketingConsentListItem, Boolean, Boolean>> = consentClicked

    val _descriptionText = MutableLiveData<String>()
    val descriptionText: LiveData<String> = _descriptionText

    val _linkText = MutableLiveData<String?>()
    val linkText: LiveData<String?> = _linkText

    val _linkUrl = MutableLiveData<String>()
    val linkUrl: LiveData<String> = _linkUrl

}
