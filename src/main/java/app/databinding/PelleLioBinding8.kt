/*
 * Keeps the wallet dashboard views in step with a PelleLioViewModel and routes five button taps
 * back to it. A LiveData change reaches onFieldChange(), which ORs one bit into mDirtyFlags and
 * reports that a rebind is needed. executeBindings() then takes and clears those bits under the
 * lock, rereads only the matching LiveData fields and writes their values into the views that
 * depend on them. A viewModel swap or a full invalidation sets high bits that force every read and
 * every view write. The included header binding gets the same view model, lifecycle owner and
 * invalidation, and its own bindings run at the end of each pass.
 */
package app.databinding

import androidx.databinding.adapters.TextViewBindingAdapter as BindingAdapters
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingComponent as e_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner as e0_2
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import callback.ClickHandler
import app.support2.LottieAndCacheHelper
import app.pellelio.observers.ActionRunner
import app.pellelio.observers.NavigateAction
import app.pellelio.observers.OpenTopUpAction
import app.pellelio.observers.P2pLimitsTapHandler
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.galnobex.R
import com.galnobex.domain.money.Money
import com.galnobex.phyre_design.view.money.MoneyView
import com.galnobex.wallet_dashboard.ui.PelleLioViewModel

/**
 * Binds the wallet dashboard views to a PelleLioViewModel. The views come from the 15-slot
 * bindings array, and orDepositEuroHeader is slot 10. Bit N of mDirtyFlags matches localFieldId N in
 * onFieldChange(), and each view is updated only when one of its bits is set.
 */
