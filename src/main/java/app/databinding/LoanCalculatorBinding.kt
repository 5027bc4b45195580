/*
 * Binds a loan-amount slider, its min and max amount labels and two text labels to a
 * CreditCalculatorViewModel's LiveData. A LiveData change, a model swap or a full invalidation
 * sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes a snapshot of the
 * flags and clears them, re-reads only the LiveData that the set bits cover, re-registers their
 * observers and pushes the values into the views. The slider also feeds back: sliderListener
 * writes the slider's value into minInstallmentFloatMutable, which is itself observed, so a slider
 * move returns through the same dirty-flag path.
 */
package app.databinding

import androidx.databinding.adapters.TextViewBindingAdapter
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import app.credit.injection.CreditCalculatorViewModel
import app.text.spans.setAmount
import com.google.android.material.slider.Slider
import com.galnobex.R.id as ViewIds
import money.Currency2
import app.support2.LottieAndCacheHelper
import java.math.BigDecimal

public class LoanCalculatorBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : SliderBinding2(bindingComponent, view, os[3] as Slider, os[5] as TextView, os[4] as TextView,
        os[2] as TextView, os[1] as TextView) {
    public companion object {
        /**
         * Views that have ids but no binding expression are found by id and placed in slots 6 to 8
         * of the nine-slot array that mapBindings builds. Slots 0 to 5 hold the root and the five
         * bound views passed to the superclass.
         */
        @JvmField
        public val sViewsWithIds: SparseIntArray =
            run {
                val sparseIntArray = SparseIntArray()
                sparseIntArray.put(ViewIds.tvRequest, 6)
                sparseIntArray.put(ViewIds.tvInstallment, 7)
                sparseIntArray.put(ViewIds.barrierInstallment, 8)
                sparseIntArray
            }
    }

    /**
     * mapBindings walks the view tree into a nine-element array, which the private constructor
     * casts by index, so the slot numbers here and in sViewsWithIds must match the layout.
     */
    public constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 9, null, sViewsWithIds)
    )

    // Writes the slider value back into the view model
    @JvmField
    public val sliderListener: InverseBindingListener = object : InverseBindingListener {
        // Runs when the slider reports a change; with no model set, the value is dropped rather
        // than stored.
        override fun onChange() {
            val value: Float = amountSlider.value
            val viewModel: CreditCalculatorViewModel? = model
            if (viewModel != null) {
                val minInstallmentFloatMutable: androidx.lifecycle.MutableLiveData<Float>? =
                        viewModel.minInstallmentFloatMutable
                minInstallmentFloatMutable?.setValue(value)
            }
        }
    }

    /**
     * Bit layout: 0x1 currency, 0x2 maxAmount, 0x4 minAmount, 0x8 minInstallmentFloatMutable, 0x10
     * valueLabel, 0x20 hintLabel, 0x40 stepAmount, 0x80 model, 0x100 full invalidation. Starting
     * at -1 keeps every bit dirty until init calls invalidateAll.
     */
    @JvmField
    public var mDirtyFlags: Long = -1L

    /**
     * Clearing the tags removes the markers that mapBindings used, and tagging the root with this
     * binding lets it be looked up from the view; invalidateAll then schedules the first full
     * bind.
     */
    init {
        (os[0] as ConstraintLayout).setTag(null)
        amountSlider.setTag(null)
        minText.setTag(null)
        maxText.setTag(null)
        valueText.setTag(null)
        hintText.setTag(null)
        view.setTag(androidx.databinding.library.R.id.dataBinding, this)
        invalidateAll()
    }

    public override fun invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing loses nothing, because 0x100 is part of every mask
                // that executeBindings tests, so a full pass covers any bits it overwrites.
                mDirtyFlags = 0x100L
        }
        requestRebind()
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    public override fun onFieldChange(localFieldId: Int,
        obj: Any?,
        fieldId: Int): Boolean {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings, so 0 to
        // 6 map to the seven observed LiveData; an unknown slot reports no change.
        when (localFieldId) {
            0 -> {
                return onChangeModelCurrency(obj as LiveData<Currency2>?, fieldId)
            }
            1 -> {
                return onChangeModelMaxAmount(obj as LiveData<BigDecimal>?, fieldId)
            }
            2 -> {
                return onChangeModelMinAmount(obj as LiveData<BigDecimal>?, fieldId)
            }
            3 -> {
                return onChangeModelMinInstallment(obj as androidx.lifecycle.MutableLiveData<Float>?, fieldId)
            }
            4 -> {
                return onChangeModelValueLabel(obj as LiveData<String>?, fieldId)
            }
            5 -> {
                return onChangeModelHintLabel(obj as LiveData<String>?, fieldId)
            }
            6 -> {
                return onChangeModelStepAmount(obj as LiveData<BigDecimal>?, fieldId)
            }
        }
        return false
    }

    private fun onChangeModelCurrency(model: LiveData<Currency2>?, fieldId: Int): Boolean {
        // Only fieldId 0 sets the currency bit; any other id returns false and leaves the flags
        // unchanged. The six handlers below follow the same rule, each with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeModelMaxAmount(model: LiveData<BigDecimal>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangeModelMinAmount(model: LiveData<BigDecimal>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    private fun onChangeModelMinInstallment(model: androidx.lifecycle.MutableLiveData<Float>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    private fun onChangeModelValueLabel(model: LiveData<String>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    private fun onChangeModelHintLabel(model: LiveData<String>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    private fun onChangeModelStepAmount(model: LiveData<BigDecimal>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x40L
            }
            return true
        }
        return false
    }

    public override fun setModel(model: CreditCalculatorViewModel?) {
        // The model itself is not registered as an observer. Setting the 0x80 bit makes the next
        // pass re-read and re-register every LiveData from the new model, or read nulls when the
        // model is null.
        this.model = model
        synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x80L
        }
        // Binding variable id of the model
        notifyPropertyChanged(55)
        requestRebind()
    }

    public override fun executeBindings() {
        var modelMinInstallmentValue: Float = 0.0f
        var modelCurrencyValue: Currency2? = null
        var modelStepAmountValue: BigDecimal? = null
        var modelMaxAmountValue: BigDecimal? = null
        var modelMinAmountValue: BigDecimal? = null
        var modelValueLabelValue: String? = null
        var modelHintLabelValue: String? = null
        var dirty: Long
        // The snapshot and clear use the same lock as the handlers, so a change that arrives while
        // bindings run sets fresh bits for another pass instead of being lost.
        synchronized(this) {
                dirty = mDirtyFlags
                mDirtyFlags = 0L
        }
        val model: CreditCalculatorViewModel? = this.model
        // 0x1ff is the union of all nine bits, so this block is skipped only when nothing is
        // dirty.
        if ((dirty and 0x1ffL) != 0L) {
            if ((dirty and 0x187L) != 0L) {
                val modelCurrency: LiveData<Currency2>? = model?.currency
                updateLiveDataRegistration(0, modelCurrency)
                modelCurrencyValue = modelCurrency?.value
            }
            // Min and max are also re-read on a currency change (0x1), because the amount labels
            // format them together with the currency. Example: dirty = 0x1 passes 0x187 and 0x1cf
            // but fails 0x1ce, so both labels are redrawn and the slider is left alone.
            if ((dirty and 0x1cfL) != 0L) {
                val modelMaxAmount: LiveData<BigDecimal>? = model?.maxAmount
                val modelMinAmount: LiveData<BigDecimal>? = model?.minAmount
                updateLiveDataRegistration(1, modelMaxAmount)
                updateLiveDataRegistration(2, modelMinAmount)
                modelMaxAmountValue = modelMaxAmount?.value
                modelMinAmountValue = modelMinAmount?.value
            }
            if ((dirty and 0x1ceL) != 0L) {
                val modelMinInstallment: androidx.lifecycle.MutableLiveData<Float>? = model?.minInstallmentFloatMutable
                val modelStepAmount: LiveData<BigDecimal>? = model?.stepAmount
                updateLiveDataRegistration(3, modelMinInstallment)
                updateLiveDataRegistration(6, modelStepAmount)
                // A null model or a null value falls back to 0.0f.
                modelMinInstallmentValue = modelMinInstallment?.value ?: 0.0f
                modelStepAmountValue = modelStepAmount?.value
            }
            if ((dirty and 0x190L) != 0L) {
                val modelValueLabel: LiveData<String>? = model?.valueLabel
                updateLiveDataRegistration(4, modelValueLabel)
                modelValueLabelValue = modelValueLabel?.value
            }
            if ((dirty and 0x1a0L) != 0L) {
                val modelHintLabel: LiveData<String>? = model?.hintLabel
                updateLiveDataRegistration(5, modelHintLabel)
                modelHintLabelValue = modelHintLabel?.value
            }
        }
        // The slider and listener are passed to F only on a full invalidation, not on each change.
        if ((dirty and 0x100L) != 0L) {
            androidx.lifecycle.k_2.F(this.amountSlider, sliderListener)
        }
        // Range, value and step go to the slider together whenever max, min, minInstallment, step,
        // the model or a full invalidation is dirty; a currency change alone does not reach this
        // call.
        if ((dirty and 0x1ceL) != 0L) {
            androidx.lifecycle.k_2.G(this.amountSlider, LottieAndCacheHelper.toFloatOrZero(modelMaxAmountValue),
                    LottieAndCacheHelper.toFloatOrZero(modelMinAmountValue), modelMinInstallmentValue,
                    LottieAndCacheHelper.toFloatOrZero(modelStepAmountValue))
        }
        // 0x185 covers a full pass, the model, minAmount and currency; 0x183 below is the same
        // with maxAmount in place of minAmount.
        if ((dirty and 0x185L) != 0L) {
            this.minText.setAmount(modelMinAmountValue, modelCurrencyValue)
        }
        if ((dirty and 0x183L) != 0L) {
            this.maxText.setAmount(modelMaxAmountValue, modelCurrencyValue)
        }
        if ((dirty and 0x190L) != 0L) {
            TextViewBindingAdapter.setText(this.valueText, modelValueLabelValue)
        }
        if ((dirty and 0x1a0L) != 0L) {
            TextViewBindingAdapter.setText(this.hintText, modelHintLabelValue)
        }
    }

    /**
     * No variable is accepted by id, so the model can only be supplied through setModel.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false
}
