/*
 * Keeps the dashboard screen's views in step with a PelleLioViewModel and sends taps on five
 * controls back to it. Each LiveData the screen reads, the included scrollable-content binding, a
 * new view model and a full invalidate each own one bit of dirtyFlags. onFieldChange, setViewModel
 * and invalidateAll set these bits under the object lock. executeBindings later takes and clears
 * them in one step and refreshes only the views whose mask overlaps the bits it took. The view
 * model is also handed down to the included binding, which is bound at the end of every pass.
 */
package app.databinding

import androidx.databinding.adapters.TextViewBindingAdapter
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.pellelio.observers.ActionRunner
import app.pellelio.observers.NavigateAction
import app.pellelio.observers.OpenTopUpAction
import app.pellelio.observers.P2pLimitsTapHandler
import callback.ClickHandler
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.galnobex.R
import com.galnobex.domain.money.Money
import com.galnobex.phyre_design.view.money.MoneyView
import com.galnobex.wallet_dashboard.ui.PelleLioViewModel
import app.support2.LottieAndCacheHelper

/**
 * Binds PelleLioViewModel to the dashboard views and to the included scrollable content. A
 * click on any of the five buttons reaches onClick through a ClickHandler.
 */
class PelleLioBinding7 private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : PelleLioBinding5(bindingComponent, view, bindings[6] as ImageButton?, bindings[5] as Button?, bindings[4] as Button?, bindings[3] as Button?, bindings[9] as FloatingActionButton?, bindings[10] as PelleLioBinding3?, bindings[0] as ConstraintLayout?, bindings[2] as MoneyView?, bindings[7] as SwipeRefreshLayout?, bindings[8] as NestedScrollView?, bindings[1] as TextView?), ClickHandler.ClickCallback {
    /**
     * Set as openDrawerButton's click listener in executeBindings, and reports id 4 to onClick.
     */
    @JvmField
    val sendCallback: ClickHandler
    /**
     * Set on sendButton and reports id 3.
     */
    @JvmField
    val cardsCallback: ClickHandler
    /**
     * Set on receiveButton and reports id 2.
     */
    @JvmField
    val historyCallback: ClickHandler
    /**
     * Set on buyButton and reports id 1.
     */
    @JvmField
    val topUpCallback: ClickHandler
    /**
     * Set on fabAddLine and reports id 5.
     */
    @JvmField
    val requestCallback: ClickHandler
    /**
     * Bit map of pending work: 0x1 is the included binding, 0x2 through 0x400 are LiveData slots 1
     * to 10 in onFieldChange order, 0x800 is a new view model and 0x1000 is a full rebind. Every
     * read and write happens inside synchronized(this).
     */
    @JvmField
    var dirtyFlags: Long

