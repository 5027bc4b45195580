/*
 * Holds the display state of a credit calculator screen as LiveData and fills it from a
 * CreditCalculatorConfiguration. Each value has a mutable field that the view model writes and a
 * read-only LiveData view that the UI observes, with a few aliases for the installment slider.
 * applyConfiguration writes them: it builds the installment calculator, sets the credit amount
 * range (locking the slider when min and max match), sets the installment range, and derives start
 * and end dates from today. A coroutine started in init runs alongside in viewModelScope.
 */
package app.credit.injection

import androidx.compose.ui.platform.m2_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.coroutines.dispatchers.DefaultDispatcherFactory
import app.coroutines.dispatchers.DispatcherFactory
import app.credit.installment.InstallmentPlanCalculator
import app.resources.ResourceProvider
import app.screen.BaseViewModel
import com.galnobex.R
import com.galnobex.credits.apply.calculator.domain.model.CreditCalculatorConfiguration
import currency.Currency2
import app.util.formatDate
import kotlinx.coroutines.launch
import money2.format
import tracking.AnalyticsTracker
import java.math.BigDecimal
import java.time.LocalDate

/**
 * Declared open so that CreditRequestViewModel can add request-result state on top of the same
 * calculator fields.
 */
open class CreditCalculatorViewModel(
    val resourceManager: ResourceProvider,
    val analyticsTracker: AnalyticsTracker
) : BaseViewModel() {

    /**
     * Null until applyConfiguration runs; replaced on every call with a calculator for the new
     * installment bounds and annual rate.
     */
    var calculation: InstallmentPlanCalculator? = null

    var lastMinAmount: BigDecimal = BigDecimal.ZERO
    var lastMaxAmount: BigDecimal = BigDecimal.ZERO

    val creditSettings: DispatcherFactory = DefaultDispatcherFactory

    /**
     * These MutableLiveData fields start with no value, so observers receive nothing until a
     * writer such as applyConfiguration sets them.
     */
    val currencyMutable = MutableLiveData<Currency2>()
    val minAllowedCreditTextMutable = MutableLiveData<String>()
    val minAllowedVisibleMutable = MutableLiveData<Boolean>()
    val sliderEnabledMutable = MutableLiveData<Boolean>()
    val creditAmountStepMutable = MutableLiveData<BigDecimal>()

    val creditAmountFloatMutable = MutableLiveData<Float>()
    val minCreditAmountMutable = MutableLiveData<BigDecimal>()
    val maxCreditAmountMutable = MutableLiveData<BigDecimal>()
    val minCreditAmountTextMutable = MutableLiveData<String>()
    val maxCreditAmountTextMutable = MutableLiveData<String>()
    val creditLabelMutable = MutableLiveData<String>()

    val creditPeriodMonthsMutable = MutableLiveData<String>()
    val minInstallmentFloatMutable = MutableLiveData<Float>()
    val installmentStepMutable = MutableLiveData<BigDecimal>()
    val minInstallmentMutable = MutableLiveData<BigDecimal>()
    val maxInstallmentMutable = MutableLiveData<BigDecimal>()
    val paymentLabelMutable = MutableLiveData<String>()
    val termLabelMutable = MutableLiveData<String>()

    val startDateMutable = MutableLiveData<String>()
    val endDateMutable = MutableLiveData<String>()
    val installmentCountMutable = MutableLiveData<String>()
    val firstPaymentMutable = MutableLiveData<String>()
    val lastPaymentMutable = MutableLiveData<String>()
    val interestRateMutable = MutableLiveData<String>()
    val totalCostMutable = MutableLiveData<String>()
    val termsAcceptedMutable = MutableLiveData<Boolean>()

    val currency: LiveData<Currency2> = currencyMutable
    val minAllowedCreditText: LiveData<String> = minAllowedCreditTextMutable
    val minAllowedVisible: LiveData<Boolean> = minAllowedVisibleMutable

    val sliderEnabled: LiveData<Boolean> = sliderEnabledMutable
    val creditAmountStep: LiveData<BigDecimal> = creditAmountStepMutable
    val minCreditAmount: LiveData<BigDecimal> = minCreditAmountMutable
    val maxCreditAmount: LiveData<BigDecimal> = maxCreditAmountMutable
    val minCreditAmountText: LiveData<String> = minCreditAmountTextMutable
    val maxCreditAmountText: LiveData<String> = maxCreditAmountTextMutable
    val creditLabel: LiveData<String> = creditLabelMutable

    val installmentStep: LiveData<BigDecimal> = installmentStepMutable
    val minInstallment: LiveData<BigDecimal> = minInstallmentMutable
    val maxInstallment: LiveData<BigDecimal> = maxInstallmentMutable
    val paymentLabel: LiveData<String> = paymentLabelMutable
    val termLabel: LiveData<String> = termLabelMutable

    /**
     * Maps the raw months string into the credit_period resource text; the mapping runs only while
     * observed and whenever creditPeriodMonthsMutable changes.
     */
    val creditPeriodText: LiveData<String> = creditPeriodMonthsMutable.map {
        resourceManager.getString(R.string.credit_period, it)
    }

    val startDate: LiveData<String> = startDateMutable
    val endDate: LiveData<String> = endDateMutable
    val installmentCount: LiveData<String> = installmentCountMutable
    val firstPayment: LiveData<String> = firstPaymentMutable
    val lastPayment: LiveData<String> = lastPaymentMutable
    val interestRate: LiveData<String> = interestRateMutable
    val totalCost: LiveData<String> = totalCostMutable
    val termsAccepted: LiveData<Boolean> = termsAcceptedMutable

    // The installment slider's range, step and labels under the names its bindings read.
    val rangeMinAmount: LiveData<BigDecimal> get() = minInstallment
    val rangeMaxAmount: LiveData<BigDecimal> get() = maxInstallment
    val minAmount: LiveData<BigDecimal> get() = minInstallment
    val maxAmount: LiveData<BigDecimal> get() = maxInstallment
    val stepAmount: LiveData<BigDecimal> get() = installmentStep
    val valueLabel: LiveData<String> get() = paymentLabel
    val hintLabel: LiveData<String> get() = termLabel

    init {
        // The coroutine belongs to viewModelScope and is cancelled when the view model is cleared;
        // its work is defined in CalculatorInitCoroutine.
        viewModelScope.launch(block = CalculatorInitCoroutine(this)::run)
    }

    /**
     * Must be called on the main thread because it assigns LiveData.value directly; a second call
     * overwrites every field it sets with values from the new configuration.
     */
    fun applyConfiguration(config: CreditCalculatorConfiguration) {
        val minInst = config.minInstallmentAmount.value
        val maxInst = config.maxInstallmentAmount.value
        val instStep = config.installmentAmountSliderStep
        val annualRate = config.annualInterestRate

        calculation = InstallmentPlanCalculator(
            minInst,
            maxInst,
            instStep,
            annualRate
        )

        val minCredit = config.minCreditAmount.value
        val maxCredit = config.maxAllowedCreditAmount.value

        // The currency shown for all amounts is taken from the minimum credit amount.
        currencyMutable.value = config.minCreditAmount.currency
        creditAmountStepMutable.value = config.creditAmountSliderStep

        // The text labels always show the configured bounds, even when the numeric maximum is
        // widened below.
        minCreditAmountTextMutable.value = config.minCreditAmount.format()
        maxCreditAmountTextMutable.value = config.maxAllowedCreditAmount.format()

        // BigDecimal equality also compares scale, so 5000 and 5000.00 count as different and take
        // the enabled-slider branch.
        if (minCredit == maxCredit) {
            minCreditAmountMutable.value = minCredit

            // Widen the range by one step so the slider still has a valid span
            val bumpedMax = maxCredit.add(config.creditAmountSliderStep)
            maxCreditAmountMutable.value = bumpedMax

            // For example, with min = max = 5000 and step 100, the slider spans 5000 to 5100 but
            // is disabled, and the min-allowed text shows the single amount.
            sliderEnabledMutable.value = false

            minAllowedCreditTextMutable.value =
                resourceManager.getString(
                    R.string.credit_calculator_min_allowed_credit_text,
                    config.minCreditAmount.format()
                )
            minAllowedVisibleMutable.value = true
        } else {
            minCreditAmountMutable.value = minCredit
            maxCreditAmountMutable.value = maxCredit

            sliderEnabledMutable.value = true
            minAllowedVisibleMutable.value = false
        }

        // Dates are based on the device's current date, so the same configuration can yield
        // different dates on different days.
        val baseDate = LocalDate.now()

        minInstallmentMutable.value = config.minInstallmentAmount.value
        maxInstallmentMutable.value = config.maxInstallmentAmount.value
        installmentStepMutable.value = config.installmentAmountSliderStep
        // The slider's starting credit value is the minimum credit amount converted to Float,
        // which can lose precision for large or fractional amounts.
        creditAmountFloatMutable.value = minCredit.toFloat()
        minInstallmentFloatMutable.value = config.minInstallmentAmount.value.toFloat()

        // The value returned for today decides which date branch below applies.
        val days = m2_2.s(baseDate)

        // At 30 or more, the first payment date comes from today and the end date uses offset 1;
        // below 30, the first payment date comes from next month and the end date uses offset 2,
        // still counted from today.
        if (days >= 30) {
            val firstPaymentDate = m2_2.v(baseDate)
            startDateMutable.value = formatDate("dd.MM.yyyy", firstPaymentDate)
            endDateMutable.value = formatDate("dd.MM.yyyy", m2_2.o(baseDate, 1L))
        } else {
            val nextMonth = baseDate.plusMonths(1)
            val firstPaymentDate = m2_2.v(nextMonth)
            startDateMutable.value = formatDate("dd.MM.yyyy", firstPaymentDate)
            endDateMutable.value = formatDate("dd.MM.yyyy", m2_2.o(baseDate, 2L))
        }
        val minDaily = (config.minInstallmentAmount.value)
        val maxDaily = (config.maxInstallmentAmount.value)
    }

}
