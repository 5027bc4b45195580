/*
 * Shows a money amount with two decimals next to a currency symbol, and can mask the amount on tap
 * and show a loading animation. Settings come from XML attributes during init or from the public
 * properties. A tap toggles hidden, loading reassigns hidden, and the hidden setter redraws
 * through updateAmount. The symbol sits at the start or the end, and that side is fixed once at
 * construction. setMoney stores the value and redraws at once, and later toggles reuse the stored
 * money.
 */
package com.galnobex.phyre_design.view.money

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.galnobex.domain.money.Money
import com.galnobex.R
import java.math.BigDecimal
import java.text.DecimalFormat
import moneyformat.CurrencySymbolProvider
import moneyformat.DefaultCurrencySymbolProvider

// The style attribute is not passed on; the view is always built with the default style.
class MoneyView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, 0, 0) {
    companion object {
        /**
         * Read once per view at construction: when set, the class is created by reflection through
         * its no-argument constructor, and otherwise DefaultCurrencySymbolProvider is used.
         */
        @JvmField
        var formatterClass: Class<out CurrencySymbolProvider>? = null
    }

    /**
     * Groups thousands and keeps two decimals, so 1234.5 is shown as "1,234.50".
     */
    private val decimalFormat = lazy { DecimalFormat("#,##0.00") }
    private val amountFormatter: CurrencySymbolProvider = formatterClass?.newInstance() ?: DefaultCurrencySymbolProvider()
    /**
     * The child views are looked up lazily, after init has inflated view_money into this layout.
     */
    private val tvAmount = lazy { findViewById<TextView>(R.id.tvAmount) }
    private val tvTapToHide = lazy { findViewById<TextView>(R.id.tvTapToHide) }
    private val lavDots = lazy { findViewById<LottieAnimationView>(R.id.lavDots) }
    private var textColor: Int = context.getColor(R.color.grey900)

    var removeTapToHideOnHide = true

    /**
     * The label shows only when both this and canHide are true; otherwise removeTapToHideOnHide
     * chooses GONE, which frees its space, or INVISIBLE, which keeps it.
     */
    var showTapToHide = true
        set(value) {
            field = value
            tvTapToHide.value.visibility = if (value && canHide) View.VISIBLE
            else if (removeTapToHideOnHide) View.GONE else View.INVISIBLE
        }

    private val currencyView: TextView

    var canHide: Boolean = false
        set(value) {
            if (value) {
                // Each tap flips hidden and then reports the new visibility, so the callback gets
                // true when the amount becomes shown.
                tvAmount.value.setOnClickListener {
                    hidden = !hidden
                    onAmountVisibilityChange?.invoke(!hidden)
                }
            } else {
                tvAmount.value.setOnClickListener(null)
            }
            tvTapToHide.value.visibility = if (showTapToHide && value) View.VISIBLE
                else if (removeTapToHideOnHide) View.GONE else View.INVISIBLE
            field = value
        }

    var hidden: Boolean = false
        set(value) {
            // While loading, the amount is never masked, even if hidden is true.
            val shouldHide = (value && !loading)
            updateAmount(money?.value, shouldHide)
            money?.currency?.let {
                currencyView.text = amountFormatter.getSymbol(context, it)
            }
            // When hidden, the label offers to show the balance; otherwise it offers to hide it.
            tvTapToHide.value.text = if (value) context.getString(R.string.show_balance_label) else {
                context.getString(R.string.hide_balance_label)
            }
            field = value
        }

    var onAmountVisibilityChange: ((Boolean) -> Unit)? = null

    var loading: Boolean = false
        set(value) {
            field = value
            if (value) {
                lavDots.value.playAnimation()
                lavDots.value.visibility = View.VISIBLE
            } else {
                lavDots.value.cancelAnimation()
                lavDots.value.visibility = View.GONE
            }
            //force redraw the amount
            hidden = this.hidden
        }

    private var money: Money? = null

    init {
        inflate(context, R.layout.view_money, this)
        layoutTransition = LayoutTransition()

        val position: Int
        textColor = context.getColor(R.color.grey900)
        if (attributeSet != null) {
            val attributes = context.theme.obtainStyledAttributes(attributeSet, R.styleable.MoneyView, 0, 0)
            // money is still null here, so these setters skip the currency view, which is assigned
            // only below.
            hidden = attributes.getBoolean(R.styleable.MoneyView_ph_mv_hidden, false)
            canHide = attributes.getBoolean(R.styleable.MoneyView_ph_mv_canHide, false)
            showTapToHide = attributes.getBoolean(R.styleable.MoneyView_ph_mv_showTapToHide, true)
            // The label visibility is recomputed only in the canHide and showTapToHide setters, so
            // this value takes effect from the next of those calls.
            removeTapToHideOnHide =
                attributes.getBoolean(R.styleable.MoneyView_ph_mv_removeTapToHideOnHide, true)
            loading = attributes.getBoolean(R.styleable.MoneyView_ph_mv_loading, false)
            textColor = attributes.getColor(R.styleable.MoneyView_ph_mv_textColor, context.getColor(R.color.grey900))
            position = attributes.getInt(
                R.styleable.MoneyView_ph_mv_currency_position,
                CurrencyPosition.END.getValue()
            )
            attributes.recycle()
        } else {
            position = CurrencyPosition.END.getValue()
        }
        // Throws IllegalStateException when the attribute holds any value other than 0 or 1.
        currencyView = when (checkNotNull(CurrencyPosition.getPositionValueMap()[position])) {
            CurrencyPosition.START -> findViewById(R.id.tvCurrencyStart)
            CurrencyPosition.END -> findViewById(R.id.tvCurrencyEnd)
        }
        currencyView.visibility = View.VISIBLE
        this.setTextColor(textColor)
    }

    private fun setTextColor(value: Int) {
        textColor = value
        tvAmount.value.setTextColor(value)
        currencyView.setTextColor(value)
    }

    fun getMoney(): Money? {
        return money
    }

    fun setMoney(value: Money?) {
        // Uses hidden as it stands, without the loading check in the hidden setter; a null money
        // or currency leaves the previous symbol on screen.
        updateAmount(value?.value, hidden)
        value?.currency?.also {
            currencyView.text = amountFormatter.getSymbol(context, it)
        }
        this.money = value
    }

    fun setTextColorRes(@ColorRes colorRes: Int) {
        // Zero is taken as no resource and leaves the color unchanged.
        if (colorRes == 0) {
            return
        }
        setTextColor(context.getColor(colorRes))
    }

    fun updateAmount(amount: BigDecimal?, shouldHide: Boolean) {
        // Masked text is drawn in grey500, while unmasked text goes back to textColor; a null
        // amount sets null text, which TextView shows as empty.
        tvAmount.value.text = if (shouldHide) {
            tvAmount.value.setTextColor(context.getColor(R.color.grey500))
            "* * *"
        } else {
            tvAmount.value.setTextColor(textColor)
            amount?.let {
                decimalFormat.value.format(it)
            }
        }
    }
}
