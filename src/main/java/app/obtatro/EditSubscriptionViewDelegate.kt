package app.obtatro

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.resources.ResourceProvider
import app.screen.BaseViewModel
import com.galnobex.utility_bills.provider.edit_utility_provider.domain.model.EditField

/**
 * Sets `currentField` before alias input arrives; the handler reads it on every call, so
 * reassigning it only affects later input.
 */
class EditSubscriptionViewDelegate(
    private val resourceManager: ResourceProvider
) : BaseViewModel(), ResourceProvider by resourceManager {

    private val mutableTitle = MutableLiveData<String>()
    /**
     * `title` and `mutableTitle` are the same object, so writes through either reach the same
     * observers.
     */
    @JvmField val title: MutableLiveData<String> = mutableTitle

    @JvmField val aliasInput = MutableLiveData<String>()
    private val mutableSaveEnabled = MutableLiveData<Boolean>()

    @JvmField val saveEnabled: MutableLiveData<Boolean> = mutableSaveEnabled
    var currentField: EditField? = null

    // The row's names for the same values, as the edit screen sets them.
    var field: EditField?
        get() = currentField
        set(value) { currentField = value }
    val label: MutableLiveData<String> get() = title
    val text: MutableLiveData<String> get() = aliasInput
    val isAlias: MutableLiveData<Boolean> get() = saveEnabled

    init {
        aliasInput.observeForever(Observer(AliasValueHandler()))
    }

    // Copies the entered alias into the field being edited; other fields are left as they are.
    private inner class AliasValueHandler : (String) -> Unit {
        override fun invoke(alias: String) {
            when (val field = currentField) {
                is EditField.Alias -> field.value = alias
                is EditField.InfoField -> Unit
                // With no field selected, the input is dropped.
                null -> Unit
            }
        }

    }
}
