/*
 * Binds a loyalty-card form of three text inputs and two input layouts to a PrideRelActions view
 * model in both directions. executeBindings reads eight LiveData values from the view model and
 * registers each one in slots 0 to 7. A later change to any of them arrives in onFieldChange and
 * sets bit 1 shl slot. Bit 0x100 marks a new view model and 0x200 a full invalidation, and every
 * mask includes both. In the other direction, the three InverseBindingListener fields copy typed
 * text back into the card name, barcode and card number LiveData, and the first layout's end icon
 * calls onRetry.
 */
package app.databinding

import androidx.databinding.adapters.TextViewBindingAdapter
import android.util.SparseIntArray
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding

import callback.ClickHandler
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.galnobex.R
import app.priderel.list.PrideRelActions

/**
 * mapBindings fills eight slots: slot 0 is the root, slots 1 to 5 go to FormFieldsBinding, and
 * slots 6 and 7 hold the id-only views.
 */
class LoyaltyCardBinding2 private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : FormFieldsBinding(
    bindingComponent,
    root,
    bindings[3] as TextInputEditText,
    bindings[5] as TextInputEditText,
    bindings[2] as TextInputEditText,
    bindings[4] as TextInputLayout,
    bindings[1] as TextInputLayout
), ClickHandler.Listener {
    /**
     * Runs on each text edit of the first input and stores the current text in getCardNameText.
     * Nothing is stored when the view model or the LiveData is null. The LiveData change then
     * makes executeBindings call setText with the same text, and TextViewBindingAdapter skips that
     * call when the text matches, which ends the loop.
     */
    val mFirstInputTextAttrChanged: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val binding: FormFieldsBinding = this@LoyaltyCardBinding2
            val text = TextViewBindingAdapter.getTextString(binding.mFirstInput)
            val viewModel = binding.mViewModel
            if (viewModel != null) {
                val liveData = viewModel.getCardNameText()
                if (liveData != null) {
                    liveData.setValue(text)
                }
            }
        }
    }
    /**
     * Follows the same path for the second input and getBarcodeText.
     */
    val mSecondInputTextAttrChanged: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val binding: FormFieldsBinding = this@LoyaltyCardBinding2
            val text = TextViewBindingAdapter.getTextString(binding.mSecondInput)
            val viewModel = binding.mViewModel
            if (viewModel != null) {
                val liveData = viewModel.getBarcodeText()
                if (liveData != null) {
                    liveData.setValue(text)
                }
            }
        }
    }
    /**
     * Follows the same path for the third input and getCardNumberText.
     */
    val mThirdInputTextAttrChanged: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val binding: FormFieldsBinding = this@LoyaltyCardBinding2
            val text = TextViewBindingAdapter.getTextString(binding.mThirdInput)
            val viewModel = binding.mViewModel
            if (viewModel != null) {
                val liveData = viewModel.getCardNumberText()
                if (liveData != null) {
                    liveData.setValue(text)
                }
            }
        }
    }
    // Bit set of bindings that still have to be executed.
    var mDirtyFlags = -1L
    /**
     * Attached as the end-icon listener of mFirstLayout.
     */
    val clickListener: ClickHandler

    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds))

    init {
        this.mFirstInput.setTag(null)
        this.mSecondInput.setTag(null)
        this.mThirdInput.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        this.mSecondLayout.setTag(null)
        this.mFirstLayout.setTag(null)
        root.setTag(androidx.databinding.library.R.id.dataBinding, this)
        this.clickListener = ClickHandler(this, 1)
        invalidateAll()
    }

    companion object {
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.cvLoyaltyCardFields, 6)
            sViewsWithIds.put(R.id.tilLoyaltyCardName, 7)
        }
    }

    /**
     * Every sourceId calls onRetry, and nothing happens while there is no view model.
     */
    override fun onClick(sourceId: Int) {
        val viewModel = mViewModel
        if (viewModel != null) {
            viewModel.onRetry()
        }
    }

    /**
     * Each block re-reads its LiveData and re-registers it in a fixed slot, so after setViewModel
     * (bit 0x100) the new view model's LiveData replace the old ones. With a null view model the
     * slot is cleared and the value falls back to null or false. Booleans go through safeUnbox,
     * which turns a null value into false. The LiveData are observed only while a lifecycle owner
     * is set on the binding.
     */
    public override fun executeBindings() {
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val viewModel = mViewModel
        var thirdErrorEnabled = false
        var secondText: String? = null
        var thirdError: String? = null
        var firstText: String? = null
        var secondErrorEnabled = false
        var secondError: String? = null
        var thirdText: String? = null
        var thirdEnabled = false
        // Slot map: 0 getTitle feeds the second layout's error text; 1 card name feeds the first
        // input; 2 getSubtitle feeds the first layout's error text; 3 getNavigateEvent feeds its
        // error flag. 4 getCloseEvent feeds the second layout's error flag; 5 barcode feeds the
        // second input; 6 getLoadingState feeds the first layout's enabled state; 7 card number
        // feeds the third input.
        if ((0x3ffL and dirtyFlags) != 0L) {
            if ((dirtyFlags and 0x301L) != 0L) {
                val data = if (viewModel != null) viewModel.getTitle() else null
                updateLiveDataRegistration(0, data)
                secondError = if (data != null) data.value else null
            }
            if ((dirtyFlags and 0x302L) != 0L) {
                val data = if (viewModel != null) viewModel.getCardNameText() else null
                updateLiveDataRegistration(1, data)
                firstText = if (data != null) data.value else null
            }
            if ((dirtyFlags and 0x304L) != 0L) {
                val data = if (viewModel != null) viewModel.getSubtitle() else null
                updateLiveDataRegistration(2, data)
                thirdError = if (data != null) data.value else null
            }
            if ((dirtyFlags and 0x308L) != 0L) {
                val data = if (viewModel != null) viewModel.getNavigateEvent() else null
                updateLiveDataRegistration(3, data)
                thirdErrorEnabled = ViewDataBinding.safeUnbox(if (data != null) data.value else null)
            }
            if ((dirtyFlags and 0x310L) != 0L) {
                val data = if (viewModel != null) viewModel.getCloseEvent() else null
                updateLiveDataRegistration(4, data)
                secondErrorEnabled = ViewDataBinding.safeUnbox(if (data != null) data.value else null)
            }
            if ((dirtyFlags and 0x320L) != 0L) {
                val data = if (viewModel != null) viewModel.getBarcodeText() else null
                updateLiveDataRegistration(5, data)
                secondText = if (data != null) data.value else null
            }
            if ((dirtyFlags and 0x340L) != 0L) {
                val data = if (viewModel != null) viewModel.getLoadingState() else null
                updateLiveDataRegistration(6, data)
                thirdEnabled = ViewDataBinding.safeUnbox(if (data != null) data.value else null)
            }
            if ((dirtyFlags and 0x380L) != 0L) {
                val data = if (viewModel != null) viewModel.getCardNumberText() else null
                updateLiveDataRegistration(7, data)
                thirdText = if (data != null) data.value else null
            }
        }
        if ((dirtyFlags and 0x302L) != 0L) {
            TextViewBindingAdapter.setText(mFirstInput, firstText)
        }
        // The text watchers and the end-icon listener are installed only on a full invalidation,
        // and the initial -1 flags include that bit.
        if ((0x200L and dirtyFlags) != 0L) {
            TextViewBindingAdapter.setTextWatcher(mFirstInput, null, null, null, mFirstInputTextAttrChanged)
            TextViewBindingAdapter.setTextWatcher(mSecondInput, null, null, null, mSecondInputTextAttrChanged)
            TextViewBindingAdapter.setTextWatcher(mThirdInput, null, null, null, mThirdInputTextAttrChanged)
            mFirstLayout.setEndIconOnClickListener(clickListener)
        }
        if ((dirtyFlags and 0x320L) != 0L) {
            TextViewBindingAdapter.setText(mSecondInput, secondText)
        }
        if ((0x380L and dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(mThirdInput, thirdText)
        }
        // Each layout's error text and its error-enabled flag come from separate LiveData, so they
        // update independently.
        if ((dirtyFlags and 0x301L) != 0L) {
            mSecondLayout.setError(secondError)
        }
        if ((0x310L and dirtyFlags) != 0L) {
            mSecondLayout.setErrorEnabled(secondErrorEnabled)
        }
        if ((0x340L and dirtyFlags) != 0L) {
            mFirstLayout.setEnabled(thirdEnabled)
        }
        if ((0x304L and dirtyFlags) != 0L) {
            mFirstLayout.setError(thirdError)
        }
        if ((dirtyFlags and 0x308L) != 0L) {
            mFirstLayout.setErrorEnabled(thirdErrorEnabled)
        }
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    /**
     * 512 is 0x200, which is present in every mask, so the next pass re-reads each LiveData and
     * writes every view.
     */
    public override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 512L
        }
        requestRebind()
    }

    /**
     * localFieldId is the registration slot from executeBindings, and fieldId 0 means that
     * LiveData's value changed. Example: when getLoadingState (slot 6) emits, bit 0x40 is set, so
     * only the 0x340 blocks run and only mFirstLayout's enabled state is rewritten. Any other
     * field id or slot returns false and triggers no rebind.
     */
    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        var changed = true
        when (localFieldId) {
            0 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 1L
                    }
                } else {
                    changed = false
                }
                return changed
            }
            1 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 2L
                    }
                } else {
                    changed = false
                }
                return changed
            }
            2 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 4L
                    }
                } else {
                    changed = false
                }
                return changed
            }
            3 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 8L
                    }
                } else {
                    changed = false
                }
                return changed
            }
            4 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x10L
                    }
                } else {
                    changed = false
                }
                return changed
            }
            5 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x20L
                    }
                } else {
                    changed = false
                }
                return changed
            }
            6 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x40L
                    }
                } else {
                    changed = false
                }
                return changed
            }
            7 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x80L
                    }
                } else {
                    changed = false
                }
                return changed
            }
            else -> return false
        }
    }

    override fun setViewModel(viewModel: PrideRelActions?) {
        // Unlike its LiveData, the view model itself is not registered. Bit 0x100 makes the next
        // pass fetch and register all eight LiveData from it.
        this.mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x100L
        }
        notifyPropertyChanged(55)
        requestRebind()
    }

    /**
     * Always returns false, so the view model has to be set through setViewModel.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false
}
