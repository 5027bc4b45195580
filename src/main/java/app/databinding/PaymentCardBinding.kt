/*
 * Binds a card view's layout to a CardFormState. setViewModel, invalidateAll and live data
 * callbacks set bits in pendingDirtyFlags under a lock and request a rebind. executeBindings takes
 * those bits, re-reads each of the ten observed live data values whose mask matches, and writes
 * images, texts, visibilities and an alpha animation to the views. Each live data owns bit 1 shl
 * its local field id. The view model bit 0x400 and the full-rebind bit 0x800 appear in every mask,
 * so either one refreshes everything.
 */
package app.databinding

import androidx.databinding.adapters.TextViewBindingAdapter
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import app.imageloader.loadUrlWithPlaceholder
import app.text.spans.setGroupedText
import app.text.spans.setJoinedText
import virtualcard.CardFormState
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.galnobex.R
import com.galnobex.domain.payments.cards.model.CardProcessor
import kotlin.NoWhenBranchMatchedException
import ui.VisibilityUtils

/**
 * Each os index fixes which view a base-class field gets. Slots 1 and 7 have no base field and are
 * kept in this class.
 */
class PaymentCardBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : DetailTextBinding(
    bindingComponent,
    view,
    os[2] as ImageView,
    os[6] as TextView,
    os[3] as TextView,
    os[5] as TextView,
    os[4] as TextView
) {
    // Bits 0x1-0x200: observed live data of the view model, 0x400: view model, 0x800: full rebind
    @JvmField
    var pendingDirtyFlags: Long = -1L
    /**
     * This is slot 1, and its alpha is animated from the isVisible value.
     */
    @JvmField
    val cardContainer: ConstraintLayout
    /**
     * This is slot 7, and it is shown or hidden from the isDestroyable value.
     */
    @JvmField
    val loadingIndicator: CircularProgressIndicator

    /**
     * Maps ten slots, from tags and from the ids in viewIdIndex, then passes the array to the
     * private constructor.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 10, null, viewIdIndex)
    )

    /**
     * Clears each view's lookup tag and registers the binding on the root. invalidateAll() runs
     * last, so the first pass writes every view.
     */
    init {
        image.setTag(null as Any?)
        (os[0] as FrameLayout).setTag(null as Any?)
        cardContainer = (os[1] as ConstraintLayout)
        cardContainer.setTag(null as Any?)
        loadingIndicator = (os[7] as CircularProgressIndicator)
        loadingIndicator.setTag(null as Any?)
        first.setTag(null as Any?)
        second.setTag(null as Any?)
        third.setTag(null as Any?)
        fourth.setTag(null as Any?)
        view.setTag(androidx.databinding.library.R.id.dataBinding, this)
        invalidateAll()
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            // Bits are taken and cleared under the lock, so a change arriving mid-pass sets new
            // bits and causes another pass.
            dirtyFlags = pendingDirtyFlags
            pendingDirtyFlags = 0L
        }
        val value = viewModel
        val detailsVisible: Boolean
        val imagePhotoUrl: String?
        val imageResId: Int
        val secondMaskedNumberString: String?
        val firstHolderNameString: String?
        val loadingVisible: Boolean
        val processor: CardProcessor?
        val thirdExpiryString: String?
        val fourthExpirationString: String?
        val cardDimmed: Boolean
        // 0xfff covers every bit that can be pending. With none set, no view below is written.
        if ((dirtyFlags and 0xfffL) != 0L) {
            if ((dirtyFlags and 0xc01L) != 0L) {
                val flagCvv: LiveData<*>? = value?.isCvvRequired
                updateLiveDataRegistration(0, flagCvv)
                detailsVisible = ViewDataBinding.safeUnbox(flagCvv?.value as Boolean?)
            } else {
                detailsVisible = false
            }
            if ((dirtyFlags and 0xc02L) != 0L) {
                val expirationDate: LiveData<*>? = value?.expirationDate
                updateLiveDataRegistration(1, expirationDate)
                fourthExpirationString = expirationDate?.value as String?
            } else {
                fourthExpirationString = null
            }
            if ((dirtyFlags and 0xc04L) != 0L) {
                val expiryValue: LiveData<*>? = value?.expiryValue
                updateLiveDataRegistration(2, expiryValue)
                thirdExpiryString = expiryValue?.value as String?
            } else {
                thirdExpiryString = null
            }
            // photoUrl (0x8) and imageResId (0x80) share one mask, so a change to either re-reads
            // both. For example, dirty 0x8 matches 0xc88, and the loader gets the fresh URL with
            // the current resource id.
            if ((dirtyFlags and 0xc88L) != 0L) {
                val photoUrl: LiveData<*>? = value?.photoUrl
                val imageResIdData: LiveData<*>? = value?.imageResId
                updateLiveDataRegistration(3, photoUrl)
                updateLiveDataRegistration(7, imageResIdData)
                imagePhotoUrl = photoUrl?.value as String?
                imageResId = ViewDataBinding.safeUnbox(imageResIdData?.value as Int?)
            } else {
                imagePhotoUrl = null
                // A missing Int also unboxes to 0.
                imageResId = 0
            }
            if ((dirtyFlags and 0xc10L) != 0L) {
                val isDestroyable: LiveData<*>? = value?.isDestroyable
                updateLiveDataRegistration(4, isDestroyable)
                loadingVisible = ViewDataBinding.safeUnbox(isDestroyable?.value as Boolean?)
            } else {
                loadingVisible = false
            }
            if ((dirtyFlags and 0xc20L) != 0L) {
                val maskedNumber: LiveData<*>? = value?.maskedNumber
                updateLiveDataRegistration(5, maskedNumber)
                secondMaskedNumberString = maskedNumber?.value as String?
            } else {
                secondMaskedNumberString = null
            }
            if ((dirtyFlags and 0xc40L) != 0L) {
                val isVisible: LiveData<*>? = value?.isVisible
                updateLiveDataRegistration(6, isVisible)
                cardDimmed = ViewDataBinding.safeUnbox(isVisible?.value as Boolean?)
            } else {
                cardDimmed = false
            }
            if ((dirtyFlags and 0xd00L) != 0L) {
                val holderName: LiveData<*>? = value?.holderName
                updateLiveDataRegistration(8, holderName)
                firstHolderNameString = holderName?.value as String?
            } else {
                firstHolderNameString = null
            }
            // The processor comes from the cvv live data, which owns bit 0x200.
            if ((dirtyFlags and 0xe00L) != 0L) {
                val cvv: LiveData<*>? = value?.cvv
                updateLiveDataRegistration(9, cvv)
                processor = cvv?.value as CardProcessor?
            } else {
                processor = null
            }
        } else {
            thirdExpiryString = null
            detailsVisible = false
            cardDimmed = false
            processor = null
            fourthExpirationString = null
            firstHolderNameString = null
            secondMaskedNumberString = null
            imagePhotoUrl = null
            imageResId = 0
            loadingVisible = false
        }
        if ((dirtyFlags and 0xe00L) != 0L) {
            val view: ImageView = image
            // A null processor leaves the image as it was. MASTERCARD and VISA each pick a
            // drawable, and any other value throws.
            if (processor != null) {
                val resId = when (processor) {
                    CardProcessor.MASTERCARD -> R.drawable.physical_card_mastercard
                    CardProcessor.VISA -> R.drawable.physical_card_visa
                    else -> throw NoWhenBranchMatchedException()
                }
                view.setImageResource(resId)
            }
        }
        // On a full or view-model rebind this runs after the processor drawable is set, so the URL
        // load is the later call on the same ImageView.
        if ((dirtyFlags and 0xc88L) != 0L) {
            image.loadUrlWithPlaceholder(imagePhotoUrl, imageResId)
        }
        if ((dirtyFlags and 0xc40L) != 0L) {
            val view: View = cardContainer
            // true gives 0.5 alpha, and false or missing gives 1.0. animate() moves from the
            // current alpha instead of jumping.
            view.animate().alpha(if (cardDimmed) 0.5f else 1.0f)
        }
        if ((dirtyFlags and 0xc10L) != 0L) {
            loadingIndicator.setVisibility(VisibilityUtils.toVisibility(loadingVisible))
        }
        if ((dirtyFlags and 0xd00L) != 0L) {
            TextViewBindingAdapter.setText(first, firstHolderNameString)
        }
        if ((dirtyFlags and 0xc20L) != 0L) {
            second.setGroupedText(secondMaskedNumberString)
        }
        if ((dirtyFlags and 0xc01L) != 0L) {
            // third and fourth share one visibility from isCvvRequired, while their texts come
            // from separate fields.
            third.setVisibility(VisibilityUtils.toVisibility(detailsVisible))
            fourth.setVisibility(VisibilityUtils.toVisibility(detailsVisible))
        }
        if ((dirtyFlags and 0xc04L) != 0L) {
            // Each text passes a label string resource and the value separately to setJoinedText.
            // A null value is passed through as it is.
            third.setJoinedText(
                third.getResources().getString(R.string.payment_card_cvv_label),
                thirdExpiryString
            )
        }
        if ((dirtyFlags and 0xc02L) != 0L) {
            fourth.setJoinedText(
                fourth.getResources().getString(R.string.payment_card_valid_until_label),
                fourthExpirationString
            )
        }
    }

    /**
     * Reads under the lock, and any pending bit means a binding pass is due.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.pendingDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // This replaces any pending bits. 0x800 lies in every mask in executeBindings(), so the next pass
            // rebinds everything.
            this.pendingDirtyFlags = 0x800L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, field: Any?, fieldId: Int): Boolean {
        // Each observed live data field owns the dirty bit matching its index
        val dirtyBit = if (localFieldId in 0..9) 1L shl localFieldId else return false
        // Only whole-value changes, reported with field id 0, are tracked.
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.pendingDirtyFlags = this.pendingDirtyFlags or dirtyBit
        }
        return true
    }

    override fun setViewModel(viewModel: CardFormState?) {
        this.viewModel = viewModel
        synchronized(this) {
            // 0x400 is in every mask, so all ten live data are re-read and re-registered against
            // the new state object, or released when it is null.
            this.pendingDirtyFlags = this.pendingDirtyFlags or 0x400L
        }
        notifyPropertyChanged(55)
        requestRebind()
    }

    companion object {
        @JvmField
        val viewIdIndex: SparseIntArray = SparseIntArray()

        init {
            // Guidelines glTop and glBottom take slots 8 and 9 of the ten-slot array.
            viewIdIndex.put(R.id.glTop, 8)
            viewIdIndex.put(R.id.glBottom, 9)
        }
    }

    /**
     * Never accepts a variable through the generic path; the state object is set with
     * setViewModel.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false
}
