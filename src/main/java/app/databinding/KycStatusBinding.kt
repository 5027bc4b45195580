/*
 * Binds a VerificationViewModel, held as user, to a verification status screen made of a title and
 * subtitle, five buttons, an animation and two included layouts. Each of sixteen LiveData values
 * on the view model owns one dirty bit, and a change sets its bit. executeBindings clears the bits
 * under a lock, re-reads only the affected values and pushes them into views or into the included
 * bindings, which it executes in the same pass. Every button click lands in onClick, which picks
 * an action by source id: it starts a status request, sends an event through the view model or
 * posts dialog values.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import analytics.events.AnalyticsEvent
import analytics.events.AnalyticsLogger
import analytics.events.EventDate
import callback.ClickHandler
import app.di2.TmpConsumer
import dialogs.DialogValues
import app.kyc.ui.*
import app.lifecycle3.ConsumerRouter
import app.livedata.LiveEvents
import app.reactive2.RxExtensions
import app.support2.LottieAndCacheHelper
import com.airbnb.lottie.LottieAnimationView
import com.galnobex.R
import com.galnobex.kyc.data.network.contract.KYCRequiredDataConfirmation
import com.galnobex.kyc.data.network.contract.KYCStatus

class KycStatusBinding : VerificationViewBinding, ClickHandler.ClickCallback {
    /**
     * The five click forwarders are built in the constructor and attached to buttons only on a
     * full rebind; executeBindings decides which button gets which.
     */
    val dismissCallback: ClickHandler
    val closeCallback: ClickHandler
    val startCallback: ClickHandler
    val retryCallback: ClickHandler
    val confirmCallback: ClickHandler
    /**
     * Pending-update bits: bit n for the LiveData registered under local id n (0 to 15), 0x10000
     * for the view model and 0x20000 for a full rebind. It starts with every bit set, and the
     * constructor's invalidateAll replaces it with 0x20000. It is accessed under the lock on this
     * binding.
     */
    var dirtyFlags: Long = -1
    /**
     * Binding of the included image layout, which receives its active state, count and title from
     * the view model.
     */
    val viewDataImage: StatusItemBinding
    /**
     * Binding of the included mismatch layout, which receives its loading state, subtitle and
     * title from the view model.
     */
    val viewMismatchLayout: TitledBinding
    // The base class's animation view under the name this binding gives it.
    val successCheckmarkAnim: LottieAnimationView get() = animationView

    /**
     * mapBindings fills fourteen slots. Views take slots 0 to 9, and the included bindings from
     * sIncludes take 10 and 11. Two barrier views from sViewsWithIds take 12 and 13; this binding
     * maps them but does not keep them.
     */
    constructor(component: DataBindingComponent?, root: View) : this(component, root, ViewDataBinding.mapBindings(component, root, 14, sIncludes, sViewsWithIds)) {
    }

    /**
     * The super call takes the buttons from the array out of order: slot 6 becomes firstButton, 8
     * secondButton, 7 thirdButton, 5 fourthButton and 9 fifthButton. Slot 4 is the animation, 1
     * the title and 2 the subtitle.
     */
    private constructor(component: DataBindingComponent?, root: View, os: Array<Any?>) : super(component, root, os[6] as Button, os[8] as Button, os[7] as Button, os[5] as Button, os[9] as Button, os[4] as LottieAnimationView, os[1] as TextView, os[2] as TextView) {
        this.firstButton.setTag(null)
        this.secondButton.setTag(null)
        this.thirdButton.setTag(null)
        this.fourthButton.setTag(null)
        this.fifthButton.setTag(null)
        this.successCheckmarkAnim.setTag(null)
        (os[0] as ConstraintLayout).setTag(null)
        (os[3] as FrameLayout).setTag(null)
        this.viewDataImage = os[10] as StatusItemBinding
        // setContainedBinding ties the included binding to this one, so rebind requests from it go
        // through this binding.
        setContainedBinding(this.viewDataImage)
        this.viewMismatchLayout = os[11] as TitledBinding
        setContainedBinding(this.viewMismatchLayout)
        this.titleText.setTag(null)
        this.subtitleText.setTag(null)
        // Stores this binding on the root view under the library's dataBinding id, so it can be
        // found from that view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this)
        // Each id passed to ClickHandler is the sourceId that onClick switches on: 1 close,
        // 2 start, 3 confirm, 4 retry, 5 dismiss.
        this.dismissCallback = ClickHandler(this, 5)
        this.closeCallback = ClickHandler(this, 1)
        this.startCallback = ClickHandler(this, 2)
        this.retryCallback = ClickHandler(this, 4)
        this.confirmCallback = ClickHandler(this, 3)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // A full rebind matches every mask in executeBindings, so a plain assignment is
            // enough. The included bindings are invalidated too, because they are refreshed in the
            // same pass.
            dirtyFlags = 0x20000L
        }
        this.viewDataImage.invalidateAll()
        this.viewMismatchLayout.invalidateAll()
        requestRebind()
    }

    /**
     * Reports pending work if this binding or either included binding has any; the included
     * bindings are asked outside the lock.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true
            }
        }
        if (this.viewDataImage.hasPendingBindings()) {
            return true
        }
        if (this.viewMismatchLayout.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Passing the owner down lets the included bindings observe their own LiveData under the same
     * lifecycle.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        this.viewDataImage.setLifecycleOwner(lifecycleOwner)
        this.viewMismatchLayout.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * localFieldId matches the id given to updateLiveDataRegistration, or 16 for the view model
     * registered in setUser. The handler for id n sets bit 1 shl n, and an unknown id returns
     * false.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        var onFieldChange = false
        when (localFieldId) {
            0 -> {
                onFieldChange = onFieldChangeImageVisibleLiveData(`object` as LiveData<*>?, fieldId)
            }
            1 -> {
                onFieldChange = onFieldChangeMismatchInformationTextLiveData(`object` as LiveData<*>?, fieldId)
            }
            2 -> {
                onFieldChange = onFieldChangeBtnVerifyTextLiveData(`object` as LiveData<*>?, fieldId)
            }
            3 -> {
                onFieldChange = onFieldChangeSuccessAnimVisibleLiveData(`object` as LiveData<*>?, fieldId)
            }
            4 -> {
                onFieldChange = onFieldChangeImageIdLiveData(`object` as LiveData<*>?, fieldId)
            }
            5 -> {
                onFieldChange = onFieldChangeBtnMismatchConfirmVisibleLiveData(`object` as LiveData<*>?, fieldId)
            }
            6 -> {
                onFieldChange = onFieldChangeImageTextLiveData(`object` as LiveData<*>?, fieldId)
            }
            7 -> {
                onFieldChange = onFieldChangeMismatchVisibleLiveData(`object` as LiveData<*>?, fieldId)
            }
            8 -> {
                onFieldChange = onFieldChangeTitleLiveData(`object` as LiveData<*>?, fieldId)
            }
            9 -> {
                onFieldChange = onFieldChangeBtnSuccessVisibleLiveData(`object` as LiveData<*>?, fieldId)
            }
            10 -> {
                onFieldChange = onFieldChangeBtnWhyWeNeedVisibleLiveData(`object` as LiveData<*>?, fieldId)
            }
            11 -> {
                onFieldChange = onFieldChangeSubtitleVisibleLiveData(`object` as LiveData<*>?, fieldId)
            }
            12 -> {
                onFieldChange = onFieldChangeMismatchHintLiveData(`object` as LiveData<*>?, fieldId)
            }
            13 -> {
                onFieldChange = onFieldChangeBtnContactSupportVisibleLiveData(`object` as LiveData<*>?, fieldId)
            }
            14 -> {
                onFieldChange = onFieldChangeBtnVerifyVisibleLiveData(`object` as LiveData<*>?, fieldId)
            }
            15 -> {
                onFieldChange = onFieldChangeSubtitleLiveData(`object` as LiveData<*>?, fieldId)
            }
            16 -> {
                onFieldChange = onFieldChangeUser(`object` as VerificationViewModel?, fieldId)
            }
        }
        return onFieldChange
    }

    private fun onFieldChangeImageVisibleLiveData(ImageVisibleLiveData: LiveData<*>?, fieldId: Int): Boolean {
        // Only a whole-value notification, field id 0, marks the value dirty. Any other field id
        // returns false and requests no rebind; every handler below follows the same rule.
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 1L
        }
        return true
    }

    private fun onFieldChangeMismatchInformationTextLiveData(MismatchInformationTextLiveData: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 2L
        }
        return true
    }

    private fun onFieldChangeBtnVerifyTextLiveData(BtnVerifyTextLiveData: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 4L
        }
        return true
    }

    private fun onFieldChangeSuccessAnimVisibleLiveData(SuccessAnimVisibleLiveData: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 8L
        }
        return true
    }

    private fun onFieldChangeImageIdLiveData(ImageIdLiveData: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 0x10L
        }
        return true
    }

    private fun onFieldChangeBtnMismatchConfirmVisibleLiveData(BtnMismatchConfirmVisibleLiveData: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 0x20L
        }
        return true
    }

    private fun onFieldChangeImageTextLiveData(ImageTextLiveData: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 0x40L
        }
        return true
    }

    private fun onFieldChangeMismatchVisibleLiveData(MismatchVisibleLiveData: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 0x80L
        }
        return true
    }

    private fun onFieldChangeTitleLiveData(TitleLiveData: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 0x100L
        }
        return true
    }

    private fun onFieldChangeBtnSuccessVisibleLiveData(BtnSuccessVisibleLiveData: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 0x200L
        }
        return true
    }

    private fun onFieldChangeBtnWhyWeNeedVisibleLiveData(BtnWhyWeNeedVisibleLiveData: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 0x400L
        }
        return true
    }

    private fun onFieldChangeSubtitleVisibleLiveData(SubtitleVisibleLiveData: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 0x800L
        }
        return true
    }

    private fun onFieldChangeMismatchHintLiveData(MismatchHintLiveData: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 0x1000L
        }
        return true
    }

    private fun onFieldChangeBtnContactSupportVisibleLiveData(BtnContactSupportVisibleLiveData: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 0x2000L
        }
        return true
    }

    private fun onFieldChangeBtnVerifyVisibleLiveData(BtnVerifyVisibleLiveData: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 0x4000L
        }
        return true
    }

    private fun onFieldChangeSubtitleLiveData(SubtitleLiveData: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 0x8000L
        }
        return true
    }

    /**
     * Fires when the view model itself reports a change. It sets the same bit as setUser, so every
     * LiveData is re-read and re-registered.
     */
    private fun onFieldChangeUser(User: VerificationViewModel?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 0x10000L
        }
        return true
    }

    /**
     * Registers the view model under local id 16 before storing it, so its own change
     * notifications reach onFieldChangeUser. Bit 0x10000 is part of every mask in executeBindings,
     * so a new view model refreshes every view.
     */
    override fun setUser(user: VerificationViewModel?) {
        updateRegistration(16, user)
        this.user = user
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 0x10000L
        }
        notifyPropertyChanged(55)
        requestRebind()
    }

    protected override fun executeBindings() {
        // Takes and clears the pending bits in one locked step. A change arriving mid-pass sets
        // new bits and schedules another pass.
        val dirtyFlags: Long = synchronized(this) {
            val pending = this.dirtyFlags
            this.dirtyFlags = 0L
            pending
        }
        val user = this.user
        var imageVisibleLiveDataGetValue = false
        var mismatchInformationTextLiveDataGetValue: String? = null
        var btnVerifyTextLiveDataGetValue: String? = null
        var successAnimVisibleLiveDataGetValue = false
        var imageIdLiveDataGetValue = 0
        var btnMismatchConfirmVisibleLiveDataGetValue = false
        var imageTextLiveDataGetValue: String? = null
        var mismatchVisibleLiveDataGetValue = false
        var titleLiveDataGetValue: String? = null
        var btnSuccessVisibleLiveDataGetValue = false
        var btnWhyWeNeedVisibleLiveDataGetValue = false
        var subtitleVisibleLiveDataGetValue = false
        var mismatchHintLiveDataGetValue: String? = null
        var btnContactSupportVisibleLiveDataGetValue = false
        var btnVerifyVisibleLiveDataGetValue = false
        var subtitleLiveDataGetValue: String? = null
        // Bits 0x1..0x8000 track the LiveData fields, 0x10000 the view model, 0x20000 a full rebind
        if (dirtyFlags and 0x3ffffL != 0L) {
            // Each mask is one value's bit plus 0x30000, so a value is re-read when it changed,
            // when the view model changed or on a full rebind. Example: subtitleLiveData notifies
            // and sets 0x8000. Only masks containing 0x8000 match, which here is 0x38000 alone, so
            // just the subtitle text is re-read and set.
            if (dirtyFlags and 0x30001L != 0L) {
                val liveData = if (user != null) user.imageVisibleLiveData else null
                // Re-registering moves observation to the current view model's LiveData, or drops
                // it when user is null; the value then keeps its default of false, 0 or null.
                updateLiveDataRegistration(0, liveData)
                // safeUnbox maps a missing Boolean to false.
                imageVisibleLiveDataGetValue = ViewDataBinding.safeUnbox(if (liveData != null) liveData.value else null)
            }
            if (dirtyFlags and 0x30002L != 0L) {
                val liveData = if (user != null) user.mismatchInformationTextLiveData else null
                updateLiveDataRegistration(1, liveData)
                mismatchInformationTextLiveDataGetValue = if (liveData != null) liveData.value else null
            }
            if (dirtyFlags and 0x30004L != 0L) {
                val liveData = if (user != null) user.btnVerifyTextLiveData else null
                updateLiveDataRegistration(2, liveData)
                btnVerifyTextLiveDataGetValue = if (liveData != null) liveData.value else null
            }
            if (dirtyFlags and 0x30008L != 0L) {
                val liveData = if (user != null) user.successAnimVisibleLiveData else null
                updateLiveDataRegistration(3, liveData)
                successAnimVisibleLiveDataGetValue = ViewDataBinding.safeUnbox(if (liveData != null) liveData.value else null)
            }
            if (dirtyFlags and 0x30010L != 0L) {
                val liveData = if (user != null) user.imageIdLiveData else null
                updateLiveDataRegistration(4, liveData)
                // A missing image id becomes 0.
                imageIdLiveDataGetValue = ViewDataBinding.safeUnbox(if (liveData != null) liveData.value else null)
            }
            if (dirtyFlags and 0x30020L != 0L) {
                val liveData = if (user != null) user.btnMismatchConfirmVisibleLiveData else null
                updateLiveDataRegistration(5, liveData)
                btnMismatchConfirmVisibleLiveDataGetValue = ViewDataBinding.safeUnbox(if (liveData != null) liveData.value else null)
            }
            if (dirtyFlags and 0x30040L != 0L) {
                val liveData = if (user != null) user.imageTextLiveData else null
                updateLiveDataRegistration(6, liveData)
                imageTextLiveDataGetValue = if (liveData != null) liveData.value else null
            }
            if (dirtyFlags and 0x30080L != 0L) {
                val liveData = if (user != null) user.mismatchVisibleLiveData else null
                updateLiveDataRegistration(7, liveData)
                mismatchVisibleLiveDataGetValue = ViewDataBinding.safeUnbox(if (liveData != null) liveData.value else null)
            }
            if (dirtyFlags and 0x30100L != 0L) {
                val liveData = if (user != null) user.titleLiveData else null
                updateLiveDataRegistration(8, liveData)
                titleLiveDataGetValue = if (liveData != null) liveData.value else null
            }
            if (dirtyFlags and 0x30200L != 0L) {
                val liveData = if (user != null) user.btnSuccessVisibleLiveData else null
                updateLiveDataRegistration(9, liveData)
                btnSuccessVisibleLiveDataGetValue = ViewDataBinding.safeUnbox(if (liveData != null) liveData.value else null)
            }
            if (dirtyFlags and 0x30400L != 0L) {
                val liveData = if (user != null) user.btnWhyWeNeedVisibleLiveData else null
                updateLiveDataRegistration(10, liveData)
                btnWhyWeNeedVisibleLiveDataGetValue = ViewDataBinding.safeUnbox(if (liveData != null) liveData.value else null)
            }
            if (dirtyFlags and 0x30800L != 0L) {
                val liveData = if (user != null) user.subtitleVisibleLiveData else null
                updateLiveDataRegistration(11, liveData)
                subtitleVisibleLiveDataGetValue = ViewDataBinding.safeUnbox(if (liveData != null) liveData.value else null)
            }
            if (dirtyFlags and 0x31000L != 0L) {
                val liveData = if (user != null) user.mismatchHintLiveData else null
                updateLiveDataRegistration(12, liveData)
                mismatchHintLiveDataGetValue = if (liveData != null) liveData.value else null
            }
            if (dirtyFlags and 0x32000L != 0L) {
                val liveData = if (user != null) user.btnContactSupportVisibleLiveData else null
                updateLiveDataRegistration(13, liveData)
                btnContactSupportVisibleLiveDataGetValue = ViewDataBinding.safeUnbox(if (liveData != null) liveData.value else null)
            }
            if (dirtyFlags and 0x34000L != 0L) {
                val liveData = if (user != null) user.btnVerifyVisibleLiveData else null
                updateLiveDataRegistration(14, liveData)
                btnVerifyVisibleLiveDataGetValue = ViewDataBinding.safeUnbox(if (liveData != null) liveData.value else null)
            }
            if (dirtyFlags and 0x38000L != 0L) {
                val liveData = if (user != null) user.subtitleLiveData else null
                updateLiveDataRegistration(15, liveData)
                subtitleLiveDataGetValue = if (liveData != null) liveData.value else null
            }
        }
        // Click listeners are attached only on a full rebind and are paired by position: first
        // button start (2), second retry (4), third confirm (3), fourth close (1), fifth dismiss
        // (5).
        if (dirtyFlags and 0x20000L != 0L) {
            this.firstButton.setOnClickListener(this.startCallback)
            this.secondButton.setOnClickListener(this.retryCallback)
            this.thirdButton.setOnClickListener(this.confirmCallback)
            this.fourthButton.setOnClickListener(this.closeCallback)
            this.fifthButton.setOnClickListener(this.dismissCallback)
        }
        // Each view update is guarded by the same mask under which its value was read, so a value
        // still at its default is never written to a view.
        if (dirtyFlags and 0x30020L != 0L) {
            LottieAndCacheHelper.setVisible(this.firstButton, btnMismatchConfirmVisibleLiveDataGetValue)
        }
        if (dirtyFlags and 0x32000L != 0L) {
            LottieAndCacheHelper.setVisible(this.secondButton, btnContactSupportVisibleLiveDataGetValue)
        }
        if (dirtyFlags and 0x30200L != 0L) {
            LottieAndCacheHelper.setVisible(this.thirdButton, btnSuccessVisibleLiveDataGetValue)
        }
        if (dirtyFlags and 0x30004L != 0L) {
            // The fourth button takes its text and its visibility from separate values under
            // separate bits, so either can change without touching the other.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fourthButton, btnVerifyTextLiveDataGetValue)
        }
        if (dirtyFlags and 0x34000L != 0L) {
            this.fourthButton.setVisibility(LottieAndCacheHelper.toVisibility(btnVerifyVisibleLiveDataGetValue))
        }
        if (dirtyFlags and 0x30400L != 0L) {
            this.fifthButton.setVisibility(LottieAndCacheHelper.toVisibility(btnWhyWeNeedVisibleLiveDataGetValue))
        }
        if (dirtyFlags and 0x30008L != 0L) {
            this.successCheckmarkAnim.setVisibility(LottieAndCacheHelper.toVisibility(successAnimVisibleLiveDataGetValue))
        }
        // The included image layout receives its three values through its own setters. They take
        // effect in executeBindingsOn at the end of this pass.
        if (dirtyFlags and 0x30001L != 0L) {
            this.viewDataImage.setActive(imageVisibleLiveDataGetValue)
        }
        if (dirtyFlags and 0x30010L != 0L) {
            this.viewDataImage.setCount(imageIdLiveDataGetValue)
        }
        if (dirtyFlags and 0x30040L != 0L) {
            this.viewDataImage.setTitle(imageTextLiveDataGetValue)
        }
        if (dirtyFlags and 0x30080L != 0L) {
            // On the mismatch layout, the loading state follows mismatchVisible, the subtitle the
            // mismatch information text and the title the mismatch hint.
            this.viewMismatchLayout.setLoading(mismatchVisibleLiveDataGetValue)
        }
        if (dirtyFlags and 0x30002L != 0L) {
            this.viewMismatchLayout.setSubtitle(mismatchInformationTextLiveDataGetValue)
        }
        if (dirtyFlags and 0x31000L != 0L) {
            this.viewMismatchLayout.setTitle(mismatchHintLiveDataGetValue)
        }
        if (dirtyFlags and 0x30100L != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleLiveDataGetValue)
        }
        if (dirtyFlags and 0x38000L != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitleLiveDataGetValue)
        }
        if (dirtyFlags and 0x30800L != 0L) {
            this.subtitleText.setVisibility(LottieAndCacheHelper.toVisibility(subtitleVisibleLiveDataGetValue))
        }
        // Running the included bindings last applies the values set on them above within this same
        // pass, rather than waiting for a separately scheduled pass.
        executeBindingsOn(this.viewDataImage)
        executeBindingsOn(this.viewMismatchLayout)
    }

    /**
     * Every case does nothing when no view model is set.
     */
    override fun onClick(sourceId: Int) {
        when (sourceId) {
            // Source 1 comes from the fourth button. It does nothing when kycStatus is null. It
            // logs an analytics event only when the status is VERIFICATION_FAILED, then requests
            // the status again through the status use case.
            1 -> {
                val user = this.user
                if (user != null) {
                    val status = user.kycStatus
                    if (status != null) {
                        if (status === KYCStatus.VERIFICATION_FAILED) {
                            AnalyticsLogger.logEvent(AnalyticsEvent("KYC Verification Unsuccessful", android.support.v4.media.a_2.d("kyc_verification_unsuccessful_try_again_button_tapped", EventDate())))
                        }
                        val statusFlowable = user.getKycStatusUseCase.getStatus()
                        // Keeps the loading state visible for at least 300 ms
                        val delayed = RxExtensions.withMinLoadingTime(oj0.h0_2(statusFlowable, RxExtensions.FunctionAdapter(PepEnabledMapper())).x(fj0.a_2.a()), 300L)
                        // KycEventErrorHandler and GalvaRelHandler are each built around the view
                        // model, so the chain's outcomes are handed back to it.
                        val observed = oj0.n_2(delayed, TmpConsumer(KycEventErrorHandler(user) as (Any?) -> Unit, 6)).x(fj0.a_2.a())
                        val disposable = oj0.n0_2(observed, RxExtensions.FunctionAdapter(StatusErrorMapper.INSTANCE)).B(GalvaRelHandler(user) as (Any?) -> Unit, oj0.f0_2.INSTANCE)
                        // The disposable goes to the view model's disposeInOnCleared, so this
                        // binding keeps no reference to the running request.
                        user.disposeInOnCleared(disposable)
                    }
                }
            }
            // Source 2 comes from the first button and acts only when the view model holds a
            // requiredDataConfirmation. It sends that confirmation through the status use case's
            // repository and passes the outcome to KycRequestMapper, KycEventHandler and
            // KycInfoHandler, each built around the view model.
            2 -> {
                val status = this.user
                if (status != null) {
                    val confirmation: KYCRequiredDataConfirmation? = status.requiredDataConfirmation
                    if (confirmation != null) {
                        val useCase = status.getKycStatusUseCase
                        val confirmed = useCase.repository.confirmRequiredData(confirmation).k()
                        // The same buffer size is passed for both size arguments of q.
                        val bufferSize = dj0.g_2.a_5
                        val mapped = confirmed.q(RxExtensions.FunctionAdapter(KycRequestMapper(status)), bufferSize, bufferSize).x(fj0.a_2.a())
                        val withEvents = oj0.n_2(mapped, ConsumerRouter(KycEventHandler(status) as (Any?) -> Any?, 7))
                        val d = oj0.n0_2(withEvents, RxExtensions.FunctionAdapter(ConfirmErrorMapper.INSTANCE)).B(KycInfoHandler(status) as (Any?) -> Unit, oj0.f0_2.INSTANCE)
                        status.disposeInOnCleared(d)
                    }
                }
            }
            // Source 3 comes from the third button and emits the view model's dismiss signal.
            3 -> {
                val user = this.user
                if (user != null) {
                    LiveEvents.emit(user.mutableDismissSignal)
                }
            }
            // Source 4 comes from the second button and emits the view model's navigate-back
            // event.
            4 -> {
                val user = this.user
                if (user != null) {
                    LiveEvents.emit(user.mutableNavigateBackEvent)
                }
            }
            // Source 5 comes from the fifth button. It posts dialog values with a title, a message
            // and only a positive button text, all resolved from string resources through the view
            // model. setValue is usable here because click callbacks run on the main thread.
            5 -> {
                val user = this.user
                if (user != null) {
                    val builder: DialogValues.DialogValuesBuilder = DialogValues.DialogValuesBuilder()
                    builder.title = user.getValue(R.string.kyc_required_why_we_need_this_dialog_title)
                    builder.message = user.getValue(R.string.kyc_required_why_we_need_this_dialog_message)
                    builder.positiveButtonText = user.getValue(R.string.close)
                    val dialogValues: DialogValues = builder.build()
                    user.mutableDialogEvent.setValue(dialogValues)
                }
            }
        }
    }

    companion object {
        /**
         * sIncludes tells mapBindings that the view in slot 3 hosts the two included layouts,
         * placed in slots 10 and 11. The 14 is the total slot count.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(14)
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sIncludes.setIncludes(3, arrayOf("layout_verification_image", "layout_verification_mismatch"), intArrayOf(10, 11), intArrayOf(R.layout.layout_verification_image, R.layout.layout_verification_mismatch))
            // The two barriers are found by id rather than by tag and land in slots 12 and 13.
            sViewsWithIds.put(R.id.barrierButtons, 12)
            sViewsWithIds.put(R.id.barrierSecondaryButtons, 13)
        }
    }

    /**
     * No variable is accepted by id; the view model comes in only through setUser.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false
}
