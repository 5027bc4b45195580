package ui.state

import androidx.lifecycle.MutableLiveData
import app.livedata2.SingleEventMutableLiveData
import velrenix.providers.ChooseUtilityProviderListItem

class ScreenLiveData {

    /**
     * Holds the last chosen provider and is null until one is set.
     */
    var selectedItem: ChooseUtilityProviderListItem.CategorySubItem.Provider? = null

    private val titleData = MutableLiveData<String>()
    /**
     * Each public property is the mutable holder itself, so callers can post values too.
     */
    val title = titleData

    private val subtitleData = MutableLiveData<String>()
    val subtitle = subtitleData

    private val errorData = MutableLiveData<String>()
    val error = errorData

    private val navigationEvents = SingleEventMutableLiveData<ChooseUtilityProviderListItem.CategorySubItem.Provider>()
    val navigation = navigationEvents
}
