/*
 * Binds a credit calculator's two sliders and their text views to a CreditCalculatorViewModel, and
 * carries slider moves back into the view model. Each of fifteen LiveData fields has a local id n
 * that sets bit 1 shl n in mDirtyFlags. Bit 0x8000 marks a new view model and 0x10000 a full
 * invalidate. executeBindings snapshots and clears the flags, re-registers and reads only the
 * groups whose masks match, then writes only the matching views. Two InverseBindingListener
 * objects store user slider values into two MutableLiveData fields, whose change callbacks feed
 * those values back into the next bind pass.
 */
package app.databinding

import androidx.databinding.adapters.TextViewBindingAdapter as BindingAdapters
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.credit.injection.CreditCalculatorViewModel
import app.money.Currency2
import app.support2.LottieAndCacheHelper
import app.text.spans.setAmount
import com.google.android.material.slider.Slider
import com.galnobex.R
import java.math.BigDecimal

class SliderBinding : RangeSliderBinding {
    /**
     * Starts with all bits set, so hasPendingBindings reports true before the first pass. The
     * constructor then replaces it with 0x10000.
     */
    var mDirtyFlags: Long = -1
    /**
     * Two-way path for minSlider: the user's value is written into creditAmountFloatMutable.
     * viewModel is read when the change fires, so the listener follows a swapped view model
     * without being reattached.
     */
    val sliderListener: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val value = minSlider.getValue()
            // read viewModel.creditAmountFloatMutable
            viewModel?.let { it ->

                val floatMutable = it.creditAmountFloatMutable
                // When the view model has no creditAmountFloatMutable, the slider value is
                // dropped.
                if (floatMutable != null) {
                    // read viewModel.creditAmountFloatMutable.setValue
                    floatMutable.setValue(value)
                }
            }
        }
    }
    /**
     * Two-way path for maxSlider: the user's value goes into minInstallmentFloatMutable, whose
     * change sets bit 0x800 and so refreshes the maxSlider setup call in executeBindings. Like
     * sliderListener, it reads viewModel on each change and does nothing when viewModel or the
     * field is null.
     */
    val bounceSliderListener: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val value = maxSlider.getValue()
            viewModel?.let { it ->

                val floatMutable = it.minInstallmentFloatMutable
                if (floatMutable != null) {
                    // read viewModel.minInstallmentFloatMutable.setValue
                    floatMutable.setValue(value)
                }
            }
        }
    }


    /**
     * Fourteen views are mapped. Indexes 10 to 13 are found by id through sViewsWithIds and are
     * not kept by this class.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(
            bindingComponent,
            view,
            14,
            null,
            sViewsWithIds
        )
    )

    /**
     * The superclass receives the two sliders and seven TextViews in its parameter order. Index 0,
     * the root layout, is used only locally.
     */
    private constructor(bindingComponent: DataBindingComponent?, view: View, bindings: Array<Any>?) : super(
        bindingComponent,
        view,
        bindings!![3] as Slider,
        bindings!![7] as Slider,
        bindings!![9] as TextView,
        bindings!![8] as TextView,
        bindings!![5] as TextView,
        bindings!![4] as TextView,
        bindings!![6] as TextView,
        bindings!![1] as TextView,
        bindings!![2] as TextView
    ) {

        // Clears the tags the layout used to locate these views. The root is then tagged with this
        // binding so the binding can be looked up from the view.
        val rootLayout: ConstraintLayout = bindings[0] as ConstraintLayout
        rootLayout.setTag(null)
        minSlider.setTag(null)
        maxSlider.setTag( null)
        startLabel.setTag( null)
        endLabel.setTag( null)
        minValue.setTag( null)
        maxValue.setTag( null)
        rangeText.setTag( null)
        unitText.setTag( null)
        hintText.setTag( null)
        view.setTag(androidx.databinding.library.R.id.dataBinding, this)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Only the full-invalidate bit is set. Every group mask in executeBindings includes
            // 0x10000, so the next pass rereads and rewrites everything and attaches both
            // listeners.
            mDirtyFlags = 0x10000
        }
        requestRebind()
    }

    /**
     * Routes each registered LiveData by its local id. The handlers below differ only in the bit
     * they set, and field id 0 is the only id they accept.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelMaxCreditAmountText(`object` as LiveData<String?>?, fieldId)
            1 -> return onChangeViewModelCurrency(`object` as LiveData<Currency2?>?, fieldId)
            2 -> return onChangeViewModelSliderEnabled(`object` as LiveData<Boolean?>?, fieldId)
            3 -> return onChangeViewModelPaymentLabel(`object` as LiveData<String?>?, fieldId)
            4 -> return onChangeViewModelCreditLabel(`object` as LiveData<String?>?, fieldId)
            5 -> return onChangeViewModelInstallmentStep(`object` as LiveData<BigDecimal?>?, fieldId)
            6 -> return onChangeViewModelMaxCreditAmount(`object` as LiveData<BigDecimal?>?, fieldId)
            7 -> return onChangeViewModelCreditAmountFloatMutable(`object` as MutableLiveData<Float?>?, fieldId)
            8 -> return onChangeViewModelRangeMinAmount(`object` as LiveData<BigDecimal?>?, fieldId)
            9 -> return onChangeViewModelRangeMaxAmount(`object` as LiveData<BigDecimal?>?, fieldId)
            10 -> return onChangeViewModelMinAllowedCreditText(`object` as LiveData<String?>?, fieldId)
            11 -> return onChangeViewModelMinInstallmentFloatMutable(`object` as MutableLiveData<Float?>?, fieldId)
            12 -> return onChangeViewModelMinCreditAmount(`object` as LiveData<BigDecimal?>?, fieldId)
            13 -> return onChangeViewModelMinAllowedVisible(`object` as LiveData<Boolean?>?, fieldId)
            14 -> return onChangeViewModelMinCreditAmountText(`object` as LiveData<String?>?, fieldId)
        }
        return false
    }

    private fun onChangeViewModelMaxCreditAmountText(viewModelMaxCreditAmountText: LiveData<String?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelCurrency(viewModelCurrency: LiveData<Currency2?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelSliderEnabled(viewModelSliderEnabled: LiveData<Boolean?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelPaymentLabel(viewModelPaymentLabel: LiveData<String?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelCreditLabel(viewModelCreditLabel: LiveData<String?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelInstallmentStep(viewModelInstallmentStep: LiveData<BigDecimal?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelMaxCreditAmount(viewModelMaxCreditAmount: LiveData<BigDecimal?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40L
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x80 is also how a minSlider drag comes back: sliderListener writes
     * creditAmountFloatMutable, and the next pass writes that value into minSlider.value.
     */
    private fun onChangeViewModelCreditAmountFloatMutable(viewModelCreditAmountFloatMutable: MutableLiveData<Float?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x80L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelRangeMinAmount(viewModelRangeMinAmount: LiveData<BigDecimal?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x100L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelRangeMaxAmount(viewModelRangeMaxAmount: LiveData<BigDecimal?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x200L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelMinAllowedCreditText(viewModelMinAllowedCreditText: LiveData<String?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x400L
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x800 triggers the maxSlider setup in executeBindings and rereads the range, because
     * 0x800 is in both 0x18b20 and 0x18b22. It does not redraw the range labels, whose masks lack
     * it.
     */
    private fun onChangeViewModelMinInstallmentFloatMutable(viewModelMinInstallmentFloatMutable: MutableLiveData<Float?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x800L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelMinCreditAmount(viewModelMinCreditAmount: LiveData<BigDecimal?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1000L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelMinAllowedVisible(viewModelMinAllowedVisible: LiveData<Boolean?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2000L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelMinCreditAmountText(viewModelMinCreditAmountText: LiveData<String?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4000L
            }
            return true
        }
        return false
    }

    /**
     * These defaults cover a null view model or LiveData: texts and amounts stay null, the two
     * slider floats stay 0f and the booleans stay false.
     */
    override fun executeBindings() {
        var maxValueText: String? = null
        var minInstallmentInternalFloat = 0f
        var maxCreditAmountGetValue: BigDecimal? = null
        var rangeMinAmountGetValue: BigDecimal? = null
        var installmentStepGetValue: BigDecimal? = null
        var minAllowedCreditTextGetValue: String? = null
        var paymentLabelGetValue: String? = null
        var sliderEnabled = false
        var currency: Currency2? = null
        var minCreditAmountGetValue: BigDecimal? = null
        var unitTextVisible = false
        var dirtyFlags: Long
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets new bits and is handled in a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var sliderValue = 0f
        var creditLabelGetValue: String? = null
        var rangeMaxAmountGetValue: BigDecimal? = null
        var minCreditAmountTextGetValue: String? = null
        val viewModel: CreditCalculatorViewModel? = viewModel
        // 0x1ffff covers all seventeen bits. Every inner mask contains 0x18000, so a new view
        // model or a full invalidate rereads every group. The other bits in a mask name the fields
        // whose change requires that read.
        if ((dirtyFlags and 0x1ffff) != 0L) {
            if ((dirtyFlags and 0x18001) != 0L) {
                val floatMutable = if (viewModel != null) viewModel.maxCreditAmountText else null
                // Each updateLiveDataRegistration call ties a field to the local id that
                // onFieldChange routes on. When viewModel is null, null is registered under that
                // id.
                updateLiveDataRegistration(0, floatMutable)
                if (floatMutable != null) {
                    // read viewModel.maxCreditAmountText.value
                    maxValueText = floatMutable.value
                }
            }
            // Currency is read for the two range labels. Its mask also holds 0x100 and 0x200, so a
            // change to either range end rereads currency as well.
            if ((dirtyFlags and 0x18302) != 0L) {
                val floatMutable = if (viewModel != null) viewModel.currency else null
                updateLiveDataRegistration(1, floatMutable)
                if (floatMutable != null) {
                    // read viewModel.currency.value
                    currency = floatMutable.value
                }
            }
            // safeUnbox turns a missing value into false, so minSlider stays disabled until
            // sliderEnabled holds true.
            if ((dirtyFlags and 0x18004) != 0L) {
                val floatMutable = if (viewModel != null) viewModel.sliderEnabled else null
                updateLiveDataRegistration(2, floatMutable)
                // read viewModel.sliderEnabled.value
                sliderEnabled = ViewDataBinding.safeUnbox(floatMutable?.value)
            }
            if ((dirtyFlags and 0x18008) != 0L) {
                val floatMutable = if (viewModel != null) viewModel.paymentLabel else null
                updateLiveDataRegistration(3, floatMutable)
                if (floatMutable != null) {
                    // read viewModel.paymentLabel.value
                    paymentLabelGetValue = floatMutable.value
                }
            }
            if ((dirtyFlags and 0x18010) != 0L) {
                val floatMutable = if (viewModel != null) viewModel.creditLabel else null
                updateLiveDataRegistration(4, floatMutable)
                if (floatMutable != null) {
                    // read viewModel.creditLabel.value
                    creditLabelGetValue = floatMutable.value
                }
            }
            // installmentStep and minInstallmentFloatMutable are read together because both feed
            // the single maxSlider call further down. A null float value becomes 0f.
            if ((dirtyFlags and 0x18b20) != 0L) {
                val data = if (viewModel != null) viewModel.installmentStep else null
                val data1 = if (viewModel != null) viewModel.minInstallmentFloatMutable else null
                updateLiveDataRegistration(5, data)
                updateLiveDataRegistration(11, data1)
                if (data != null) {
                    // read viewModel.installmentStep.value
                    installmentStepGetValue = data.value
                }
                if (data1 != null) {
                    // read viewModel.minInstallmentFloatMutable.value
                    minInstallmentInternalFloat = data1.value ?: 0f
                }
            }
            // minCreditAmount and maxCreditAmount set minSlider's bounds. They are separate from
            // rangeMinAmount and rangeMaxAmount, which feed maxSlider and the labels.
            if ((dirtyFlags and 0x18040) != 0L) {
                val data = if (viewModel != null) viewModel.maxCreditAmount else null
                updateLiveDataRegistration(6, data)
                if (data != null) {
                    // read viewModel.maxCreditAmount.value
                    maxCreditAmountGetValue = data.value
                }
            }
            if ((dirtyFlags and 0x18080) != 0L) {
                val data = if (viewModel != null) viewModel.creditAmountFloatMutable else null
                updateLiveDataRegistration(7, data)
                if (data != null) {
                    // read viewModel.creditAmountFloatMutable.value
                    sliderValue = data.value ?: 0f
                }
            }
            // Both range ends are read under a mask that covers the maxSlider group 0x18b20 plus
            // the currency bit, so every consumer finds them fresh. Example: a currency change
            // (0x2) matches here and in 0x18302, misses 0x18b20, and matches 0x18202 and 0x18102,
            // so only the two labels are redrawn.
            if ((dirtyFlags and 0x18b22) != 0L) {
                var data = if (viewModel != null) viewModel.rangeMinAmount else null
                updateLiveDataRegistration(8, data)
                if (data != null) {
                    // read viewModel.rangeMinAmount.value
                    rangeMinAmountGetValue = data.value
                }
                data = if (viewModel != null) viewModel.rangeMaxAmount else null
                updateLiveDataRegistration(9, data)
                if (data != null) {
                    // read viewModel.rangeMaxAmount.value
                    rangeMaxAmountGetValue = data.value
                }
            }
            if ((dirtyFlags and 0x18400) != 0L) {
                val data = if (viewModel != null) viewModel.minAllowedCreditText else null
                updateLiveDataRegistration(10, data)
                if (data != null) {
                    // read viewModel.minAllowedCreditText.value
                    minAllowedCreditTextGetValue = data.value
                }
            }
            if ((dirtyFlags and 0x19000) != 0L) {
                val data = if (viewModel != null) viewModel.minCreditAmount else null
                updateLiveDataRegistration(12, data)
                if (data != null) {
                    // read viewModel.minCreditAmount.value
                    minCreditAmountGetValue = data.value
                }
            }
            if ((dirtyFlags and 0x1a000) != 0L) {
                val data = if (viewModel != null) viewModel.minAllowedVisible else null
                updateLiveDataRegistration(13, data)
                // read viewModel.minAllowedVisible.value
                unitTextVisible = ViewDataBinding.safeUnbox(data?.value)
            }
            if ((dirtyFlags and 0x1c000) != 0L) {
                val data = if (viewModel != null) viewModel.minCreditAmountText else null
                updateLiveDataRegistration(14, data)
                if (data != null) {
                    // read viewModel.minCreditAmountText.value
                    minCreditAmountTextGetValue = data.value
                }
            }
        }
        // Example: a sliderEnabled change sets 0x4. Of all the masks, only 0x18004 contains 0x4,
        // so minSlider.isEnabled is the only view property rewritten.
        if ((dirtyFlags and 0x18004) != 0L) {
            minSlider.isEnabled = sliderEnabled
        }

        // valueFrom and valueTo are written before value, so when several bits arrive in one pass
        // the slider gets its new bounds first.
        if ((dirtyFlags and 0x19000) != 0L) {
            this.minSlider.valueFrom = LottieAndCacheHelper.toFloatOrZero(minCreditAmountGetValue)
        }

        if ((dirtyFlags and 0x18040) != 0L) {
            this.minSlider.valueTo = LottieAndCacheHelper.toFloatOrZero(maxCreditAmountGetValue)
        }

        if ((dirtyFlags and 0x18080) != 0L) {
            minSlider.value = sliderValue
        }

        // Listeners are attached only on a full rebind. Because they read viewModel lazily, a
        // view-model swap (0x8000) needs no reattach.
        if ((dirtyFlags and 0x10000) != 0L) {
            androidx.lifecycle.k_2.F(this.minSlider, sliderListener)
            androidx.lifecycle.k_2.F(this.maxSlider, bounceSliderListener)
        }

        // Runs when the installment step, the installment value, either range end, the view model
        // or everything is invalidated. All four arguments were read in this pass, because 0x18b22
        // covers every bit of 0x18b20.
        if ((dirtyFlags and 0x18b20) != 0L) {
            androidx.lifecycle.k_2.G(
                maxSlider,
                LottieAndCacheHelper.toFloatOrZero(rangeMinAmountGetValue),
                LottieAndCacheHelper.toFloatOrZero(rangeMaxAmountGetValue),
                minInstallmentInternalFloat,
                LottieAndCacheHelper.toFloatOrZero(installmentStepGetValue)
            )
        }

        // startLabel shows rangeMaxAmount and endLabel shows rangeMinAmount, each with the
        // currency. Each label's mask adds the currency bit to its own range bit.
        if ((dirtyFlags and 0x18202) != 0L) {

            startLabel.setAmount(rangeMaxAmountGetValue, currency)

        }
        if ((dirtyFlags and 0x18102) != 0L) {

            endLabel.setAmount(rangeMinAmountGetValue, currency)

        }
        // minValue and maxValue take ready-made strings from minCreditAmountText and
        // maxCreditAmountText. The range labels instead get a BigDecimal plus a currency through
        // setAmount.
        if ((dirtyFlags and 0x1c000) != 0L) {

            BindingAdapters.setText(minValue, minCreditAmountTextGetValue)

        }
        if ((dirtyFlags and 0x18001) != 0L) {
            BindingAdapters.setText(maxValue, maxValueText)
        }
        if ((dirtyFlags and 0x18008) != 0L) {
            BindingAdapters.setText(rangeText, paymentLabelGetValue)
        }
        if ((dirtyFlags and 0x18400) != 0L) {

            BindingAdapters.setText(unitText, minAllowedCreditTextGetValue)

        }
        // unitText's visibility follows minAllowedVisible while its text follows
        // minAllowedCreditText, under the separate bits 0x2000 and 0x400.
        if ((dirtyFlags and 0x1a000) != 0L) {
            unitText.visibility = LottieAndCacheHelper.toVisibility(unitTextVisible)
        }
        if ((dirtyFlags and 0x18010) != 0L) {


            BindingAdapters.setText(hintText, creditLabelGetValue)

        }
    }

    /**
     * Unlike its fields, the view model itself is not registered: it is stored and 0x8000 is set.
     * Every group mask contains 0x8000, so the next pass moves all fifteen LiveData registrations
     * to the new model.
     */
    override fun setViewModel(viewModel: CreditCalculatorViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8000
        }
        notifyPropertyChanged(55)
        requestRebind()
    }

    companion object {
        /**
         * Ids of the four views located only by id, placed at indexes 10 to 13 of the mapBindings
         * result.
         */
        val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.tvRequest, 10)
            sViewsWithIds.put(R.id.barrierAmount, 11)
            sViewsWithIds.put(R.id.tvInstallment, 12)
            sViewsWithIds.put(R.id.barrierInstallment, 13)
        }
    }

    /**
     * Always false: no variable can be set by id, so the view model must come in through
     * setViewModel.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false
}
