/*
 * Binds a CreditLimitViewModel to a dialog with a title, a message, a check box and a positive
 * button, and starts the credit limit application when that button is clicked. Two LiveData values
 * are observed: visibility enables the button and loading sets the check box, which writes back
 * into loading through checkedListener. Changes mark bits in dirtyFlags that executeBindings
 * applies. The click and check listeners and both HTML links are installed only on the full rebind
 * requested by invalidateAll.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.reactive2.ConsumerAdapter52
import app.reactive2.FunctionAdapter97
import app.reactive2.withMinLoadingTime
import app.text.spans.enableLinkMovement
import app.text.spans.setHtmlLink
import androidx.databinding.adapters.CompoundButtonBindingAdapter
import callback.ClickHandler
import com.galnobex.R
import app.lifecycle3.ConsumerRouter
import creditlimit2.ApplicationResultHandler
import creditlimit2.CreditLimitViewModel
import creditlimit2.ResetStateHandler
import creditlimit2.ThrowableMapper

/**
 * Slots 1 to 5 go to the base class and slot 0 is the root layout. Slots 6 to 8 are filled only
 * through sViewsWithIds and are not used here.
 */
class CreditLimitApplicationBinding private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : DialogToolbarBinding(bindingComponent, root, bindings[4] as Button, bindings[3] as CheckBox, bindings[5] as Toolbar, bindings[1] as TextView, bindings[2] as TextView), ClickHandler.Listener {

    // Two-way binding: writes the check box state back into the view model.
    val checkedListener: InverseBindingListener = object : InverseBindingListener {
        // The target is viewModel.loading, and with a null model or a null loading the new state
        // is dropped. The write comes back as bit 0x2. The setChecked that follows sees the same
        // state and leaves the box alone, so the round trip ends.
        override fun onChange() {
            val checked = checkBox.isChecked
            val viewModel = viewModel
            if (viewModel != null) {
                val viewModelLoading = viewModel.loading
                if (viewModelLoading != null) {
                    viewModelLoading.value = checked
                }
            }
        }
    }

    // Bits 0x1 and 0x2 track the observed fields, 0x4 the view model and 0x8 a full rebind.
    var dirtyFlags: Long = -1

    /**
     * Built in init with source id 1 and this binding as its listener, so clicks on the positive
     * button reach onClick.
     */
    val clickListener: ClickHandler

    /**
     * mapBindings fills 9 slots and finds the views without bindings through sViewsWithIds.
     */
    constructor(component: DataBindingComponent?, view: View) : this(component, view, ViewDataBinding.mapBindings(component, view, 9, null, CreditLimitApplicationBinding.sViewsWithIds))

    init {
        positiveButton.tag = null
        checkBox.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        titleText.tag = null
        messageText.tag = null
        root.setTag(androidx.databinding.library.R.id.dataBinding, this)
        // Created before invalidateAll, so the listener already exists when the first
        // executeBindings attaches it.
        clickListener = ClickHandler(this, 1)
        invalidateAll()
    }