    /**
     * mapBindings fills 15 slots. Slots 0 to 10 go to the superclass, with slot 10 holding the
     * included binding. Slots 11 to 14 come from viewsWithIds, and no field here keeps them.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View) : this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 15, includes,
            viewsWithIds))

    init {
        // This all-ones value is temporary: invalidateAll at the end of init replaces it with only
        // the full-rebind bit.
        dirtyFlags = -1L
        this.openDrawerButton.setTag(null)
        this.sendButton.setTag(null)
        this.receiveButton.setTag(null)
        this.buyButton.setTag(null)
        this.fabAddLine.setTag(null)
        val orDepositEuroHeader = this.orDepositEuroHeader
        // Registers the include as a child, so its rebinds are driven from this binding.
        if (orDepositEuroHeader != null) {
            setContainedBinding(orDepositEuroHeader)
        }
        this.fullLayout.setTag(null)
        this.total.setTag(null)
        this.pullToRefresh.setTag(null)
        this.scrollView.setTag(null)
        this.txtHistoryEmpty.setTag(null)
        // Lets the data binding library find this binding from the root view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this)
        // The ids 1..5 are the sourceId values that onClick switches on.
        this.sendCallback = ClickHandler(this, 4)
        this.cardsCallback = ClickHandler(this, 3)
        this.historyCallback = ClickHandler(this, 2)
        this.topUpCallback = ClickHandler(this, 1)
        this.requestCallback = ClickHandler(this, 5)
        // Schedules the first pass only after every callback field is assigned, so the listeners
        // attached in that pass are already built.
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true
            }
        }
        // Own bits are checked under the lock first, and then the include is asked outside it.
        // Pending work in the header alone therefore still counts as pending.
        if (this.orDepositEuroHeader.hasPendingBindings()) {
            return true
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // The value is assigned rather than ORed. The full-rebind bit is part of every view
            // mask in executeBindings, so keeping the other bits would change nothing.
            this.dirtyFlags = 4096L
        }
        // The include is invalidated too, because its views are bound by its own executeBindings.
        this.orDepositEuroHeader.invalidateAll()
        requestRebind()
    }

    /**
     * Called when a registered observable reports a change. localFieldId is the slot passed to
     * updateLiveDataRegistration, and the matching bit is 1 shifted left by that slot; for
     * example, slot 7 (balance) sets 0x80. Returns true, asking for a rebind, only for fieldId 0;
     * any other fieldId or slot returns false.
     */
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            // Slot 0 is the included binding. Its bit 0x1 matches no view mask in executeBindings,
            // so it only leads to a pass that updates nothing here before running the include.
            0 -> {
                observable as PelleLioBinding3?
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags = this.dirtyFlags or 0x1L
                    }
                    return true
                }
                return false
            }
            1 -> {
                observable as LiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags = this.dirtyFlags or 0x2L
                    }
                    return true
                }
                return false
            }
            2 -> {
                observable as LiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags = this.dirtyFlags or 0x4L
                    }
                    return true
                }
                return false
            }
            3 -> {
                observable as LiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags = this.dirtyFlags or 0x8L
                    }
                    return true
                }
                return false
            }
            4 -> {
                observable as LiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags = this.dirtyFlags or 0x10L
                    }
                    return true
                }
                return false
            }
            5 -> {
                observable as LiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags = this.dirtyFlags or 0x20L
                    }
                    return true
                }
                return false
            }
            6 -> {
                observable as LiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags = this.dirtyFlags or 0x40L
                    }
                    return true
                }
                return false
            }
            7 -> {
                observable as LiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags = this.dirtyFlags or 0x80L
                    }
                    return true
                }
                return false
            }
            8 -> {
                observable as LiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags = this.dirtyFlags or 0x100L
                    }
                    return true
                }
                return false
            }
            9 -> {
                observable as LiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags = this.dirtyFlags or 0x200L
                    }
                    return true
                }
                return false
            }
            10 -> {
                observable as LiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags = this.dirtyFlags or 0x400L
                    }
                    return true
                }
                return false
            }
            else -> {
                return false
            }
        }
    }

    /**
     * Passes the same owner to the include, so its LiveData are observed under the same lifecycle.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        this.orDepositEuroHeader.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Sets only bit 0x800, which every view mask contains except the listener mask 0x1000. The
     * next pass therefore rereads each LiveData of the new model (for example, 0x800 and 0x1880
     * overlap, so balance is reloaded), while the click listeners stay as they are.
     */
    override fun setViewModel(pelleLioViewModel: PelleLioViewModel?) {
        this.viewModel = pelleLioViewModel
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 0x800L
        }
        notifyPropertyChanged(55)
        super.requestRebind()
    }

    override fun executeBindings() {
        // Takes and clears the bits in one locked step. A change that arrives while the views are
        // being updated sets fresh bits and leads to another pass, so it is not lost.
        val dirty: Long = synchronized(this) {
            val flags = this.dirtyFlags
            this.dirtyFlags = 0L
            flags
        }
        // Read once, so every branch in this pass uses the same model.
        val pelleLioViewModel = this.viewModel
        // These are the values used when the model or a LiveData value is null: safeUnbox turns a
        // null Boolean into false. With no model, for example, every setEnabled below receives
        // false.
        var loading = false
        var receiveEnabled = false
        var sendEnabled = false
        var balanceHidden = false
        var historyEnabled = false
        var fabVisible = false
        var money: Money? = null
        var refreshing = false
        var str: String? = null
        var menuEnabled = false
        // 0x1ffe is every bit except 0x1, so the reads run for any cause other than a change in
        // the include alone.
        if ((dirty and 0x1ffeL) != 0L) {
            // Each block tests its own bit plus 0x1800. A field is therefore read when it changed
            // itself, when the model changed, or when a full rebind runs.
            if ((dirty and 0x1802L) != 0L) {
                val visible = pelleLioViewModel?.visible
                // Registering the current LiveData, or null when there is no model, replaces the
                // observer held in slot 1. A replaced model's old LiveData then stops triggering
                // this binding; the same holds for every slot below.
                updateLiveDataRegistration(1, visible)
                loading = ViewDataBinding.safeUnbox(visible?.value)
            }
            if ((dirty and 0x1804L) != 0L) {
                val isLocked = pelleLioViewModel?.isLocked
                updateLiveDataRegistration(2, isLocked)
                receiveEnabled = ViewDataBinding.safeUnbox(isLocked?.value)
            }
            if ((dirty and 0x1808L) != 0L) {
                val isRefreshing = pelleLioViewModel?.isRefreshing
                updateLiveDataRegistration(3, isRefreshing)
                sendEnabled = ViewDataBinding.safeUnbox(isRefreshing?.value)
            }
            if ((dirty and 0x1810L) != 0L) {
                val isSwipe = pelleLioViewModel?.isSwipe
                updateLiveDataRegistration(4, isSwipe)
                balanceHidden = ViewDataBinding.safeUnbox(isSwipe?.value)
            }
            if ((dirty and 0x1820L) != 0L) {
                val hasCards = pelleLioViewModel?.hasCards
                updateLiveDataRegistration(5, hasCards)
                historyEnabled = ViewDataBinding.safeUnbox(hasCards?.value)
            }
            if ((dirty and 0x1840L) != 0L) {
                val showDialog = pelleLioViewModel?.showDialog
                updateLiveDataRegistration(6, showDialog)
                fabVisible = ViewDataBinding.safeUnbox(showDialog?.value)
            }
            if ((dirty and 0x1880L) != 0L) {
                val balance = pelleLioViewModel?.balance
                updateLiveDataRegistration(7, balance)
                // balance is not unboxed, so a missing model or value leaves money null, and
                // setMoney receives that null.
                money = balance?.value
            }
            if ((dirty and 0x1900L) != 0L) {
                val isVerified = pelleLioViewModel?.isVerified
                updateLiveDataRegistration(8, isVerified)
                refreshing = ViewDataBinding.safeUnbox(isVerified?.value)
            }
            if ((dirty and 0x1a00L) != 0L) {
                val errorMessage = pelleLioViewModel?.errorMessage
                updateLiveDataRegistration(9, errorMessage)
                // A null errorMessage, or no model, passes null text to txtHistoryEmpty.
                str = errorMessage?.value
            }
            if ((dirty and 0x1c00L) != 0L) {
                val isKycRequired = pelleLioViewModel?.isKycRequired
                updateLiveDataRegistration(10, isKycRequired)
                menuEnabled = ViewDataBinding.safeUnbox(isKycRequired?.value)
            }
        }
        // Each view is set only for its own mask, so a single LiveData change touches one view.
        // For example, dirty 0x100 (isVerified) matches only 0x1900 and sets only the refresh
        // indicator.
        if ((dirty and 0x1c00L) != 0L) {
            // openDrawerButton's enabled state follows isKycRequired.
            this.openDrawerButton.setEnabled(menuEnabled)
        }
        // Click listeners are attached only on a full rebind. Replacing the view model does not
        // reattach them, because onClick reads this.viewModel at click time.
        if ((dirty and 0x1000L) != 0L) {
            this.openDrawerButton.setOnClickListener(this.sendCallback)
            this.sendButton.setOnClickListener(this.cardsCallback)
            this.receiveButton.setOnClickListener(this.historyCallback)
            this.buyButton.setOnClickListener(this.topUpCallback)
            this.fabAddLine.setOnClickListener(this.requestCallback)
        }
        if ((dirty and 0x1808L) != 0L) {
            // sendButton's enabled state follows isRefreshing, and receiveButton below follows
            // isLocked.
            this.sendButton.setEnabled(sendEnabled)
        }
        if ((dirty and 0x1804L) != 0L) {
            this.receiveButton.setEnabled(receiveEnabled)
        }
        if ((dirty and 0x1820L) != 0L) {
            // buyButton's enabled state follows hasCards.
            this.buyButton.setEnabled(historyEnabled)
        }
        if ((dirty and 0x1840L) != 0L) {
            // fabAddLine's visibility is taken from showDialog through toVisibility.
            this.fabAddLine.setVisibility(LottieAndCacheHelper.toVisibility(fabVisible))
        }
        if ((dirty and 0x1800L) != 0L) {
            // The model is handed to the include only when the model changed or everything is
            // rebound. The include then registers its own fields.
            this.orDepositEuroHeader.setViewModel(pelleLioViewModel)
        }
        if ((dirty and 0x1802L) != 0L) {
            // total takes loading from visible, its money from balance and hidden from isSwipe.
            this.total.loading = loading
        }
        if ((dirty and 0x1880L) != 0L) {
            this.total.setMoney(money)
        }
        if ((dirty and 0x1810L) != 0L) {
            this.total.hidden = balanceHidden
        }
        if ((dirty and 0x1900L) != 0L) {
            // The refresh indicator follows isVerified.
            this.pullToRefresh.setRefreshing(refreshing)
        }
        if ((dirty and 0x1a00L) != 0L) {
            TextViewBindingAdapter.setText(this.txtHistoryEmpty, str)
        }
        // Runs last, so the include binds with the model it was just given. It runs on every pass,
        // including one caused only by bit 0x1.
        executeBindingsOn(this.orDepositEuroHeader)
    }

    /**
     * Routes by the id given to each ClickHandler in init: 1 buyButton, 2 receiveButton, 3
     * sendButton, 4 openDrawerButton, 5 fabAddLine. If no view model is set, a click does nothing.
     */
    override fun onClick(sourceId: Int) {
        // A sourceId outside 1 to 5 matches no branch, so the click does nothing.
        val pelleLioViewModel: PelleLioViewModel?
        when (sourceId) {
            1 -> {
                pelleLioViewModel = this.viewModel
                // Each of the first four cases passes a new action object, built around the same
                // model, to runIfConnected.
                pelleLioViewModel?.runIfConnected(P2pLimitsTapHandler(pelleLioViewModel))
            }
            2 -> {
                pelleLioViewModel = this.viewModel
                pelleLioViewModel?.runIfConnected(OpenTopUpAction(pelleLioViewModel))
            }
            3 -> {
                pelleLioViewModel = this.viewModel
                pelleLioViewModel?.runIfConnected(NavigateAction(pelleLioViewModel))
            }
            4 -> {
                pelleLioViewModel = this.viewModel
                pelleLioViewModel?.runIfConnected(ActionRunner(pelleLioViewModel))
            }
            5 -> {
                pelleLioViewModel = this.viewModel
                // The fab calls onPayFabClicked directly, without going through runIfConnected.
                pelleLioViewModel?.onPayFabClicked()
            }
        }
    }

    companion object {
        /**
         * Sized to the same 15 slots that mapBindings uses in the constructor.
         */
        private val includes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(15)
        @JvmField
        val viewsWithIds: SparseIntArray

        init {
            // Slot 10 holds the included wallet_dashboard_scrollable_content binding, which the
            // constructor casts to PelleLioBinding3.
            val strArr = arrayOf("wallet_dashboard_scrollable_content")
            // The first argument, 8, places the include under slot 8, the scroll view.
            includes.setIncludes(8, strArr, intArrayOf(10), intArrayOf(R.layout.wallet_dashboard_scrollable_content))
            // These four ids are mapped to slots 11 to 14 so that mapBindings finds them, although
            // no field keeps them.
            viewsWithIds = SparseIntArray().apply {
                put(R.id.vHeaderBackground, 11)
                put(R.id.ivLogo, 12)
                put(R.id.barrier, 13)
                put(R.id.barrierHeader, 14)
            }
        }
    }

    /**
     * Rejects every variable id, so the model can only be set through setViewModel.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false
}
