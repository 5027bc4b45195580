/*
 * Holds the state of a single-choice provider field shown as a list of options. In init,
 * selectedIndex is given a handler that runs for each index. The handler writes the option text at
 * that index into the field's user input. When the field is required, it also passes the field,
 * paired with whether a real choice was made, to fieldResult and clears inputText.
 */
package subscriptionui

import androidx.lifecycle.map
import androidx.lifecycle.n0_2 as MutableLiveData
import app.resources.ResourceProvider
import app.screen.BaseViewModel
import com.galnobex.utility_bills.domain.model.UtilityProviderField
import com.galnobex.utility_bills.domain.model.UtilityProviderSingleChoiceField

class UtilityProviderSelectViewModel(
    resourceManager: ResourceProvider
) : BaseViewModel(), ResourceProvider by resourceManager {

    var isRequired = false
    var selectedField: UtilityProviderSingleChoiceField? = null

    val fieldResult = MutableLiveData<Pair<UtilityProviderField, Boolean>>()
    val fieldResultLive = fieldResult

    val displayText =  MutableLiveData<String>()
    val options = MutableLiveData<List<String>>()
    val optionsLive = options
    val inputText = MutableLiveData<String>()
    val inputTextLive = inputText
    /**
     * True while inputText is non-empty, and false for "".
     */
    val displayedOptions = inputTextLive.map { it.isNotEmpty() }
    val selectedIndex = MutableLiveData(0)

    init {
        // update the result
        selectedIndex.g { selectedIndex ->
            if (isRequired) {
                // Index 0 counts as no choice. For example, index 0 gives (field, false), while
                // index 2 gives (field, true); both cases clear inputText. Nothing is sent while
                // selectedField is null.
                if (selectedIndex <= 0) {
                    selectedField?.let {
                        fieldResult.m(Pair(it, false))
                        inputText.m("")
                    }
                } else {
                    selectedField?.let {
                        fieldResult.m(Pair(it, true))
                        inputText.m("")
                    }
                }
            }
            // This runs for every index, required or not, so the field's user input follows the
            // current selection.
            selectedField?.userInput = optionsLive.d()?.get(selectedIndex).toString()
        }
    }
}
