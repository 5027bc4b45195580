/*
 * Binds a TopUpPresenter to a screen with an amount field, a next button, a title and a fee
 * footer, and forwards next-button clicks to topUp(false). Five LiveData values are observed, and
 * amountInput is two-way: amountWatcher copies typed text back into it. Each change ORs a bit into
 * dirtyFlags, and executeBindings re-reads only the affected values before updating enabled state,
 * text, visibility and the fee line built from cardSelection. The click listener and text watcher
 * are attached only on the full rebind that invalidateAll requests.
 */
package app.databinding

import androidx.databinding.adapters.TextViewBindingAdapter
import android.util.SparseIntArray
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.support2.LottieAndCacheHelper
import callback.ClickHandler
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.galnobex.R
import com.galnobex.core.view.HorizontalItemsRecyclerView
import com.pageindicator.PageIndicatorView
import currency.MoneyFormatter
import money.MoneyAmount
import app.creditcard.TopUpPresenter

/**
 * Slot 6 holds an included layout's root, which is bound through SecureCardBinding.bind, or null
 * when it is absent. The other slots are cast to the types the base class expects; slots 0 and 1
 * only have their tags cleared in init, and slots 9, 11 and 12 are not passed on.
 */
class SendFundsBinding private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : OnboardingBinding(bindingComponent, root, bindings[5] as Button, bindings[2] as EditText, bindings[15] as CircularProgressIndicator, if (bindings[6] != null) SecureCardBinding.bind(bindings[6] as View) else null, bindings[13] as HorizontalItemsRecyclerView, bindings[8] as Spinner, bindings[3] as TextView, bindings[10] as TextView, bindings[7] as TextView, bindings[4] as TextView, bindings[14] as PageIndicatorView, bindings[16] as WebView), ClickHandler.Listener {

    // Two-way binding: writes the entered amount back into the view model.
    val amountWatcher: InverseBindingListener = object : InverseBindingListener {
        // getTextString reads the field as a String, and with a null model or a null amountInput
        // the text is dropped. The write comes back as bit 0x4. The following setText finds the
        // same content and does nothing, so typing does not loop.
        override fun onChange() {
            val amountInput = TextViewBindingAdapter.getTextString(inputText)
            val viewModel = viewModel
            if (viewModel != null) {
                val viewModelAmountInput = viewModel.amountInput
                if (viewModelAmountInput != null) {
                    viewModelAmountInput.value = amountInput
                }
            }
        }
    }

    // Bits 0x1 to 0x10 track the observed fields, 0x20 the view model and 0x40 a full rebind.
    var dirtyFlags: Long = -1

    /**
     * Holds source id 1 with this binding as its listener, so clicks on nextButton reach onClick.
     */
    val clickListener: ClickHandler

    /**
     * mapBindings fills 17 slots and finds the views without bindings through sViewsWithIds.
     */
    constructor(component: DataBindingComponent?, view: View) : this(component, view, ViewDataBinding.mapBindings(component, view, 17, null, SendFundsBinding.sViewsWithIds))

    init {
        nextButton.tag = null
        inputText.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        (bindings[1] as ConstraintLayout).tag = null
        titleText.tag = null
        footerText.tag = null
        root.setTag(androidx.databinding.library.R.id.dataBinding, this)
        clickListener = ClickHandler(this, 1)
        invalidateAll()
    }

