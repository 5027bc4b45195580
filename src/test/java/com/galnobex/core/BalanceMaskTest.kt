/*
 * Checks what MoneyView's amount text shows as setMoney, hidden, loading and canHide change,
 * reading tvAmount after each step. Masked text is "* * *"; otherwise amounts show with grouping
 * and two decimals. Taps on the amount are driven with the view attached to an activity.
 */
package com.galnobex.core

import android.app.Application
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.galnobex.R
import com.galnobex.domain.money.Money
import com.galnobex.phyre_design.view.money.MoneyView
import currency.Currency2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.galnobex.start.tapShown
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.math.BigDecimal

/** The dashboard balance (MoneyView) is masked while hidden, shown formatted otherwise, and never masked while loading. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BalanceMaskTest {
    /**
     * Reads the amount TextView inside the view after each change.
     */
    private fun amountOf(view: MoneyView) = view.findViewById<TextView>(R.id.tvAmount).text.toString()

    @Test
    fun hiddenBalanceIsMaskedAndShownAgainWhenUnhidden() {
        val view = MoneyView(ApplicationProvider.getApplicationContext())
        // 1234.5 EUR formats with a thousands separator and two decimals as "1,234.50".
        view.setMoney(Money(BigDecimal("1234.5"), Currency2.EUR))
        assertEquals("1,234.50", amountOf(view))

        view.hidden = true
        // While hidden, the amount is replaced by the mask.
        assertEquals("* * *", amountOf(view))

        view.hidden = false
        assertEquals("1,234.50", amountOf(view))
    }

    @Test
    fun loadingSuppressesTheMask() {
        val view = MoneyView(ApplicationProvider.getApplicationContext())
        view.setMoney(Money(BigDecimal("5"), Currency2.EUR))
        // loading is set before hidden, and while it holds the amount stays "5.00" even though
        // hidden is true; clearing loading brings the mask back.
        view.loading = true
        view.hidden = true
        assertEquals("5.00", amountOf(view))
        view.loading = false
        assertEquals("* * *", amountOf(view))
    }

    @Test
    fun tappingAHideableBalanceTogglesTheMaskAndReportsVisibility() {
        val view = MoneyView(ApplicationProvider.getApplicationContext())
        view.setMoney(Money(BigDecimal("10"), Currency2.EUR))
        var visible: Boolean? = null
        // Records the visibility value each tap reports.
        view.onAmountVisibilityChange = { visible = it }
        view.canHide = true
        // Shown as a screen shows it, laid out with its size.
        org.robolectric.Robolectric.buildActivity(android.app.Activity::class.java).setup().get().setContentView(view)
        // The first tap masks the amount and reports false; the second unmasks it and reports
        // true.
        view.findViewById<TextView>(R.id.tvAmount).tapShown()
        assertEquals("* * *", amountOf(view))
        assertEquals(false, visible)
        view.findViewById<TextView>(R.id.tvAmount).tapShown()
        assertEquals("10.00", amountOf(view))
        assertEquals(true, visible)
    }
}
