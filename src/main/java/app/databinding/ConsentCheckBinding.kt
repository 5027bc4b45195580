/*
 * Binds one consent row, a checkbox and a label, to a ConsentItemState. Each of the state's four
 * LiveData values owns a dirty bit, and onFieldChange sets that bit when the value changes.
 * requestRebind then schedules executeBindings, which takes and clears the bits under a lock and
 * refreshes only the views whose inputs changed. The checkbox writes its state back into
 * isSelected through checkedListener, and a click then pushes an event built from the selected
 * item into consentClicked.
 */
package app.databinding

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.library.R
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import callback.ClickHandler
import util.InstallmentPaidHandler
import app.occupation.selection.ConsentItemState
import app.occupation.selection.MarketingConsentListItem
import app.text.spans.enableLinkMovement
import app.text.spans.setLinkText

class ConsentCheckBinding : CheckBoxTextBinding, ClickHandler.ClickCallback {
    // Two-way binding: writes the checkbox state back into the view model
    val checkedListener: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val selected: Boolean = checkBox.isChecked
            val viewmodel: ConsentItemState? = viewModel
            if (viewmodel != null) {
                val checkValue: MutableLiveData<Boolean>? = viewmodel.isSelected
                if (checkValue != null) {
                    checkValue.setValue(selected)
                }
            }
        }
    }
    /**
     * Bit set of pending updates: 0x1 description text, 0x2 isSelected, 0x4 link URL, 0x8 link
     * text, 0x10 view model replaced, 0x20 full rebind. It starts with every bit set, and the
     * constructor's invalidateAll narrows it to 0x20. It is only read and written under the lock
     * on this binding.
     */
    var dirtyFlags: Long = -1
    /**
     * Forwards checkbox clicks to onClick with source id 1, and onClick ignores the id.
     */
    val clickCallback: ClickHandler

    /**
     * mapBindings collects the layout's three tagged views into an array: the root
     * ConstraintLayout at 0, the label at 1 and the checkbox at 2.
     */
    constructor(component: DataBindingComponent?, root: View) : this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, null)) {
    }

    private constructor(component: DataBindingComponent?, root: View, os: Array<Any?>) : super(component, root, os[2] as CheckBox, os[1] as TextView) {
        // Clearing the tags that mapBindings used leaves the resolved views without binding tags.
        // The root then gets this binding under the dataBinding id, so the binding can be looked
        // up from that view.
        this.checkBox.setTag(null)
        (os[0] as ConstraintLayout).setTag(null)
        this.label.setTag(null)
        root.setTag(R.id.dataBinding, this)
        this.clickCallback = ClickHandler(this, 1)
        // Schedules the first full pass, which installs the listeners and binds null values until
        // a view model is set.
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // This overwrites rather than ORs the bits, because the full-rebind bit makes every
            // branch of executeBindings run and the other bits add nothing.
            dirtyFlags = 0x20L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (dirtyFlags != 0L) true else false
        }
    }

    /**
     * localFieldId is the id given to updateLiveDataRegistration in executeBindings: 0
     * description, 1 isSelected, 2 link URL, 3 link text. Any other id reports no change.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onFieldChangeViewModelDescriptionTextData(`object` as LiveData<*>?, fieldId)
            }
            1 -> {
                return onFieldChangeViewModelIsSelected(`object` as MutableLiveData<*>?, fieldId)
            }
            2 -> {
                return onFieldChangeViewModelLinkUrlData(`object` as LiveData<*>?, fieldId)
            }
            3 -> {
                return onFieldChangeViewModelLinkTextData(`object` as LiveData<*>?, fieldId)
            }
        }
        return false
    }

    private fun onFieldChangeViewModelDescriptionTextData(ViewModelDescriptionTextData: LiveData<*>?, fieldId: Int): Boolean {
        // Only whole-value notifications, field id 0, mark the row dirty. Any other field id
        // returns false, so no rebind is requested; the three handlers below follow the same rule.
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        return true
    }

    private fun onFieldChangeViewModelIsSelected(ViewModelIsSelected: MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 2L
        }
        return true
    }

    private fun onFieldChangeViewModelLinkUrlData(ViewModelLinkUrlData: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 4L
        }
        return true
    }

    private fun onFieldChangeViewModelLinkTextData(ViewModelLinkTextData: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 8L
        }
        return true
    }

    /**
     * Stores the state without registering it. Its LiveData fields are observed from the next
     * executeBindings, where bit 0x10 refreshes every view.
     */
    override fun setViewModel(ViewModel: ConsentItemState?) {
        this.viewModel = ViewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x10L
        }
        notifyPropertyChanged(2)
        requestRebind()
    }

    protected override fun executeBindings() {
        // Takes the pending bits and clears them in one locked step. A change that arrives during
        // the pass sets fresh bits and triggers another pass instead of being lost.
        val dirtyFlags: Long = synchronized(this) {
            val pending = this.dirtyFlags
            this.dirtyFlags = 0L
            pending
        }
        var viewModelDescriptionTextDataGetValue: String? = null
        var viewModelLinkUrlDataGetValue: String? = null
        var viewModelLinkTextDataGetValue: String? = null
        var viewModelIsSelectedGetValue = false
        val item: ConsentItemState? = viewModel
        if (dirtyFlags and 0x3FL != 0L) {
            // 0x3D covers the description, URL and link-text bits plus the view-model and
            // full-rebind bits. Example: a change to isSelected alone sets 0x2. Since 0x2 and 0x3D
            // is 0, the label is left alone, while 0x2 and 0x32 is not 0, so only the checkbox is
            // updated.
            if (dirtyFlags and 0x3DL != 0L) {
                val descriptionTextData = if (item != null) item.descriptionText else null
                val linkUrlData = if (item != null) item.linkUrl else null
                val linkTextData = if (item != null) item.linkText else null
                // Re-registering with the current LiveData moves observation onto the new view
                // model's values, or drops it when there is no item.
                updateLiveDataRegistration(0, descriptionTextData)
                updateLiveDataRegistration(2, linkUrlData)
                updateLiveDataRegistration(3, linkTextData)
                viewModelDescriptionTextDataGetValue = if (descriptionTextData != null) descriptionTextData.value else null
                viewModelLinkUrlDataGetValue = if (linkUrlData != null) linkUrlData.value else null
                viewModelLinkTextDataGetValue = if (linkTextData != null) linkTextData.value else null
            }
            if (dirtyFlags and 0x32L != 0L) {
                val isSelected = if (item != null) item.isSelected else null
                updateLiveDataRegistration(1, isSelected)
                val selected: Boolean? = if (isSelected != null) isSelected.value else null
                // safeUnbox turns a missing value into false, so an unset isSelected shows an
                // unchecked box.
                viewModelIsSelectedGetValue = ViewDataBinding.safeUnbox(selected)
            }
        }
        if (dirtyFlags and 0x32L != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, viewModelIsSelectedGetValue)
        }
        // Listeners and link movement are installed only on a full rebind, not on every data
        // change.
        if (dirtyFlags and 0x20L != 0L) {
            this.checkBox.setOnClickListener(this.clickCallback)
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, null, this.checkedListener)
            this.label.enableLinkMovement()
        }
        if (dirtyFlags and 0x3DL != 0L) {
            // The label is rebuilt from all three texts together, so a change to any one of them
            // redraws the whole label.
            this.label.setLinkText(viewModelDescriptionTextDataGetValue, viewModelLinkTextDataGetValue, viewModelLinkUrlDataGetValue)
        }
    }

    /**
     * Does nothing without a view model or a selected item. isSelected must hold a value here,
     * because !! throws otherwise. The event carries the item, the checked state and whether the
     * item is required.
     */
    override fun onClick(sourceId: Int) {
        val item: ConsentItemState? = viewModel
        if (item != null) {
            val selectedItem: MarketingConsentListItem? = item.selectedItem
            if (selectedItem != null) {
                item.consentClicked.setValue(InstallmentPaidHandler(selectedItem, item.isSelected.value!!, selectedItem.isRequired))
            }
        }
    }

    /**
     * No variable is accepted by id; the state comes in only through setViewModel.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false
}
