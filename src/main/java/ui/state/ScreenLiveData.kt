/*
 * Holds a screen's selected provider, its title, subtitle and error holders, and a single-event
 * holder for navigating to a provider. Each public alias (title, subtitle, error, navigation) is
 * the very same object, with the same type, as the field it names.
 */
package ui.state

import androidx.lifecycle.MutableLiveData
import app.livedata2.SingleEventMutableLiveData
import velrenix.providers.ChooseUtilityProviderListItem

class ScreenLiveData {

    var selectedItem: ChooseUtilityProviderListItem.CategorySubItem.Provider? = null

    val titleData = androidx.lifecycle.n0_2<String>()
    val title = titleData

    val subtitleData = androidx.lifecycle.n0_2<String>()
    val subtitle = subtitleData

    val errorData = androidx.lifecycle.n0_2<String>()
    val error = errorData

    private val navigationEvents = SingleEventMutableLiveData<ChooseUtilityProviderListItem.CategorySubItem.Provider>()
    val navigation = navigationEvents
}