class PelleLioBinding8 private constructor(
    bindingComponent: e_2?,
    root: View,
    bindings: Array<Any?>
) : PelleLioBinding5(bindingComponent, root, bindings[6] as ImageButton?,
        bindings[5] as Button?, bindings[4] as Button?, bindings[3] as Button?,
        bindings[9] as FloatingActionButton?, bindings[10] as PelleLioBinding3?,
        bindings[0] as ConstraintLayout?, bindings[2] as MoneyView?,
        bindings[7] as SwipeRefreshLayout?, bindings[8] as NestedScrollView?,
        bindings[1] as TextView?), ClickHandler.ClickCallback {
    /**
     * Starts at -1, but init's invalidateAll() replaces it with 0x1000 before any pass runs. Every
     * later read or write of it happens inside synchronized(this).
     */
    @JvmField
    var mDirtyFlags: Long = -1L
    /**
     * Attached to receiveButton in executeBindings(); its number 2 matches the onClick() branch
     * that passes an OpenTopUpAction to runIfConnected().
     */
    @JvmField
    val mCallback2: ClickHandler
    /**
     * Attached to sendButton; number 3 matches the onClick() branch that uses NavigateAction.
     */
    @JvmField
    val mCallback3: ClickHandler
    /**
     * Attached to openDrawerButton; number 4 matches the onClick() branch that uses ActionRunner.
     */
    @JvmField
    val mCallback4: ClickHandler
    /**
     * Attached to fabAddLine; number 5 matches the onClick() branch that calls onPayFabClicked().
     */
    @JvmField
    val mCallback5: ClickHandler
    /**
     * Attached to buyButton; number 1 matches the onClick() branch that uses P2pLimitsTapHandler.
     */
    @JvmField
    val mCallback1: ClickHandler
    /* flag mapping
        flag 0 (0x1L): orDepositEuroHeader
        flag 1 (0x2L): viewModel.visible
        flag 2 (0x4L): viewModel.isLocked
        flag 3 (0x8L): viewModel.isRefreshing
        flag 4 (0x10L): viewModel.isSwipe
        flag 5 (0x20L): viewModel.hasCards
        flag 6 (0x40L): viewModel.showDialog
        flag 7 (0x80L): viewModel.balance
        flag 8 (0x100L): viewModel.isVerified
        flag 9 (0x200L): viewModel.errorMessage
        flag 10 (0x400L): viewModel.isKycRequired
        flag 11 (0x800L): viewModel
        flag 12 (0x1000L): null
    flag mapping end*/

    init {
        // views without bindings
        bindings[13] as Barrier?
        bindings[14] as Barrier?
        bindings[12] as ImageView?
        bindings[11] as View?
        this.openDrawerButton.setTag(null)
        // These setTag(null) calls clear the markers that mapBindings() read to place each view in
        // its slot, so the views' tags are free once binding is set up.
        this.sendButton.setTag(null)
        this.receiveButton.setTag(null)
        this.buyButton.setTag(null)
        this.fabAddLine.setTag(null)
        // Registers the header as a child of this binding, so the header's rebind requests go
        // through this binding's pass, which runs the header's bindings with executeBindingsOn()
        // at the end.
        setContainedBinding(this.orDepositEuroHeader)
        this.fullLayout.setTag(null)
        this.total.setTag(null)
        this.pullToRefresh.setTag(null)
        this.scrollView.setTag(null)
        this.txtHistoryEmpty.setTag(null)
        // Tagging the root with the dataBinding id lets this binding be found again from its root
        // view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this)
        // The callbacks must exist before invalidateAll() runs. invalidateAll() sets 0x1000, the only flag under which executeBindings()
        // attaches them as click listeners.
        mCallback2 = ClickHandler(this, 2)
        mCallback3 = ClickHandler(this, 3)
        mCallback4 = ClickHandler(this, 4)
        mCallback5 = ClickHandler(this, 5)
        mCallback1 = ClickHandler(this, 1)
        invalidateAll()
    }

    /**
     * Reports pending work if this binding has dirty bits or orDepositEuroHeader does. The own flags are
     * checked under the lock first.
     */
    override fun hasPendingBindings(): Boolean {
        // The lock covers only the flag read, and the method returns early when any of its own
        // bits are set, without asking the header.
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true
            }
        }
        // A header with pending work also counts as pending here, because this binding's
        // executeBindings() runs the header's bindings too.
        if (this.orDepositEuroHeader!!.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * 0x1000 is set only here. It forces every branch in executeBindings(), including listener attachment and
     * setViewModel on orDepositEuroHeader.
     */
    override fun invalidateAll() {
        synchronized(this) {
            // Plain assignment rather than OR: any bits already set are covered anyway, because
            // every branch mask in executeBindings() includes 0x1000.
            mDirtyFlags = 0x1000L
        }
        // The header is invalidated before requestRebind(), so its bindings are fully redone when
        // executeBindingsOn() reaches it in the same pass.
        this.orDepositEuroHeader!!.invalidateAll()
        requestRebind()
    }

    /**
     * Setting 0x800 makes every LiveData read mask in executeBindings() match. All ten fields are reread from
     * the new viewModel and passed through updateLiveDataRegistration() again on the next pass.
     */
    override fun setViewModel(viewModel: PelleLioViewModel?) {
        // Until the next pass, the old viewModel's LiveData stay registered.
        // updateLiveDataRegistration() on that pass swaps them for the new fields, or drops them
        // if viewModel is null.
        this.viewModel = viewModel
        synchronized(this) {
            // OR keeps any field bits that are still pending from before the swap.
            mDirtyFlags = mDirtyFlags or 0x800L
        }
        notifyPropertyChanged(55)
        requestRebind()
    }

    override fun setLifecycleOwner(lifecycleOwner: e0_2?) {
        super.setLifecycleOwner(lifecycleOwner)
        // Forwarding keeps the header's LiveData observers tied to the same lifecycle as this
        // binding's own.
        this.orDepositEuroHeader!!.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * localFieldId is the first argument that executeBindings() passes to updateLiveDataRegistration(). 0 is orDepositEuroHeader and 1–10 are
     * the viewModel LiveData fields. An unknown id returns false and leaves the flags unchanged.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Example: a new value in viewModel.balance arrives as localFieldId 7 with fieldId 0. It
        // sets 0x80 and returns true, and the next pass reruns only the balance read and
        // total.setMoney().
        when (localFieldId) {
            0 -> return onChangeHeaderBinding(`object` as PelleLioBinding3?, fieldId)
            1 -> return onChangeViewModelVisible(`object` as LiveData<Boolean?>?, fieldId)
            2 -> return onChangeViewModelIsLocked(`object` as LiveData<Boolean?>?, fieldId)
            3 -> return onChangeViewModelIsRefreshing(`object` as LiveData<Boolean?>?, fieldId)
            4 -> return onChangeViewModelIsSwipe(`object` as LiveData<Boolean?>?, fieldId)
            5 -> return onChangeViewModelHasCards(`object` as LiveData<Boolean?>?, fieldId)
            6 -> return onChangeViewModelShowDialog(`object` as LiveData<Boolean?>?, fieldId)
            7 -> return onChangeViewModelBalance(`object` as LiveData<Money?>?, fieldId)
            8 -> return onChangeViewModelIsVerified(`object` as LiveData<Boolean?>?, fieldId)
            9 -> return onChangeViewModelErrorMessage(`object` as LiveData<String?>?, fieldId)
            10 -> return onChangeViewModelIsKycRequired(`object` as LiveData<Boolean?>?, fieldId)
        }
        return false
    }

    /**
     * Only fieldId 0 marks the header dirty; any other fieldId returns false and sets nothing. Bit
     * 0 alone matches none of the masks in executeBindings(), so the pass it triggers just runs
     * executeBindingsOn() for the header.
     */
    private fun onChangeHeaderBinding(HeaderBinding: PelleLioBinding3?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    /**
     * Each LiveData handler below has the same shape: fieldId 0 ORs in that field's bit and
     * returns true, and any other fieldId returns false. The bits only build up here, and
     * executeBindings() is the only place that clears them. Bit 0x2 drives total.loading.
     */
    private fun onChangeViewModelVisible(ViewModelVisible: LiveData<Boolean?>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }

    /**
     * Bit 0x4 drives only receiveButton's enabled state.
     */
    private fun onChangeViewModelIsLocked(ViewModelIsLocked: LiveData<Boolean?>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
                }
                return true
            }
        }
        return false
    }

    /**
     * Bit 0x8 drives only sendButton's enabled state.
     */
    private fun onChangeViewModelIsRefreshing(ViewModelIsRefreshing: LiveData<Boolean?>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8L
                }
                return true
            }
        }
        return false
    }

    /**
     * Bit 0x10 drives only total.hidden.
     */
    private fun onChangeViewModelIsSwipe(ViewModelIsSwipe: LiveData<Boolean?>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x10L
                }
                return true
            }
        }
        return false
    }

    /**
     * Bit 0x20 drives only buyButton's enabled state.
     */
    private fun onChangeViewModelHasCards(ViewModelHasCards: LiveData<Boolean?>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x20L
                }
                return true
            }
        }
        return false
    }

    /**
     * Bit 0x40 drives only fabAddLine's visibility.
     */
    private fun onChangeViewModelShowDialog(ViewModelShowDialog: LiveData<Boolean?>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x40L
                }
                return true
            }
        }
        return false
    }

    /**
     * Bit 0x80 leads to the total.setMoney() call and to no other view write.
     */
    private fun onChangeViewModelBalance(ViewModelBalance: LiveData<Money?>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x80L
                }
                return true
            }
        }
        return false
    }

    /**
     * Bit 0x100 drives only pullToRefresh's refreshing state.
     */
    private fun onChangeViewModelIsVerified(ViewModelIsVerified: LiveData<Boolean?>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x100L
                }
                return true
            }
        }
        return false
    }

    /**
     * Bit 0x200 drives only txtHistoryEmpty's text.
     */
    private fun onChangeViewModelErrorMessage(ViewModelErrorMessage: LiveData<String?>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x200L
                }
                return true
            }
        }
        return false
    }

    /**
     * Bit 0x400 drives only openDrawerButton's enabled state.
     */
    private fun onChangeViewModelIsKycRequired(ViewModelIsKycRequired: LiveData<Boolean?>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x400L
                }
                return true
            }
        }
        return false
    }

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        // Snapshot and clear under the lock. A change that lands while the views are being written
        // sets its bit again in mDirtyFlags, so the next pass picks it up instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // These defaults stand in for fields that are not reread this pass. They never reach a
        // view, because each view write below tests the same mask as the read that fills its
        // local.
        var viewModelVisibleGet = false
        var viewModelIsLockedGet = false
        var viewModelIsRefreshingGet = false
        var viewModelIsSwipeGet = false
        var viewModelHasCardsGet = false
        var viewModelShowDialogGet = false
        var viewModelBalanceGet: Money? = null
        var viewModelIsVerifiedGet = false
        var viewModelErrorMessageGet: String? = null
        var viewModelIsKycRequiredGet = false
        // Read once into a local, so every branch of this pass uses the same viewModel even if
        // setViewModel() runs in the middle of it.
        val viewModel = this.viewModel
        // 0x1ffe is bits 1–12: every viewModel field plus 0x800 and 0x1000. A change only to
        // orDepositEuroHeader (bit 0) skips all reads.
        if ((dirtyFlags and 0x1ffeL) != 0L) {
            // Each mask is the field's own bit plus 0x800 and 0x1000; here 0x2 | 0x800 | 0x1000 =
            // 0x1802. After setViewModel(), 0x800 matches all ten masks and every field is reread.
            // A lone isLocked change leaves 0x4, so only the 0x1804 block and the receiveButton
            // write run.
            if ((dirtyFlags and 0x1802L) != 0L) {
                // read viewModel.visible
                val viewModelVisible = viewModel?.visible
                // The first argument matches this field's flag bit and its branch in onFieldChange().
                updateLiveDataRegistration(1, viewModelVisible)
                // safeUnbox turns a null value into false, so with a null viewModel or an unset
                // LiveData, total.loading ends up false.
                viewModelVisibleGet = ViewDataBinding.safeUnbox(viewModelVisible?.value)
            }
            if ((dirtyFlags and 0x1804L) != 0L) {
                // read viewModel.isLocked
                val viewModelIsLocked = viewModel?.isLocked
                updateLiveDataRegistration(2, viewModelIsLocked)
                viewModelIsLockedGet = ViewDataBinding.safeUnbox(viewModelIsLocked?.value)
            }
            if ((dirtyFlags and 0x1808L) != 0L) {
                // read viewModel.isRefreshing
                val viewModelIsRefreshing = viewModel?.isRefreshing
                updateLiveDataRegistration(3, viewModelIsRefreshing)
                viewModelIsRefreshingGet = ViewDataBinding.safeUnbox(viewModelIsRefreshing?.value)
            }
            if ((dirtyFlags and 0x1810L) != 0L) {
                // read viewModel.isSwipe
                val viewModelIsSwipe = viewModel?.isSwipe
                updateLiveDataRegistration(4, viewModelIsSwipe)
                viewModelIsSwipeGet = ViewDataBinding.safeUnbox(viewModelIsSwipe?.value)
            }
            if ((dirtyFlags and 0x1820L) != 0L) {
                // read viewModel.hasCards
                val viewModelHasCards = viewModel?.hasCards
                updateLiveDataRegistration(5, viewModelHasCards)
                viewModelHasCardsGet = ViewDataBinding.safeUnbox(viewModelHasCards?.value)
            }
            if ((dirtyFlags and 0x1840L) != 0L) {
                // read viewModel.showDialog
                val viewModelShowDialog = viewModel?.showDialog
                updateLiveDataRegistration(6, viewModelShowDialog)
                viewModelShowDialogGet = ViewDataBinding.safeUnbox(viewModelShowDialog?.value)
            }
            if ((dirtyFlags and 0x1880L) != 0L) {
                // read viewModel.balance
                val viewModelBalance = viewModel?.balance
                updateLiveDataRegistration(7, viewModelBalance)
                // Balance and errorMessage are not unboxed. A null viewModel or an unset LiveData
                // passes null on to setMoney() and setText().
                viewModelBalanceGet = viewModelBalance?.value
            }
            if ((dirtyFlags and 0x1900L) != 0L) {
                // read viewModel.isVerified
                val viewModelIsVerified = viewModel?.isVerified
                updateLiveDataRegistration(8, viewModelIsVerified)
                viewModelIsVerifiedGet = ViewDataBinding.safeUnbox(viewModelIsVerified?.value)
            }
            if ((dirtyFlags and 0x1a00L) != 0L) {
                // read viewModel.errorMessage
                val viewModelErrorMessage = viewModel?.errorMessage
                updateLiveDataRegistration(9, viewModelErrorMessage)
                viewModelErrorMessageGet = viewModelErrorMessage?.value
            }
            if ((dirtyFlags and 0x1c00L) != 0L) {
                // read viewModel.isKycRequired
                val viewModelIsKycRequired = viewModel?.isKycRequired
                updateLiveDataRegistration(10, viewModelIsKycRequired)
                viewModelIsKycRequiredGet = ViewDataBinding.safeUnbox(viewModelIsKycRequired?.value)
            }
        }
        if ((dirtyFlags and 0x1000L) != 0L) {
            // Listeners are attached only on a full rebind, using the same ClickHandler instances
            // each time. setViewModel() alone does not reattach them, and onClick() reads
            // this.viewModel at tap time anyway.
            this.openDrawerButton.setOnClickListener(mCallback4)
            this.sendButton.setOnClickListener(mCallback3)
            this.receiveButton.setOnClickListener(mCallback2)
            this.buyButton.setOnClickListener(mCallback1)
            this.fabAddLine.setOnClickListener(mCallback5)
        }
        if ((dirtyFlags and 0x1c00L) != 0L) {
            // Each button's enabled state follows one Boolean field: openDrawerButton
            // isKycRequired, sendButton isRefreshing, receiveButton isLocked, buyButton hasCards.
            // With a null viewModel all four become false and are disabled.
            this.openDrawerButton.setEnabled(viewModelIsKycRequiredGet)
        }
        if ((dirtyFlags and 0x1808L) != 0L) {
            this.sendButton.setEnabled(viewModelIsRefreshingGet)
        }
        if ((dirtyFlags and 0x1804L) != 0L) {
            this.receiveButton.setEnabled(viewModelIsLockedGet)
        }
        if ((dirtyFlags and 0x1820L) != 0L) {
            this.buyButton.setEnabled(viewModelHasCardsGet)
        }
        if ((dirtyFlags and 0x1840L) != 0L) {
            this.fabAddLine.setVisibility(LottieAndCacheHelper.toVisibility(viewModelShowDialogGet))
        }
        // 0x1800 has no field bit, so orDepositEuroHeader gets a new viewModel only on a full rebind or
        // after setViewModel.
        if ((dirtyFlags and 0x1800L) != 0L) {
            // When this binding's viewModel is null, null is passed here too, which clears the
            // header's view model as well.
            this.orDepositEuroHeader!!.setViewModel(viewModel)
        }
        if ((dirtyFlags and 0x1802L) != 0L) {
            // The three properties of total come from separate fields and bits. A balance change
            // rewrites only the amount and leaves loading and hidden as they were.
            this.total.loading = viewModelVisibleGet
        }
        if ((dirtyFlags and 0x1880L) != 0L) {
            this.total.setMoney(viewModelBalanceGet)
        }
        if ((dirtyFlags and 0x1810L) != 0L) {
            this.total.hidden = viewModelIsSwipeGet
        }
        if ((dirtyFlags and 0x1900L) != 0L) {
            // The refresh spinner's state follows isVerified.
            this.pullToRefresh.setRefreshing(viewModelIsVerifiedGet)
        }
        if ((dirtyFlags and 0x1a00L) != 0L) {
            // TextViewBindingAdapter.setText skips the call when the text is unchanged, so
            // repeated passes do not reset the view.
            BindingAdapters.setText(this.txtHistoryEmpty, viewModelErrorMessageGet)
        }
        // Runs on every pass, whichever bits were dirty, and after orDepositEuroHeader.setViewModel
        // above.
        executeBindingsOn(this.orDepositEuroHeader!!)
    }

    /**
     * Each branch copies viewModel into a local and does nothing if it is null, so taps before
     * setViewModel() or after it is cleared have no effect. Branches 1–4 wrap the view model in an
     * action object and hand it to runIfConnected(). Branch 5 calls onPayFabClicked() directly.
     * Ids other than 1–5 are ignored.
     */
    override fun onClick(sourceId: Int) {
        when (sourceId) {
            1 -> {
                val viewModel = this.viewModel
                if (viewModel != null) {
                    // Reached from buyButton through mCallback1.
                    viewModel.runIfConnected(P2pLimitsTapHandler(viewModel))
                }
            }
            2 -> {
                val viewModel2 = this.viewModel
                if (viewModel2 != null) {
                    // Reached from receiveButton through mCallback2.
                    viewModel2.runIfConnected(OpenTopUpAction(viewModel2))
                }
            }
            3 -> {
                val viewModel3 = this.viewModel
                if (viewModel3 != null) {
                    // Reached from sendButton through mCallback3.
                    viewModel3.runIfConnected(NavigateAction(viewModel3))
                }
            }
            4 -> {
                val viewModel4 = this.viewModel
                if (viewModel4 != null) {
                    // Reached from openDrawerButton through mCallback4.
                    viewModel4.runIfConnected(ActionRunner(viewModel4))
                }
            }
            5 -> {
                val viewModel5 = this.viewModel
                if (viewModel5 != null) {
                    // Reached from fabAddLine through mCallback5.
                    viewModel5.onPayFabClicked()
                }
            }
        }
    }

    companion object {
        /**
         * Sized 15 to match the slot count that the secondary constructor passes to mapBindings().
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(15)
        @JvmField
        val sViewsWithIds: SparseIntArray
        init {
            // The included wallet_dashboard_scrollable_content layout sits under slot 8 and fills
            // slot 10, which becomes orDepositEuroHeader.
            sIncludes.setIncludes(8,
                    arrayOf("wallet_dashboard_scrollable_content"),
                    intArrayOf(10),
                    intArrayOf(R.layout.wallet_dashboard_scrollable_content))
            // Views found by these ids land in slots 11–14, the ones init only casts and never
            // binds.
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.vHeaderBackground, 11)
            sViewsWithIds.put(R.id.ivLogo, 12)
            sViewsWithIds.put(R.id.barrier, 13)
            sViewsWithIds.put(R.id.barrierHeader, 14)
        }
    }

    /**
     * mapBindings() walks the view tree once and fills a 15-entry array by slot. The private
     * constructor then casts those entries into the superclass fields.
     */
    constructor(bindingComponent: e_2?, view: View) : this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 15,
            sIncludes, sViewsWithIds))

    /**
     * Every variableId is reported as not handled, and nothing is stored by id here.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false
}