    /**
     * Only a whole-value change (fieldId 0) marks bit 0x4, which reruns setText on the amount
     * field.
     */
    private fun onChangeViewModelAmountInput(viewModelAmountInput: MutableLiveData<String>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 4L
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x2 reruns only the title's visibility.
     */
    private fun onChangeViewModelAmountInvalid(viewModelAmountInvalid: LiveData<Boolean>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 2L
            }
            return true
        }
        return false
    }

    /**
     * Slot 3 and bit 0x8 follow the view model's amountValid, which decides footerText's
     * visibility.
     */
    private fun onChangeViewModelFeeVisible(viewModelFeeVisible: LiveData<Boolean>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 8L
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x1 rebuilds the fee text from the selected MoneyAmount.
     */
    private fun onChangeViewModelCardSelection(viewModelCardSelection: LiveData<MoneyAmount>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1L
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x10 updates only nextButton's enabled state.
     */
    private fun onChangeViewModelCanTopUp(viewModelCanTopUp: LiveData<Boolean>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    /**
     * An unknown slot returns false, and then no rebind is requested.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            FIELD_VIEW_MODEL_CAN_TOP_UP -> {
                return this.onChangeViewModelCanTopUp(`object` as LiveData<Boolean>?, fieldId)
            }
            FIELD_VIEW_MODEL_CARD_SELECTION -> {
                return onChangeViewModelCardSelection(`object` as LiveData<MoneyAmount>?, fieldId)
            }
            FIELD_VIEW_MODEL_AMOUNT_INVALID -> {
                return onChangeViewModelAmountInvalid(`object` as LiveData<Boolean>?, fieldId)
            }
            FIELD_VIEW_MODEL_AMOUNT_INPUT -> {
                return onChangeViewModelAmountInput(`object` as MutableLiveData<String>?, fieldId)
            }
            FIELD_VIEW_MODEL_FEE_VISIBLE -> {
                return onChangeViewModelFeeVisible(`object` as LiveData<Boolean>?, fieldId)
            }
        }
        return false
    }

    /**
     * Bit 0x20 is in all five field masks but not in the 0x40 block. A new presenter therefore
     * re-registers every LiveData while the listener and watcher stay attached.
     */
    override fun setViewModel(viewModel: TopUpPresenter?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 32
        }
        notifyPropertyChanged(40)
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
     * Sets only 0x40, which every mask below includes.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 64
        }
        requestRebind()
    }

    /**
     * For example, typing sets bit 0x4, and only the 0x64 mask matches. amountInput is re-read and
     * setText runs, while card selection, visibility and enabled state are left as they are.
     */
    public override fun executeBindings() {
        var viewModelCardSelection: MoneyAmount? = null
        var viewModelCanTopUp: Boolean=false
        var viewModelAmountInvalid: Boolean=false
        var viewModelAmountInput: String? = null
        var viewModelFeeVisible: Boolean=false
        val dirtyFlags: Long
        // Snapshotting and clearing under the lock keeps a change made during the bind for its own
        // pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val viewModel = this.viewModel
        if (dirtyFlags and 0x7fL != 0L) {
            if (dirtyFlags and 0x61L != 0L) {
                val viewModelCardSelectionData = viewModel?.cardSelection
                updateLiveDataRegistration(FIELD_VIEW_MODEL_CARD_SELECTION, viewModelCardSelectionData)
                viewModelCardSelection = viewModelCardSelectionData?.value
            }
            if (dirtyFlags and 0x62L != 0L) {
                val viewModelAmountInvalidData = viewModel?.amountInvalid
                updateLiveDataRegistration(FIELD_VIEW_MODEL_AMOUNT_INVALID, viewModelAmountInvalidData)
                viewModelAmountInvalid = ViewDataBinding.safeUnbox(viewModelAmountInvalidData?.value)
            }
            if (dirtyFlags and 0x64L != 0L) {
                val viewModelAmountInputData = viewModel?.amountInput
                updateLiveDataRegistration(FIELD_VIEW_MODEL_AMOUNT_INPUT, viewModelAmountInputData)
                viewModelAmountInput = viewModelAmountInputData?.value
            }
            if (dirtyFlags and 0x68L != 0L) {
                // The value comes from amountValid, and a missing value becomes false.
                val viewModelFeeVisibleData = viewModel?.amountValid
                updateLiveDataRegistration(FIELD_VIEW_MODEL_FEE_VISIBLE, viewModelFeeVisibleData)
                viewModelFeeVisible = ViewDataBinding.safeUnbox(viewModelFeeVisibleData?.value)
            }
            if (dirtyFlags and 0x70L != 0L) {
                val viewModelCanTopUpData = viewModel?.canTopUp
                updateLiveDataRegistration(FIELD_VIEW_MODEL_CAN_TOP_UP, viewModelCanTopUpData)
                viewModelCanTopUp = ViewDataBinding.safeUnbox(viewModelCanTopUpData?.value)
            }
        }
        if (dirtyFlags and 0x70L != 0L) {
            // A null model or value leaves the button disabled.
            nextButton.isEnabled = viewModelCanTopUp
        }
        if (dirtyFlags and 0x40L != 0L) {
            nextButton.setOnClickListener(clickListener)
            // Only the after-change hook is set, so amountWatcher runs after each edit.
            TextViewBindingAdapter.setTextWatcher(inputText, null, null, null, amountWatcher)
        }
        if (dirtyFlags and 0x64L != 0L) {
            // TextViewBindingAdapter.setText skips the update when the content is unchanged, which
            // ends the two-way round trip.
            TextViewBindingAdapter.setText(inputText, viewModelAmountInput)
        }
        if (dirtyFlags and 0x62L != 0L) {
            titleText.visibility = LottieAndCacheHelper.toVisibility(viewModelAmountInvalid)
        }
        if (dirtyFlags and 0x68L != 0L) {
            footerText.visibility = LottieAndCacheHelper.toVisibility(viewModelFeeVisible)
        }
        // Builds the fee label, then ": ", then the signed formatted amount. If the amount or the
        // currency code is null, the whole text becomes empty, label included. A null selection is
        // replaced by MoneyAmount(null, null), so it also ends up empty.
        if (dirtyFlags and 0x61L != 0L) {
            val footerText = footerText
            var fee = footerText.getResources().getString(R.string.transaction_details_transaction_fee) + ": "
            if (viewModelCardSelection == null) {
                viewModelCardSelection = MoneyAmount(null, null)
            }
            val amount = viewModelCardSelection.value
            val currencyCode = viewModelCardSelection.currencyCode
            if (amount != null && currencyCode != null) {
                fee += MoneyFormatter.formatWithSign(amount, currencyCode)
            } else {
                fee = ""
            }
            footerText.text = fee
        }
    }

    /**
     * sourceId is ignored, and with a null presenter a click does nothing.
     */
    override fun onClick(sourceId: Int) {
        val viewModel = viewModel
        viewModel?.topUp(false)
    }

    companion object {

        private val FIELD_VIEW_MODEL_AMOUNT_INPUT = 2

        private val FIELD_VIEW_MODEL_AMOUNT_INVALID = 1

        private val FIELD_VIEW_MODEL_CAN_TOP_UP = 4

        private val FIELD_VIEW_MODEL_CARD_SELECTION = 0

        private val FIELD_VIEW_MODEL_FEE_VISIBLE = 3

        /**
         * Maps layout ids to slots 6 to 16 for views found by id. Slot 6 is the included layout,
         * and slots 9, 11 and 12 are mapped but not handed to the base class.
         */
        val sViewsWithIds: SparseIntArray?

        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds!!.put(R.id.rvEmptyState, 6)
            sViewsWithIds!!.put(R.id.tvCurrency, 7)
            sViewsWithIds!!.put(R.id.spCurrencies, 8)
            sViewsWithIds!!.put(R.id.tvBalanceTitle, 9)
            sViewsWithIds!!.put(R.id.tvBalance, 10)
            sViewsWithIds!!.put(R.id.barrier, 11)
            sViewsWithIds!!.put(R.id.tvSendFundsTo, 12)
            sViewsWithIds!!.put(R.id.rvPaymentCards, 13)
            sViewsWithIds!!.put(R.id.viewPageIndicator, 14)
            sViewsWithIds!!.put(R.id.pbCardsLoading, 15)
            sViewsWithIds!!.put(R.id.wv3DSecure, 16)
        }
    }

    /**
     * No variable can be set through this generic path, so the presenter arrives only through
     * setViewModel.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false
}
