/*
 * Binds the ten LiveData values of a CardsViewModel to one card item view: three text fields, the
 * masked number, two warning views, an icon, the alpha of the inner layout and a progress
 * indicator. Each LiveData change reaches onFieldChange, which ORs that value's bit into
 * dirtyFlags and lets the base class request a rebind. executeBindings then takes and clears the
 * flags under the lock, re-reads and re-registers only the LiveData whose blocks match, and writes
 * the matching views. setViewModel and invalidateAll set bits that every block tests, so either
 * one refreshes all views.
 */
package app.databinding

import androidx.databinding.adapters.TextViewBindingAdapter
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.library.R
import androidx.lifecycle.LiveData
import app.imageloader.loadUrlWithPlaceholder
import app.support2.LottieAndCacheHelper
import app.text.spans.setGroupedText
import virtualcard.CardsViewModel
import com.google.android.material.progressindicator.CircularProgressIndicator

/**
 * The bindings array arrives in slot order from mapBindings. Slots 3 to 8 go to the base class
 * text views, and slots 0, 1, 2 and 9 are taken in init, so each cast depends on the layout
 * putting that view type in that slot.
 */
class CardItemBinding2 private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : CardItemBindingBase(bindingComponent, root, bindings[8] as TextView, bindings[6] as TextView, bindings[4] as TextView, bindings[3] as TextView, bindings[7] as TextView, bindings[5] as TextView) {

    // Bits 0x1 to 0x200 track the observed fields, 0x400 the view model and 0x800 a full rebind.
    var dirtyFlags: Long = -1

    val iconView: ImageView

    /**
     * Its visibility follows the view model's isDestroyable value.
     */
    val loadingIndicator: CircularProgressIndicator

    val rootLayout: ConstraintLayout

    /**
     * mapBindings walks the view tree into a 10-slot array that the private constructor unpacks.
     * This layout has no included layouts and no id-only views, hence the two nulls.
     */
    constructor(component: DataBindingComponent?, view: View) : this(component, view, ViewDataBinding.mapBindings(component, view, 10, null, null))

    /**
     * The bound views carry the binding tags that mapBindings used to find them, and they are
     * cleared once the views are held in fields.
     */
    init {
        (bindings[0] as FrameLayout).tag = null
        rootLayout = bindings[1] as ConstraintLayout
        rootLayout.tag = null
        iconView = bindings[2] as ImageView
        iconView.tag = null
        loadingIndicator = bindings[9] as CircularProgressIndicator
        loadingIndicator.tag = null
        expiryValueText.tag = null
        expirationDateText.tag = null
        holderNameText.tag = null
        maskedNumberText.tag = null
        cvvWarningView.tag = null
        expirationWarningView.tag = null
        // Storing the binding under the dataBinding id lets the library find it from its root
        // view, for example through DataBindingUtil.getBinding.
        root.setTag(R.id.dataBinding, this)
        // Schedules the first full bind, and hasPendingBindings reports true until it has run.
        invalidateAll()
    }

    /**
     * A LiveData observer reports fieldId 0 for a whole-value change. Only that case marks bit
     * 0x100 and returns true, which makes the base class request a rebind; any other id returns
     * false and changes nothing.
     */
    private fun onChangeViewModelHolderName(viewModelHolderName: LiveData<String>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x100L
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x200 drives the visibility of both the expiry value text and the CVV warning.
     */
    private fun onChangeViewModelCvvValid(viewModelCvvValid: LiveData<Boolean>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x200L
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x1 drives the visibility of both the expiration date text and the expiration warning.
     */
    private fun onChangeViewModelExpirationValid(viewModelExpirationValid: LiveData<Boolean>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1L
            }
            return true
        }
        return false
    }

