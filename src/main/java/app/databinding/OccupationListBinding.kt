/*
 * Binds the occupation picker screen to an OccupationViewModel. It shows or hides the progress
 * indicator, enables the confirm button only once a selection exists, and on click copies the
 * selected occupation into confirmedOccupation. View model changes set bits in mDirtyFlags: 0x1
 * for the model, 0x2 for progress, 0x4 for selection and 0x8 for a full invalidate.
 * executeBindings takes and clears those bits under the lock, then updates only the matching
 * views. The RecyclerView is found by id and handed to the superclass, but nothing here binds data
 * to it.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import callback.ClickHandler
import app.occupation.ui.OccupationViewModel
import app.support2.LottieAndCacheHelper
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.galnobex.R

class OccupationListBinding : ButtonRecyclerBinding, ClickHandler.ClickCallback {
    var mDirtyFlags = -1L
    val progressIndicator: CircularProgressIndicator
    val clickListener: ClickHandler

    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds)
    )

    /**
     * mapBindings returns four views: index 0 is the root, 1 the progress indicator, 2 the button
     * and 3 the RecyclerView found through sViewsWithIds. Indexes 2 and 3 go to the superclass.
     */
    private constructor(bindingComponent: DataBindingComponent?, view: View, bindings: Array<Any>?) : super(
        bindingComponent,
        view,
        bindings!![2] as Button,
        bindings[3] as RecyclerView
    ) {
        button.setTag(null)
        val rootLayout: ConstraintLayout = bindings[0] as ConstraintLayout
        rootLayout.setTag(null)
        progressIndicator =  bindings[1] as CircularProgressIndicator
        progressIndicator.setTag(null)
        view.setTag(androidx.databinding.library.R.id.dataBinding, this)
        // Created once here with source id 1. executeBindings attaches it to the button only when
        // the full-invalidate bit 0x8 is set.
        clickListener = ClickHandler(this, 1)
        invalidateAll()
    }

    /**
     * sourceId is ignored. Nothing happens unless a view model is set and selectedOccupation is
     * non-null; in that case the selection is pushed to confirmedOccupation via setValue.
     */
    override fun onClick(sourceId: Int) {
        val viewModel: OccupationViewModel? = vm
        if (viewModel != null) {
            val occupation = viewModel.selectedOccupation
            if (occupation != null) {
                viewModel.confirmedOccupation.setValue(occupation)
            }
        }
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
            0 -> return onChangeViewModel(`object` as OccupationViewModel?, fieldId)
        }
        return false
    }

    private fun onChangeViewModel(viewModel: OccupationViewModel?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        } else if (fieldId == 41) {
            // progress visibility changed
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        } else if (fieldId == 4) {
            // selection changed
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
        var viewModelProgressVisibleGetValue = false
        var buttonEnabled = false
        val viewModel: OccupationViewModel? = vm
        // Example: a selection change sets 0x4. 0x4 and 0xd is nonzero, so the enabled state is
        // recomputed. 0x4 and 0xb is zero and 0x4 and 0x8 is zero, so the progress indicator and
        // the click listener are left alone.
        if (dirtyFlags and 0xf != 0L) {
            if (dirtyFlags and 0xb != 0L) {
                if (viewModel != null) {
                    // read viewModel.progressVisible
                    viewModelProgressVisibleGetValue = viewModel.progressVisible
                }
            }
            if (dirtyFlags and 0xd != 0L) {
                // The button is enabled only when there is a view model, a non-null
                // selectedOccupation and a non-null selectedIndexLive value. Any null leaves
                // buttonEnabled false, so the button is disabled.
                if (viewModel != null && viewModel.selectedOccupation != null && viewModel.selectedIndexLive.value != null) {
                    buttonEnabled = true
                }
            }
        }
        if (dirtyFlags and 0xd != 0L) {
            button.setEnabled(buttonEnabled)
        }
        // onClick reads vm at click time, so replacing the view model (0x1) needs no reattach.
        if (dirtyFlags and 0x8 != 0L) {
            button.setOnClickListener(clickListener)
        }
        if (dirtyFlags and 0xb != 0L) {
            progressIndicator.setVisibility(LottieAndCacheHelper.toVisibility(viewModelProgressVisibleGetValue))
        }
    }

    override fun setViewModel(viewModel: OccupationViewModel?) {
        updateRegistration(0, viewModel)
        vm = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(55)
        requestRebind()
    }
    companion object {
        /**
         * Maps rvOccupationOptions to bindings index 3, so mapBindings finds that view by id.
         */
        val sViewsWithIds: SparseIntArray
        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.rvOccupationOptions, 3)
        }
    }

    /**
     * Always false, so vm can only be set through setViewModel.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false
}
