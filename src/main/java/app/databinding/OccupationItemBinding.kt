/*
 * Binds one list row to an OccupationResources: the row's root layout takes the item's selected
 * state, and the label shows its text. Change callbacks only set bits in mDirtyFlags.
 * requestRebind later runs executeBindings, which takes and clears those bits under the lock and
 * rewrites only the views whose bits are set. Data must be attached with setViewModel, because
 * setVariable accepts nothing.
 */
package app.databinding

import androidx.databinding.adapters.TextViewBindingAdapter as BindingAdapters
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.library.R
import app.occupation.ui.OccupationResources

class OccupationItemBinding : SelectionBinding {
    /**
     * Starts with every bit set, so hasPendingBindings is true before the first pass. The bits are
     * 0x1 for a replaced or wholly changed view model, 0x2 for selected, 0x4 for text and 0x8 for
     * a full invalidate.
     */
    var mDirtyFlags = -1L
    val rootLayout: ConstraintLayout
    val labelView: TextView

    constructor(bindingComponent: DataBindingComponent?, view: View) : super(
        bindingComponent,
        view
    ) {
        val bindings: Array<Any> = ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null)
        rootLayout = bindings[0] as ConstraintLayout
        rootLayout.setTag(null)
        labelView = bindings[1] as TextView
        labelView.setTag(null)
        // Tags the root with this binding so the binding can be looked up from the view later.
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModel(`object` as OccupationResources?, fieldId)
        }
        return false
    }

    private fun onChangeViewModel(viewModel: OccupationResources?, fieldId: Int): Boolean {
        // Field id 0 reports the whole object as changed, so it sets 0x1, which both view updates
        // in executeBindings accept.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        } else if (fieldId == 46) {
            // selected state changed
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        } else if (fieldId == 50) {
            // text changed
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var viewModelSelected = false
        var viewModelText: String? = null
        val viewModel: OccupationResources? = mViewModel
        // 0xb is 0x8|0x2|0x1 and 0xd is 0x8|0x4|0x1. Example: a text change alone leaves 0x4. 0x4
        // and 0xb is zero, so selection is not touched, while 0x4 and 0xd is 4, so only the label
        // is rewritten. With a null view model the row is unselected and the label gets null.
        if ((dirtyFlags and 0xf) != 0L) {
            if (dirtyFlags and 0xb != 0L) {
                if (viewModel != null) {
                    // read viewModel.selected
                    viewModelSelected = viewModel.selected
                }
            }
            if (dirtyFlags and 0xd != 0L) {
                if (viewModel != null) {
                    // read viewModel.text
                    viewModelText = viewModel.text
                }
            }
        }
        if (dirtyFlags and 0xb != 0L) {
            rootLayout.setSelected(viewModelSelected)
        }
        if (dirtyFlags and 0xd != 0L) {
            BindingAdapters.setText(labelView, viewModelText)
        }
    }

    override fun setViewModel(viewModel: OccupationResources?) {
        // Registers the model under local id 0 so its property changes reach onFieldChange, then
        // marks 0x1 so both views refresh.
        updateRegistration(0, viewModel)
        mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(55)
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean = false
}
