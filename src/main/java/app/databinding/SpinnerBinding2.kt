/*
 * Binds a UtilityProviderSelectViewModel to a spinner and a hint text, with the selected position
 * bound both ways. LiveData changes set bits 1, 2 and 4 through onFieldChange, a new model sets 8
 * and invalidateAll sets 16. executeBindings takes these bits under the lock and updates only the
 * matching views. The spinner's selection flows back through selectionListener, which is wrapped
 * in a SpinnerSelectionListener on full rebinds and writes the position into selectedIndex. That
 * write returns as a slot 2 change and triggers a rebind.
 */
package app.databinding

import androidx.databinding.adapters.TextViewBindingAdapter
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.library.R
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData as n0_2
import app.tabs.SpinnerSelectionListener
import subscriptionui.UtilityProviderSelectViewModel
import app.support2.LottieAndCacheHelper

class SpinnerBinding2 private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : SpinnerBinding(bindingComponent, view, bindings[1] as AppCompatSpinner?, bindings[2] as TextView?) {
    /**
     * The inverse half of the selection binding. It is created in init before invalidateAll, so
     * the first pass can wrap it.
     */
    @JvmField
    val selectionListener: InverseBindingListener
    /**
     * Bits: 1 is inputTextLive, 2 is displayedOptions, 4 is selectedIndex, 8 is a model change and
     * 16 is a full rebind. Every access is inside synchronized(this).
     */
    @JvmField
    var dirtyFlags2: Long

    /**
     * Three slots: the root, the spinner and the hint text, with no includes and no extra ids.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View) : this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null))

    init {
        this.selectionListener = object : InverseBindingListener {
            override fun onChange() {
                val binding: SpinnerBinding = this@SpinnerBinding2
                val spinnerView: AdapterView<*> = binding.spinner
                val selectedItemPosition = spinnerView.selectedItemPosition
                val utilityProviderSelectViewModel = binding.spinnerModel
                // With no model, or with a null selectedIndex, the chosen position is dropped and
                // the model keeps its old value.
                if (utilityProviderSelectViewModel != null) {
                    val selectedIndex = utilityProviderSelectViewModel.selectedIndex
                    // Writing the LiveData reaches slot 2 in onFieldChange, so the next pass reads
                    // back the same position and the equality check skips setSelection. For
                    // example, picking 3 sets selectedIndex to 3, and the spinner is already at 3.
                    selectedIndex?.setValue(selectedItemPosition)
                }
            }
        }
        // Replaced by 16 when invalidateAll runs at the end of init.
        this.dirtyFlags2 = -1L
        (bindings[0] as ConstraintLayout).setTag(null)
        this.spinner.setTag(null)
        this.hintText.setTag(null)
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags2 != 0L) {
                return true
            }
            return false
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigned rather than ORed, because 16 is part of every mask in executeBindings.
            dirtyFlags2 = 16L
        }
        requestRebind()
    }

    /**
     * Slot numbers match updateLiveDataRegistration in executeBindings. Only fieldId 0 sets a bit
     * and returns true.
     */
    override fun onFieldChange(localFieldId: Int,
        observable: Any?,
        fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> {
                observable as LiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags2 = dirtyFlags2 or 1L
                    }
                    true
                } else {
                    false
                }
            }
            1 -> {
                observable as LiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags2 = dirtyFlags2 or 2L
                    }
                    true
                } else {
                    false
                }
            }
            2 -> {
                observable as n0_2<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags2 = dirtyFlags2 or 4L
                    }
                    true
                } else {
                    false
                }
            }
            else -> {
                false
            }
        }
    }

    /**
     * Bit 8 is in every mask except the listener mask 0x10, so all three LiveData are reread for
     * the new model.
     */
    override fun setSpinnerModel(utilityProviderSelectViewModel: UtilityProviderSelectViewModel?) {
        this.spinnerModel = utilityProviderSelectViewModel
        synchronized(this) {
            this.dirtyFlags2 = this.dirtyFlags2 or 8L
        }
        super.notifyPropertyChanged(55)
        super.requestRebind()
    }

    override fun executeBindings() {
        // Takes and clears the bits in one locked step. A change that arrives during the pass then
        // schedules another pass.
        val valBl: Long = synchronized(this) {
            val flags = dirtyFlags2
            dirtyFlags2 = 0L
            flags
        }
        val utilityProviderSelectViewModel = spinnerModel
        var inputText: String? = null
        var hintVisible = false
        // These are the values used when the model or a value is null. With no model, the hint
        // gets null text and toVisibility(false), and the spinner is moved to position 0 if it is
        // elsewhere.
        var selectedPosition = 0
        if ((valBl and 0x1fL) != 0L) {
            if ((valBl and 0x19L) != 0L) {
                val inputTextLive = utilityProviderSelectViewModel?.inputTextLive
                // Replaces the observer in slot 0 with the current model's LiveData, or removes it
                // when that is null.
                updateLiveDataRegistration(0, inputTextLive)
                inputText = inputTextLive?.value
            }
            if ((valBl and 0x1aL) != 0L) {
                val displayedOptions = utilityProviderSelectViewModel?.displayedOptions
                updateLiveDataRegistration(1, displayedOptions)
                hintVisible = ViewDataBinding.safeUnbox(displayedOptions?.value)
            }
            if ((valBl and 0x1cL) != 0L) {
                val selectedIndex = utilityProviderSelectViewModel?.selectedIndex
                updateLiveDataRegistration(2, selectedIndex)
                selectedPosition = ViewDataBinding.safeUnbox(selectedIndex?.value)
            }
        }
        if ((valBl and 0x1cL) != 0L) {
            val spinnerView: AdapterView<*> = spinner
            // Only move the selection when it differs, so the listener is not re-triggered needlessly
            if (spinnerView.selectedItemPosition != selectedPosition) {
                spinnerView.setSelection(selectedPosition)
            }
        }
        if ((valBl and 0x10L) != 0L) {
            // A new wrapper is attached only on full rebinds. Replacing the model keeps the
            // existing wrapper, which reads spinnerModel when the selection changes.
            spinner.onItemSelectedListener = SpinnerSelectionListener(
                    selectionListener
            )
        }
        if ((valBl and 0x19L) != 0L) {
            TextViewBindingAdapter.setText(this.hintText, inputText)
        }
        if ((valBl and 0x1aL) != 0L) {
            this.hintText.setVisibility(LottieAndCacheHelper.toVisibility(hintVisible))
        }
    }

    /**
     * Rejects every variable id, so the model can only be set through setSpinnerModel.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false
}
