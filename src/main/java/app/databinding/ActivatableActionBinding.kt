/*
 * Keeps a title, a subtitle and an action button in step with three LiveData values of an
 * InvoicesStateHolder, and turns button clicks into an event on that holder. Changes come in
 * through setViewModel or onFieldChange. Each of these ORs one bit into mDirtyFlags and asks for a
 * rebind. executeBindings later takes and clears the flags under the same lock, updates only the
 * views whose bits are set, and re-registers the observers that feed onFieldChange. The bits are
 * 0x1 title, 0x2 loading, 0x4 subtitle, 0x8 the view model itself and 0x10 full rebind.
 */
package app.databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.library.R
import androidx.lifecycle.LiveData
import app.livedata2.SingleEventMutableLiveData
import app.velrenix.invoices.InvoicesStateHolder

class ActivatableActionBinding : ButtonTextBinding2, callback.ClickHandler.ClickCallback {
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x10, so the
     * first executeBindings refreshes every view and attaches the click listener.
     */
    var mDirtyFlags: Long = -1

    val mClickListener: callback.ClickHandler

    /**
     * Maps the inflated layout into a four-slot array: slot 0 is the root ConstraintLayout, 1 and
     * 2 are the text views and 3 is the button; the private constructor reads the views by these
     * positions.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View) : this(bindingComponent, view, ViewDataBinding.mapBindings(
        bindingComponent, view, 4, null, null
    ))

    private constructor(bindingComponent: DataBindingComponent?, view: View, os: Array<Any?>) : super(
        bindingComponent, view, os[3] as Button, os[1] as TextView, os[2] as TextView
    ) {
        // Clearing the tags removes the layout markers that mapBindings used to find the views;
        // afterwards the root view carries this binding under the dataBinding id.
        this.button.setTag(null)
        (os[0] as ConstraintLayout).setTag(null)
        this.title.setTag(null)
        this.subtitle.setTag(null)
        view.setTag(R.id.dataBinding, this)
        // onClick does not read the source id passed here.
        mClickListener = callback.ClickHandler(this, 1)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so any pending bits are replaced by the single full-rebind
            // bit, which every mask in executeBindings includes.
            mDirtyFlags = 0x10L
        }
        requestRebind()
    }

    // A fieldId of 0 means the observed value itself changed.
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            // These local ids match those passed to updateLiveDataRegistration in executeBindings:
            // 0 title, 1 loading, 2 subtitle. Any other id returns false, meaning nothing was
            // marked dirty.
            0 -> return onChangeViewModelTitle((`object` as LiveData<*>?), fieldId)
            1 -> return onChangeViewModelLoading((`object` as LiveData<*>?), fieldId)
            2 -> return onChangeViewModelSubtitle((`object` as LiveData<*>?), fieldId)
        }
        return false
    }

    private fun onChangeViewModelTitle(viewModelTitle: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelLoading(viewModelLoading: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelSubtitle(viewModelSubtitle: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    override fun setViewModel(viewModel: InvoicesStateHolder?) {
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(55)
        requestRebind()
    }

    override fun onClick(sourceView: Int) {
        // Does nothing until a view model is set; otherwise the current loading value, which may
        // be null, is written into pendingEvent as it is.
        val viewModel = this.viewModel ?: return
        val loading = viewModel.loading.value
        (viewModel.pendingEvent as SingleEventMutableLiveData<Any?>).value = loading
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means a change that arrives while
            // the views are being set stays pending for the next pass.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel: InvoicesStateHolder? = this.viewModel
        var title: String? = null
        var subtitle: String? = null
        var viewModelLoading = false
        // Example: if only loading changed, the flags are 0x2. Then 0x2 and 0x1a is non-zero,
        // while 0x2 and 0x19 and 0x2 and 0x1c are both zero. So only the button's activated state
        // is refreshed, and the text views keep their text.
        if (dirtyFlags and 0x1fL != 0L) {
            if (dirtyFlags and 0x19L != 0L) {
                var viewModelTitle: LiveData<*>? = null
                if (viewModel != null) {
                    viewModelTitle = viewModel.title
                }
                // Re-pointing registration 0 at the current title LiveData makes a newly set view
                // model's LiveData the one observed; with no view model, null is passed.
                updateLiveDataRegistration(0, viewModelTitle)
                title = viewModelTitle?.value as String?
            }
            if (dirtyFlags and 0x1aL != 0L) {
                var loading: LiveData<*>? = null
                if (viewModel != null) {
                    loading = viewModel.loading
                }
                updateLiveDataRegistration(1, loading)
                // safeUnbox turns a null Boolean into false, so a missing loading value leaves the
                // button not activated.
                viewModelLoading = ViewDataBinding.safeUnbox(loading?.value as Boolean?)
            }
            if (dirtyFlags and 0x1cL != 0L) {
                var viewModelSubtitle: LiveData<*>? = null
                if (viewModel != null) {
                    viewModelSubtitle = viewModel.subtitle
                }
                updateLiveDataRegistration(2, viewModelSubtitle)
                subtitle = viewModelSubtitle?.value as String?
            }
        }
        if (dirtyFlags and 0x10L != 0L) {
            // Attached only on a full rebind, because the listener object never changes after
            // construction.
            button.setOnClickListener(mClickListener)
        }
        if (dirtyFlags and 0x1aL != 0L) {
            button.isActivated = viewModelLoading
        }
        if (dirtyFlags and 0x19L != 0L) {
            TextViewBindingAdapter.setText(this.title, title)
        }
        if (dirtyFlags and 0x1cL != 0L) {
            TextViewBindingAdapter.setText(this.subtitle, subtitle)
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean = false
}