    /**
     * Only a whole-value change (fieldId 0) marks bit 0x2, which reruns setChecked.
     */
    private fun onChangeViewModelLoading(viewModelLoading: MutableLiveData<Boolean>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 2L
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x1 reruns only the positive button's enabled state.
     */
    private fun onChangeViewModelVisibility(viewModelVisibility: LiveData<Boolean>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1L
            }
            return true
        }
        return false
    }

    /**
     * An unknown slot returns false, so no rebind is requested.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            FIELD_VIEW_MODEL_VISIBILITY -> {
                return onChangeViewModelVisibility(`object` as LiveData<Boolean>?, fieldId)
            }
            FIELD_VIEW_MODEL_LOADING -> {
                return this.onChangeViewModelLoading(`object` as MutableLiveData<Boolean>?, fieldId)
            }
        }
        return false
    }

    /**
     * Bit 0x4 is in both field masks, 0xd and 0xe, but not in the 0x8 block. Swapping the model
     * therefore re-registers both LiveData without reinstalling listeners or links.
     */
    override fun setViewModel(viewModel: CreditLimitViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 4
        }
        notifyPropertyChanged(55)
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Sets only 0x8, which every mask in executeBindings includes.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 8
        }
        requestRebind()
    }

    /**
     * For example, after init the flags are 0x8. That matches 0xd and 0xe, so both values are
     * read, the button's enabled state and setChecked run, and the 0x8 block installs the
     * listeners and links once.
     */
    public override fun executeBindings() {
        var viewModelVisible = false
        var viewModelLoading: Boolean=false
        val dirtyFlags: Long
        // Snapshotting and clearing under the lock keeps a change made during the bind for the
        // next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val viewModel = this.viewModel
        if (dirtyFlags and 0xfL != 0L) {
            if (dirtyFlags and 0xdL != 0L) {
                val viewModelVisibility = viewModel?.visibility
                updateLiveDataRegistration(FIELD_VIEW_MODEL_VISIBILITY, viewModelVisibility)
                // A missing model or value reads as false, which disables the button.
                viewModelVisible = ViewDataBinding.safeUnbox(viewModelVisibility?.value)
            }
            if (dirtyFlags and 0xeL != 0L) {
                val viewModelLoadingData = viewModel?.loading
                updateLiveDataRegistration(FIELD_VIEW_MODEL_LOADING, viewModelLoadingData)
                viewModelLoading = ViewDataBinding.safeUnbox(viewModelLoadingData?.value)
            }
        }
        if (dirtyFlags and 0xdL != 0L) {
            positiveButton.isEnabled = viewModelVisible
        }
        if (dirtyFlags and 0x8L != 0L) {
            positiveButton.setOnClickListener(clickListener)
            // No before-change listener is given, and checkedListener is called on each change of
            // the checked state.
            CompoundButtonBindingAdapter.setListeners(checkBox, null, checkedListener)
            titleText.enableLinkMovement()
            val titleText = titleText
            // Each string is read from the resources of the text view it is set on, and
            // setHtmlLink receives a label string and a URL string.
            titleText.setHtmlLink(titleText.getResources().getString(R.string.credit_limit_read_more_text), titleText.getResources().getString(R.string.credit_limit_read_more_url))
            messageText.enableLinkMovement()
            val messageText = messageText
            messageText.setHtmlLink(messageText.getResources().getString(R.string.credit_limit_application_terms_text), messageText.getResources().getString(R.string.credit_limit_application_terms_url))
        }
        if (dirtyFlags and 0xeL != 0L) {
            // CompoundButtonBindingAdapter.setChecked changes the box only when the state differs,
            // which stops the two-way binding from firing again.
            CompoundButtonBindingAdapter.setChecked(checkBox, viewModelLoading)
        }
    }

    /**
     * sourceId is ignored. A click does nothing unless loading's current value is exactly true, so
     * null and false are skipped. Each accepted click builds a new chain from
     * startCreditLimitApplication, withMinLoadingTime(800L), a ConsumerRouter around
     * ResetStateHandler and a FunctionAdapter97 around ThrowableMapper, then subscribes it with
     * ApplicationResultHandler.
     */
    override fun onClick(sourceId: Int) {
        val viewModel = viewModel
        if (viewModel != null && viewModel.loading.value == true) {
            val delayed = viewModel.startCreditLimitApplicationUseCase.repository.startCreditLimitApplication()
                    .withMinLoadingTime(800L)
                    .x(fj0.a_2.a())
            val withReset = oj0.n_2(delayed, ConsumerRouter(ResetStateHandler(viewModel) as (Any?) -> Any?, 3))
                    .x(fj0.a_2.a())
            val completable: dj0.g_2<*> = oj0.n0_2(withReset, FunctionAdapter97(ThrowableMapper))
            // The handle returned by the subscription goes to disposeInOnCleared, which ties its
            // lifetime to the view model rather than to this binding.
            viewModel.disposeInOnCleared(completable.B(ConsumerAdapter52(ApplicationResultHandler(viewModel) as (Any?) -> Any?), oj0.f0_2.INSTANCE))
        }
    }

    companion object {

        private val FIELD_VIEW_MODEL_LOADING = 1

        private val FIELD_VIEW_MODEL_VISIBILITY = 0

        /**
         * Maps layout ids to slots 5 to 8 so that mapBindings can place views that carry no
         * binding tags. The toolbar in slot 5 is the only one passed on to the base class.
         */
        val sViewsWithIds: SparseIntArray?

        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds!!.put(R.id.toolbar, 5)
            sViewsWithIds!!.put(R.id.tvCreditLimitApplicationTitle, 6)
            sViewsWithIds!!.put(R.id.tvCreditLimitApplicationSubtitle, 7)
            sViewsWithIds!!.put(R.id.ivCreditFlag, 8)
        }
    }

    /**
     * No variable can be set through this generic path, so the view model arrives only through
     * setViewModel.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false
}
