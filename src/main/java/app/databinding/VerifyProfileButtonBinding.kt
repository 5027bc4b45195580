/*
 * Binds a KycViewModel to a single MaterialButton and turns its clicks into analytics logging
 * followed by a navigation trigger. Four LiveData (message, actionEnabled, icon and textVisible)
 * set bits 1 to 8 through onFieldChange, a new model sets 16 and invalidateAll sets 32.
 * executeBindings takes these bits under the lock and updates only the button properties whose
 * mask matches. Clicks reach onClick through clickCallback, and textVisible controls whether the
 * button is clickable.
 */
package app.databinding

import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.adapters.ViewBindingAdapter
import analytics.events.AnalyticsLogger
import analytics.events.FirstTimeVerifyProfileTappedEvent
import analytics.events.LastTimeVerifyYourProfileTapped
import analytics.events.VerifyYourProfileEvent
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.library.R
import androidx.lifecycle.LiveData
import app.livedata.ConversionUtils
import callback.ClickHandler
import com.google.android.material.button.MaterialButton
import kyc.viewmodel.KycViewModel
import app.support2.LottieAndCacheHelper

class VerifyProfileButtonBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : ButtonBinding3(bindingComponent, view, bindings[0] as MaterialButton?), ClickHandler.ClickCallback {
    @JvmField
    val clickCallback: ClickHandler
    /**
     * Bits: 1 is message, 2 is actionEnabled, 4 is icon, 8 is textVisible, 16 is a model change
     * and 32 is a full rebind. Every access is inside synchronized(this).
     */
    @JvmField
    var dirtyFlags: Long

    /**
     * One slot: the button, which is also the root view.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View) : this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null))

    init {
        // Replaced by 32 when invalidateAll runs at the end of init.
        dirtyFlags = -1L
        this.button.setTag(null)
        view.setTag(R.id.dataBinding, this)
        // Its id 1 is not checked; onClick treats every click the same way.
        clickCallback = ClickHandler(this, 1)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigned rather than ORed, because 32 is part of every mask in executeBindings.
            dirtyFlags = 32L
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
                        dirtyFlags = dirtyFlags or 1L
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
                        dirtyFlags = dirtyFlags or 2L
                    }
                    true
                } else {
                    false
                }
            }
            2 -> {
                observable as LiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 4L
                    }
                    true
                } else {
                    false
                }
            }
            3 -> {
                observable as LiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 8L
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
     * Bit 16 is in every mask, so the next pass rereads all four LiveData of the new model.
     */
    override fun setViewModel(kycViewModel: KycViewModel?) {
        this.viewModel = kycViewModel
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 16L
        }
        super.notifyPropertyChanged(55)
        super.requestRebind()
    }

    override fun executeBindings() {
        // Takes and clears the bits in one locked step. A change that arrives during the pass then
        // schedules another pass.
        val bl: Long = synchronized(this) {
            val flags = dirtyFlags
            dirtyFlags = 0L
            flags
        }
        val kycViewModel = viewModel
        var message: String? = null
        var actionEnabled = false
        // These are the values used when the model or a value is null. With no model, the button
        // gets null text, false for visibility, long-click and clickability, and icon 0. Because 0
        // is not -1, it is still passed to setIconResource.
        var icon = 0
        var textVisible = false
        if ((bl and 0x3fL) != 0L) {
            if ((bl and 0x31L) != 0L) {
                val messageData = kycViewModel?.message
                // Replaces the observer in slot 0 with the current model's LiveData, or removes it
                // when there is no model.
                updateLiveDataRegistration(0, messageData)
                message = messageData?.value
            }
            if ((bl and 0x32L) != 0L) {
                val actionEnabledData = kycViewModel?.actionEnabled
                updateLiveDataRegistration(1, actionEnabledData)
                actionEnabled = ViewDataBinding.safeUnbox(actionEnabledData?.value)
            }
            if ((bl and 0x34L) != 0L) {
                val iconData = kycViewModel?.icon
                updateLiveDataRegistration(2, iconData)
                icon = ViewDataBinding.safeUnbox(iconData?.value)
            }
            if ((bl and 0x38L) != 0L) {
                val textVisibleData = kycViewModel?.textVisible
                updateLiveDataRegistration(3, textVisibleData)
                textVisible = ViewDataBinding.safeUnbox(textVisibleData?.value)
            }
        }
        if ((bl and 0x38L) != 0L) {
            this.button.setLongClickable(textVisible)
            // setOnClick attaches clickCallback and makes the button clickable only when
            // textVisible is true. Long-click follows the same value.
            ViewBindingAdapter.setOnClick(this.button, clickCallback, textVisible)
        }
        if ((bl and 0x31L) != 0L) {
            TextViewBindingAdapter.setText(this.button, message)
        }
        if ((bl and 0x32L) != 0L) {
            this.button.setVisibility(LottieAndCacheHelper.toVisibility(actionEnabled))
        }
        // A value of -1 skips the call, so the button keeps the icon it had. For example, if icon
        // changes from a resource id to -1, the earlier icon stays shown.
        if ((bl and 0x34L) != 0L && icon != -1) {
            this.button.setIconResource(icon)
        }
    }

    override fun onClick(sourceId: Int) {
        // Without a model, nothing is logged and no navigation is triggered.
        val kycViewModel = this.viewModel
        if (kycViewModel != null) {
            // On every click this logs a count of 1.0, then the first-time property with true,
            // then the last-time property with false, then the event. Only after all four does it
            // trigger navigation.
            AnalyticsLogger.logValue("Verify Your Profile Tapped Count", 1.0)
            AnalyticsLogger.logProperty(FirstTimeVerifyProfileTappedEvent(), true)
            AnalyticsLogger.logProperty(LastTimeVerifyYourProfileTapped(), false)
            AnalyticsLogger.logEvent(VerifyYourProfileEvent())
            ConversionUtils.trigger(kycViewModel.navigation)
        }
    }

    /**
     * Rejects every variable id, so the model can only be set through setViewModel.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false
}
