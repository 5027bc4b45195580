/*
 * Loads monthly or weekly expenses through the repository and publishes them in expenses, with the
 * matching date range in selectedPeriod. initialDate anchors the paging. nextFetchDate is derived
 * from it by an offset or, for weeks, from the next or prev date in the loaded data. Callers set
 * nextFetchDate first and then call fetchPeriod, while switchPeriodType resets both dates and
 * fetches at once. Each request remembers the period type it was made for, and its result is
 * dropped if the type has changed since.
 */
package com.galnobex.ui.expenses

import androidx.lifecycle.MutableLiveData
import app.screen.BaseViewModel
import com.galnobex.network_2.PhyreRepository
import app.resource.Resource
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.WeekFields
import java.util.Locale

class ExpensesViewModel(private val repository: PhyreRepository) : BaseViewModel() {
    val expenses: MutableLiveData<Resource<Expenses>> = MutableLiveData()
    val selectedPeriod: MutableLiveData<Pair<LocalDate, LocalDate>> = MutableLiveData()

    /**
     * The start from which offsets in setNextFetchPeriodIncrementedBy are counted;
     * initWithFirstExpenses moves it back to the oldest page.
     */
    private var initialDate: LocalDate = LocalDate.now()
    var nextFetchDate: LocalDate = LocalDate.now()
    var expensesType: ExpensesType = ExpensesType.MONTH

    private fun fetchMonthlyExpenses() {
        // Captured so the observer below can ignore a response that arrives after switchPeriodType
        // has changed the type.
        val expensesType = this.expensesType
        repository.withCommonNetworkErrorHandler(
            genericErrors::postValue
        ).getExpensesForMonth(
            nextFetchDate.year.toString(),
            nextFetchDate.monthValue.toString()
        ).observeForever {
            if (expensesType == this.expensesType) {
                expenses.postValue(it)
            }
        }
    }

    private fun fetchWeeklyExpenses() {
        val expensesType = this.expensesType

        // Week numbers and their year boundaries follow the default locale's first day of week and
        // minimal days.
        val weekFields = WeekFields.of(Locale.getDefault())

        // len 12. mesiac a týždeň je 1, potom to chceme hodiť na act year + 1
        val actualYear = if (nextFetchDate.monthValue == 12 && nextFetchDate[weekFields.weekOfWeekBasedYear()] == 1) {
            nextFetchDate.year + 1
        } else if (nextFetchDate.monthValue == 1 && nextFetchDate[weekFields.weekOfWeekBasedYear()] >= 52) {
            nextFetchDate.year - 1
        } else {
            nextFetchDate.year
        }
        repository.withCommonNetworkErrorHandler(
            genericErrors::postValue
        ).getExpensesForWeek(
            actualYear.toString(),
            nextFetchDate[weekFields.weekOfWeekBasedYear()].toString()
        ).observeForever {
            if (expensesType == this.expensesType) {
                expenses.postValue(it)
            }
        }
    }

    private fun getSelectedPeriodPair(): Pair<LocalDate, LocalDate> {
        val first = nextFetchDate
        // MONTH ends on the last day of nextFetchDate's month, e.g. 15 March gives 1 April minus
        // one day, which is 31 March; weeks end on the Sunday of its Monday-based week.
        val second = when (expensesType) {
            ExpensesType.MONTH -> {
                first.plusMonths(1).withDayOfMonth(1).minusDays(1)
            }
            ExpensesType.WEEK, ExpensesType.DAY -> {
                first.with(DayOfWeek.SUNDAY)
            }
        }
        return Pair(first, second)
    }

    fun fetchPeriod() {
        when (expensesType) {
            ExpensesType.MONTH -> fetchMonthlyExpenses()
            ExpensesType.WEEK -> fetchWeeklyExpenses()
            // DAY has no request, so nothing is fetched.
            ExpensesType.DAY -> Unit
        }
    }

    fun initWithFirstExpenses(expenses: Expenses) {
        // Page 1 means no offset. E.g. MONTH on page 3: initialDate moves back two months to day
        // 1, then nextFetchDate becomes that plus two months, the first of the starting month.
        val offset = expenses.paging.page - 1
        initialDate = when (expensesType) {
            ExpensesType.MONTH -> {
                initialDate.minusMonths(offset.toLong()).withDayOfMonth(1)
            }
            ExpensesType.WEEK, ExpensesType.DAY -> {
                initialDate.minusWeeks(offset.toLong()).with(DayOfWeek.MONDAY)
            }
        }
        setNextFetchPeriodIncrementedBy(offset)
    }

    fun setNextFetchPeriodIncrementedBy(n: Int, isNext: Boolean? = null) {
        nextFetchDate = when (expensesType) {
            ExpensesType.MONTH -> {
                initialDate.plusMonths(n.toLong())
            }
            ExpensesType.WEEK, ExpensesType.DAY -> {
                // When isNext is set, n is ignored and the date comes from the next or prev entry
                // of the loaded expenses, which must be present or parse throws.
                if (isNext != null) {
                    if (isNext) {
                        LocalDate.parse(expenses.value?.data?.next?.date)
                    } else {
                        LocalDate.parse(expenses.value?.data?.prev?.date)
                    }
                } else {
                    initialDate.plusWeeks(n.toLong())
                }
            }
        }
        selectedPeriod.postValue(getSelectedPeriodPair())
    }

    fun switchPeriodType(nextFetchDate: LocalDate? = null) {
        // Toggles between MONTH and WEEK; DAY also goes to MONTH.
        expensesType = when (expensesType) {
            ExpensesType.MONTH -> {
                ExpensesType.WEEK
            }
            ExpensesType.WEEK, ExpensesType.DAY -> {
                ExpensesType.MONTH
            }
        }
        // Both dates restart at the given day or today, so earlier paging offsets no longer apply.
        if (nextFetchDate == null) {
            this.nextFetchDate = LocalDate.now()
            initialDate = LocalDate.now()
        } else {
            this.nextFetchDate = nextFetchDate
            initialDate = nextFetchDate
        }
        fetchPeriod()
    }

}