    /**
     * Shares the 0xc88 block with the photo URL, so a new image resource also reloads the icon
     * with the current URL.
     */
    private fun onChangeViewModelImageResId(viewModelImageResId: LiveData<Int>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x80L
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x8 reruns the same icon load as the image resource, reading both values again.
     */
    private fun onChangeViewModelPhotoUrl(viewModelPhotoUrl: LiveData<String>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 8L
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x40 reruns only the alpha animation on rootLayout.
     */
    private fun onChangeViewModelVisible(viewModelVisible: LiveData<Boolean>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x40L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelMaskedNumber(viewModelMaskedNumber: LiveData<String>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x10 updates only the loading indicator's visibility.
     */
    private fun onChangeViewModelDestroyable(viewModelDestroyable: LiveData<Boolean>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelExpiryValue(viewModelExpiryValue: LiveData<String>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 4L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelExpirationDate(viewModelExpirationDate: LiveData<String>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 2L
            }
            return true
        }
        return false
    }

    /**
     * localFieldId is the slot number that executeBindings passed to updateLiveDataRegistration,
     * so each FIELD_ constant has to match in both places. Each cast assumes the object is the
     * LiveData registered in that slot. An unknown slot returns false, and then no rebind is
     * requested.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            FIELD_VIEW_MODEL_EXPIRATION_VALID -> {
                return onChangeViewModelExpirationValid(`object` as LiveData<Boolean>?, fieldId)
            }
            FIELD_VIEW_MODEL_EXPIRATION_DATE -> {
                return onChangeViewModelExpirationDate(`object` as LiveData<String>?, fieldId)
            }
            FIELD_VIEW_MODEL_EXPIRY_VALUE -> {
                return onChangeViewModelExpiryValue(`object` as LiveData<String>?, fieldId)
            }
            FIELD_VIEW_MODEL_PHOTO_URL -> {
                return onChangeViewModelPhotoUrl(`object` as LiveData<String>?, fieldId)
            }
            FIELD_VIEW_MODEL_DESTROYABLE -> {
                return onChangeViewModelDestroyable(`object` as LiveData<Boolean>?, fieldId)
            }
            FIELD_VIEW_MODEL_MASKED_NUMBER -> {
                return onChangeViewModelMaskedNumber(`object` as LiveData<String>?, fieldId)
            }
            FIELD_VIEW_MODEL_VISIBLE -> {
                return onChangeViewModelVisible(`object` as LiveData<Boolean>?, fieldId)
            }
            FIELD_VIEW_MODEL_IMAGE_RES_ID -> {
                return onChangeViewModelImageResId(`object` as LiveData<Int>?, fieldId)
            }
            FIELD_VIEW_MODEL_HOLDER_NAME -> {
                return onChangeViewModelHolderName(`object` as LiveData<String>?, fieldId)
            }
            FIELD_VIEW_MODEL_CVV_VALID -> {
                return onChangeViewModelCvvValid(`object` as LiveData<Boolean>?, fieldId)
            }
        }
        return false
    }

    /**
     * Bit 0x400 is in every field mask, so the next executeBindings re-reads every LiveData of the
     * new model and moves each registration off the old one. A null model unregisters them all and
     * sets the views from null, false or 0.
     */
    override fun setViewModel(viewModel: CardsViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1024
        }
        notifyPropertyChanged(55)
        requestRebind()
    }

    /**
     * Any set bit counts as pending, and only executeBindings clears the flags back to 0.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Assigns 0x800 rather than ORing it in, because that bit is in every mask and any earlier
     * bits would add no work.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2048
        }
        requestRebind()
    }

    /**
     * Works in two passes. First it reads the LiveData whose masks match, then it writes only the
     * views tied to those same masks. A value left at its default because it was not read is never
     * written to a view, since its view step is skipped by the same mask.
     */
    public override fun executeBindings() {
        val dirtyFlags: Long
        var viewModelExpirationValid: Boolean=false
        var viewModelExpirationDate: String? = null
        var viewModelExpiryValue: String? = null
        var imageResIdR=0
        var viewModelDestroyable: Boolean=false
        var viewModelMaskedNumber: String? = null
        var viewModelVisible: Boolean=false
        var viewModelPhotoUrl: String? = null
        var viewModelHolderName: String? = null
        var viewModelCvvValid: Boolean=false
        // Taking and zeroing the flags under the lock means a change that lands mid-bind sets
        // fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val viewModel = this.viewModel
        // 0xfff covers all twelve bits. With flags at 0 nothing is read here, and no later mask
        // matches either.
        if (dirtyFlags and 0xfffL != 0L) {
            // Each mask is the field's bit ORed with 0x400 and 0x800. For example, an
            // isExpirationValid change leaves flags at 0x1: 0x1 and 0xc01 is nonzero, while 0x1
            // and 0xc02 is 0, so the expiration date block is skipped.
            if (dirtyFlags and 0xc01L != 0L) {
                val viewModelExpirationValidData = viewModel?.isExpirationValid
                // Registering on every pass moves the observer to whatever LiveData the current
                // model exposes, and a null model or property unregisters the slot.
                updateLiveDataRegistration(FIELD_VIEW_MODEL_EXPIRATION_VALID, viewModelExpirationValidData)
                // safeUnbox turns a null value or a missing LiveData into false.
                viewModelExpirationValid = ViewDataBinding.safeUnbox(viewModelExpirationValidData?.value)
            }
            if (dirtyFlags and 0xc02L != 0L) {
                val viewModelExpirationDateData = viewModel?.expirationDate
                updateLiveDataRegistration(FIELD_VIEW_MODEL_EXPIRATION_DATE, viewModelExpirationDateData)
                viewModelExpirationDate = viewModelExpirationDateData?.value
            }
            if (dirtyFlags and 0xc04L != 0L) {
                val viewModelExpiryValueData = viewModel?.expiryValue
                updateLiveDataRegistration(FIELD_VIEW_MODEL_EXPIRY_VALUE, viewModelExpiryValueData)
                viewModelExpiryValue = viewModelExpiryValueData?.value
            }
            // The photo URL and image resource are read, registered and applied together because
            // loadUrlWithPlaceholder takes both. A change to either bit, 0x8 or 0x80, reruns this
            // block.
            if (dirtyFlags and 0xc88L != 0L) {
                val viewModelPhotoUrlData = viewModel?.photoUrl
                val viewModelImageResIdData = viewModel?.imageResId
                updateLiveDataRegistration(FIELD_VIEW_MODEL_PHOTO_URL, viewModelPhotoUrlData)
                updateLiveDataRegistration(FIELD_VIEW_MODEL_IMAGE_RES_ID, viewModelImageResIdData)
                viewModelPhotoUrl = viewModelPhotoUrlData?.value
                // A missing resource id becomes 0.
                imageResIdR = ViewDataBinding.safeUnbox(viewModelImageResIdData?.value)
            }
            if (dirtyFlags and 0xc10L != 0L) {
                val viewModelDestroyableData = viewModel?.isDestroyable
                updateLiveDataRegistration(FIELD_VIEW_MODEL_DESTROYABLE, viewModelDestroyableData)
                viewModelDestroyable = ViewDataBinding.safeUnbox(viewModelDestroyableData?.value)
            }
            if (dirtyFlags and 0xc20L != 0L) {
                val viewModelMaskedNumberData = viewModel?.maskedNumber
                updateLiveDataRegistration(FIELD_VIEW_MODEL_MASKED_NUMBER, viewModelMaskedNumberData)
                viewModelMaskedNumber = viewModelMaskedNumberData?.value
            }
            if (dirtyFlags and 0xc40L != 0L) {
                val viewModelVisibleData = viewModel?.isVisible
                updateLiveDataRegistration(FIELD_VIEW_MODEL_VISIBLE, viewModelVisibleData)
                viewModelVisible = ViewDataBinding.safeUnbox(viewModelVisibleData?.value)
            }
            if (dirtyFlags and 0xd00L != 0L) {
                val viewModelHolderNameData = viewModel?.holderName
                updateLiveDataRegistration(FIELD_VIEW_MODEL_HOLDER_NAME, viewModelHolderNameData)
                viewModelHolderName = viewModelHolderNameData?.value
            }
            if (dirtyFlags and 0xe00L != 0L) {
                val viewModelCvvValidData = viewModel?.isCvvValid
                updateLiveDataRegistration(FIELD_VIEW_MODEL_CVV_VALID, viewModelCvvValidData)
                viewModelCvvValid = ViewDataBinding.safeUnbox(viewModelCvvValidData?.value)
            }
        }
        if (dirtyFlags and 0xc40L != 0L) {
            // Animates to half opacity while isVisible is true and to full opacity otherwise,
            // which includes a null model.
            rootLayout.animate().alpha(if (viewModelVisible) 0.5f else 1.0f)
        }
        if (dirtyFlags and 0xc88L != 0L) {
            // With a null model this call gets a null URL and resource 0.
            iconView.loadUrlWithPlaceholder(viewModelPhotoUrl, imageResIdR)
        }
        if (dirtyFlags and 0xc10L != 0L) {
            loadingIndicator.visibility = LottieAndCacheHelper.toVisibility(viewModelDestroyable)
        }
        if (dirtyFlags and 0xc04L != 0L) {
            TextViewBindingAdapter.setText(expiryValueText, viewModelExpiryValue)
        }
        // One flag sets the visibility of both views, so the expiry value text and the CVV warning
        // here receive the same visibility value.
        if (dirtyFlags and 0xe00L != 0L) {
            expiryValueText.visibility = LottieAndCacheHelper.toVisibility(viewModelCvvValid)
            cvvWarningView.visibility = LottieAndCacheHelper.toVisibility(viewModelCvvValid)
        }
        if (dirtyFlags and 0xc02L != 0L) {
            TextViewBindingAdapter.setText(expirationDateText, viewModelExpirationDate)
        }
        // The expiration date text and its warning are likewise given one shared visibility from
        // isExpirationValid.
        if (dirtyFlags and 0xc01L != 0L) {
            expirationDateText.visibility = LottieAndCacheHelper.toVisibility(viewModelExpirationValid)
            expirationWarningView.visibility = LottieAndCacheHelper.toVisibility(viewModelExpirationValid)
        }
        if (dirtyFlags and 0xd00L != 0L) {
            TextViewBindingAdapter.setText(holderNameText, viewModelHolderName)
        }
        if (dirtyFlags and 0xc20L != 0L) {
            // The masked number goes through setGroupedText rather than
            // TextViewBindingAdapter.setText like the other texts.
            maskedNumberText.setGroupedText(viewModelMaskedNumber)
        }
    }

    /**
     * These are slot numbers for updateLiveDataRegistration and onFieldChange. A change in slot n
     * sets bit 1 shl n; for example, slot 7, the image resource, sets 0x80.
     */
    companion object {

        private val FIELD_VIEW_MODEL_CVV_VALID = 9

        private val FIELD_VIEW_MODEL_DESTROYABLE = 4

        private val FIELD_VIEW_MODEL_EXPIRATION_DATE = 1

        private val FIELD_VIEW_MODEL_EXPIRATION_VALID = 0

        private val FIELD_VIEW_MODEL_EXPIRY_VALUE = 2

        private val FIELD_VIEW_MODEL_HOLDER_NAME = 8

        private val FIELD_VIEW_MODEL_IMAGE_RES_ID = 7

        private val FIELD_VIEW_MODEL_MASKED_NUMBER = 5

        private val FIELD_VIEW_MODEL_PHOTO_URL = 3

        private val FIELD_VIEW_MODEL_VISIBLE = 6
    }

    /**
     * No variable can be set through this generic path, so the view model reaches the binding only
     * through setViewModel.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false
}
