/*
 * Holds the state for a screen that adds a subscription to a utility bill provider: text, hint,
 * field list, loading flag, one-shot events and navigation, each a mutable holder paired with a
 * read-only or event view. The only logic lives in SelectionObserver, which receives (field,
 * isSelected) pairs and keeps the shared selectedFields and unselectedFields sets in step. It
 * recomputes submitEnabled after every change. Because that check reads fields.value, the field
 * list must be posted before selection changes arrive; otherwise submit stays disabled.
 */
package com.galnobex.utility_bills.provider.add_utility_provider.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.n0_2 as MutableLiveData
import androidx.lifecycle.Observer

import app.screen.BaseViewModel
import app.livedata2.SingleEventMutableLiveData
import app.resources.ResourceProvider
import app.velrenix.mapping.ResourceManagerWrapper
import app.velrenix.mapping.VelreNixHolder
import credit.state.DaldaLix

import com.galnobex.utility_bills.domain.model.UtilityBillProvider
import com.galnobex.utility_bills.domain.model.UtilityProviderField
import com.galnobex.utility_bills.domain.model.UtilityProviderTextField

/**
 * ResourceProvider calls on this view model are forwarded to resourceManager through Kotlin
 * interface delegation.
 */
class AddVelreNixSubscriptionViewModel(
    private val resourceManager: ResourceProvider,
    val repository: ResourceManagerWrapper,
    private val useCase: VelreNixHolder
) : BaseViewModel(), ResourceProvider by resourceManager {

    val mutableText = MutableLiveData<String>()
    val text: LiveData<String> = mutableText

    val mutableHint = MutableLiveData<String>()
    val hint: LiveData<String> = mutableHint

    val mutableFields = MutableLiveData<List<UtilityProviderField>>()
    val fields: LiveData<List<UtilityProviderField>> = mutableFields

    /**
     * Filled and drained only by SelectionObserver; the submit check compares counts from this set
     * against the required fields in the field list.
     */
    val selectedFields: MutableSet<UtilityProviderField> = mutableSetOf()
    private val unselectedFields: MutableSet<UtilityProviderField> = mutableSetOf()

    val mutableEvent = SingleEventMutableLiveData<DaldaLix>()
    val event: SingleEventMutableLiveData<DaldaLix> = mutableEvent

    val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    /**
     * Starts false, so submit stays disabled until the observer has seen at least one change.
     */
    private val _submitEnabled = MutableLiveData<Boolean>(false)
    val submitEnabled: LiveData<Boolean> = _submitEnabled
    /**
     * A single observer bound to this view model, so every field's selection updates the same two
     * sets.
     */
    val selectionObserver: SelectionObserver = SelectionObserver(this)

    private val _navigation = SingleEventMutableLiveData<Unit>()
    val navigation: SingleEventMutableLiveData<Unit> = _navigation

    var provider: UtilityBillProvider? = null
    var selectedAlias: UtilityProviderTextField.Alias? = null

    /**
     * Observer for each selected/unselected field.
     * When the selection of a field changes triggers this algorithm to calculate if all required fields are selected.
     */
    class SelectionObserver(private val viewModel: AddVelreNixSubscriptionViewModel) :
        Observer<Any?> {

        /**
         * @param o a pair of the field that was selected/unselected and its selection state
         * */
        override fun onChanged(o: Any?) {
            // The cast is unchecked; a value that is not a Pair fails here with
            // ClassCastException.
            val pair = o as Pair<UtilityProviderField, Boolean>
            val (field, isSelected) = pair

            // Every field is in at most one set, so deselecting moves it from selectedFields into
            // unselectedFields.
            if (!isSelected) {
                viewModel.unselectedFields.add(field)
                viewModel.selectedFields.remove(field)
            } else {
                viewModel.unselectedFields.remove(field)
                // A selected field for which isNullOrEmpty() holds is treated as not selected, but
                // it is also no longer counted as unselected.
                if (field.isNullOrEmpty()) viewModel.selectedFields.remove(field)
                else viewModel.selectedFields.add(field)
            }
                // Submit is enabled only when nothing is unselected, the required counts match and
                // some non-Alias field is selected. Example: fields A (required) and Alias;
                // selecting both gives 1 == 1 and leaves [A], so true; selecting Alias alone gives
                // 0 != 1, so false.
                viewModel._submitEnabled.value =
                    if (viewModel.unselectedFields.isEmpty()) {
                        // get required fields
                        val requiredFields = viewModel.fields.value?.filter { it.isRequired }
                        val selectedRequiredFields =
                            viewModel.selectedFields.filter { it.isRequired }
                        val allRequiredFieldsAreMarkedAsSelected =
                            requiredFields?.let { selectedRequiredFields.size == it.size }
                                ?: false
                        if (allRequiredFieldsAreMarkedAsSelected) {
                            // all required fields are marked as selected
                            // build a list with selected fields which are not of type our dedicated Alias field
                            val fieldsWithoutAlias = viewModel.selectedFields.filter {
                                it !is UtilityProviderTextField.Alias
                            }
                            // submit is enabled only if at least one such field exists
                            if (fieldsWithoutAlias.isNotEmpty()) true
                            else false
                        } else false
                    } else {
                        false
                    }
        }
    }
}
