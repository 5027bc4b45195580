/*
 * Shows spending for a chosen month, week or day: a swipeable chart pager on top and a
 * per-category breakdown below, plus bottom sheets to switch between weekly and monthly periods.
 * The view model's expenses LiveData drives the loading, empty, content and error states, and its
 * selectedPeriod LiveData drives the range label and totals. The pager adapter is rebuilt on every
 * period-type switch. Its LiveData events (a new page is needed, a week is tapped, a day is
 * tapped) feed back into the view model and the category list. Totals and category rows are read
 * from the adapter page that matches its currentPage.
 */
package com.galnobex.ui.expenses

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.CheckedTextView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import analytics.events.AnalyticsLogger
import analytics.ExpenseManagerDetailsClickedEvent
import analytics.ExpenseManagerPeriodChangedEvent
import analytics.ExpenseManagerPeriodSwipedEvent
import analytics.events.ExpenseManagerState
import analytics.events.FirstTimeExpenseManagerDetailsClickedEvent
import analytics.events.FirstTimeExpenseManagerPeriodChanged
import analytics.events.FirstTimeExpenseManagerPeriodSwiped
import analytics.events.FirstTimeExpenseManagerScreenOpened
import analytics.events.LastTimeExpenseManagerDetailsClicked
import analytics.events.LastTimeExpenseManagerPeriodChanged
import analytics.events.LastTimeExpenseManagerPeriodSwiped
import analytics.events.LastTimeExpenseManagerScreenOpened
import analytics.events.ExpenseManagerScreenOpenedEvent
import analytics.events.SharedUtils

import binding.BindingUtils

import com.kennyc.bottomsheet.BottomSheet
import com.galnobex.R
import com.galnobex.core.daldalix.DaldaLixDialogFragment
import com.galnobex.core.daldalix.LoadingErrorSuccessDisplayer
import com.galnobex.domain.money.Money
import com.galnobex.network_2.PhyreRepository
import com.galnobex.ui.expenses.category_trxs.CategoryTrxsActivity

import currency.CurrencyCode

import dagger.hilt.android.AndroidEntryPoint

import databinding.ExpensesItemBinding

import app.resource.Resource
import resource.Status

import galrilio.ViewPagerBinding

import viewmodel.ViewModelFactory

import viewutils.hide
import app.settings2.lazyActivityView
import app.settings2.ViewExtensions.setDelayedClickListener
import viewutils.show

import ru.tinkoff.scrollingpagerindicator.GalriLioIndicator

import java.math.BigDecimal
import java.math.RoundingMode
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

@AndroidEntryPoint
class ExpensesActivity : Hilt_ExpensesActivity() {
    /**
     * Nullable because the layout may lack them. Every use goes through ?.let, and the loading and
     * empty-state helpers show or hide both together.
     */
    private val changePeriodTypeButton: View? by lazyActivityView(R.id.change_range_button)
    private val changePeriodTypeButtonImg: View? by lazyActivityView(R.id.change_range_button_img)
    private val rangeLabelView: TextView by lazyActivityView(R.id.expenses_range_label)
    private val rangeView: TextView by lazyActivityView(R.id.expenses_range)
    private val totalPeriodExpensesView: TextView by lazyActivityView(R.id.total_expenses)
    private val expnsesGraphPager: ViewPager by lazyActivityView(R.id.view_pager)
    private val pagerDots: GalriLioIndicator by lazyActivityView(R.id.view_pager_dots)
    private val categoriesRecycleView: RecyclerView by lazyActivityView(R.id.recycle_view_expense_categories)
    private val contentLayout: NestedScrollView by lazyActivityView(R.id.layout_content)
    private val emptyStateLayout: View by lazyActivityView(R.id.layout_empty_state)
    private val loadingView: View by lazyActivityView(R.id.view_loading)
    private val noRecordsLabelView: View by lazyActivityView(R.id.no_records_label)


    /**
     * Replaced by initExpensesAdapter on each period-type switch.
     */
    private var expensesAdapter: ExpensesChartsViewPagerAdapter? = null
    /**
     * Kept so the previous pager listener can be removed before a new one is added; otherwise each
     * rebuild would stack another onPageSelected handler.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null
    /**
     * Built through a factory that passes PhyreRepository, so ViewModelProvider hands back the
     * same instance across configuration changes.
     */
    private val viewModel: ExpensesViewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelFactory { ExpensesViewModel(PhyreRepository) })[ExpensesViewModel::class.java]
    }

    /**
     * Assigned and registered as a lifecycle observer in onCreate. Both generic errors and the
     * fetch-failure dialog go through it.
     */
    private lateinit var lesDisplayer: LoadingErrorSuccessDisplayer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before initViews reads the lazily bound views, whose ids belong to this layout.
        setContentView(R.layout.activity_expenses)

        lesDisplayer = run {
            val isExchangeRateRelevant = false
            LoadingErrorSuccessDisplayer(
                this,
                supportFragmentManager,
                isExchangeRateRelevant
            )
        }

        lifecycle.addObserver(lesDisplayer)
        initViews()
        handleGenericErrors()

        // Starts the first load. Results arrive through the expenses and selectedPeriod observers
        // registered in initViews.
        viewModel.fetchPeriod()
    }

    private fun handleGenericErrors() {
        // Only non-null throwables are forwarded to the displayer.
        viewModel.genericErrors.observe(this) { throwable: Throwable? ->
            if (throwable != null) {
                lesDisplayer.handleThrowable(
                    throwable,
                    true
                )
            }
        }
    }

    /**
     * Runs on every successful response before the code chooses between empty state and content,
     * so showEmptyState can override these visibilities afterwards.
     */
    private fun hideLoading() {
        hide(loadingView)
        show(contentLayout)
        changePeriodTypeButton?.let { show(it) }
        changePeriodTypeButtonImg?.let { show(it) }
    }

    /**
     * Rebuilds the chart pager for the view model's current expensesType. The old adapter is
     * detached and its three LiveData observers are removed first, so a stale adapter cannot
     * trigger fetches or switches. The new adapter is then wired up, and the page listener is
     * swapped rather than added.
     */
    private fun initExpensesAdapter() {
        expnsesGraphPager.adapter = null
        expensesAdapter?.apply {
            pageNewDataRequester?.removeObservers(this@ExpensesActivity)
            weekSelected?.removeObservers(this@ExpensesActivity)
            daySelected?.removeObservers(this@ExpensesActivity)
        }
        pagerDots.c()

        expensesAdapter = ExpensesChartsViewPagerAdapter(this).apply {
            // The type is copied into the adapter once, here, so a period-type switch must build a
            // new adapter rather than reuse the old one.
            expensesType = viewModel.expensesType
        }
        expensesAdapter?.apply {
            // Each request from the adapter fetches whatever period the view model currently
            // points at. onPageSelected moves that pointer through
            // setNextFetchPeriodIncrementedBy.
            pageNewDataRequester?.observe(this@ExpensesActivity) {
                viewModel.fetchPeriod()
            }
            // A tapped week switches the period type for that date. switchPeriodType ignores dates
            // after today.
            weekSelected?.observe(this@ExpensesActivity) {
                switchPeriodType(it)
            }
            // Null means the day selection was cleared, so the view falls back to the whole
            // selected period; a date narrows the totals and categories to that day. Analytics
            // follow the same split: Weekly for null, Daily for a date.
            daySelected?.observe(this@ExpensesActivity) { selectedDay: LocalDate? ->
                if (selectedDay == null) {
                    viewModel.selectedPeriod.value?.let {
                        updateSelectedPeriodData(it)
                    }
                } else {
                    updateSelectedDayData(selectedDay)
                }

                logAnalyticsDetailsClicked(
                    if (selectedDay == null) ExpenseManagerState.Weekly else ExpenseManagerState.Daily
                )
            }
        }
        expnsesGraphPager.setAdapter(expensesAdapter)
        pageChangeListener?.let { expnsesGraphPager.removeOnPageChangeListener(it) }
        val listener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {}
            override fun onPageScrollStateChanged(i: Int) {}

            // The pager position is compared as position + 1 against adapter.currentPage, so
            // position 2 matches page 3. A page that is already current is ignored.
            override fun onPageSelected(position: Int) {
                var newPage = position + 1
                if (newPage == expensesAdapter?.currentPage)
                    return
                // While this flag is set, the fetch offset and the new page are both one lower
                // than usual. Starting from index 0, the first swipe makes the index 1 and leaves
                // the flag set. The second swipe clears the flag and makes the index 2, which the
                // check below resets to 0, so two swipes get the shifted offset.
                if (ExpensesChartsViewPagerAdapter.isSelectedLastWeekInMonth) {
                    if (ExpensesChartsViewPagerAdapter.selectedWeekIndex == 1) {
                        ExpensesChartsViewPagerAdapter.isSelectedLastWeekInMonth = false
                    }
                    ExpensesChartsViewPagerAdapter.selectedWeekIndex++
                    viewModel.setNextFetchPeriodIncrementedBy(position - 1)
                    newPage = position
                } else {
                    // Normal case: position 3 passes 3 as the offset and makes page 4 current.
                    viewModel.setNextFetchPeriodIncrementedBy(position)
                }
                if (ExpensesChartsViewPagerAdapter.selectedWeekIndex > 1) {
                    ExpensesChartsViewPagerAdapter.selectedWeekIndex = 0
                }
                expensesAdapter?.currentPage = newPage
                logAnalyticsPeriodSwiped()
            }
        }
        pageChangeListener = listener
        expnsesGraphPager.addOnPageChangeListener(listener)
        pagerDots.attachToPager(expnsesGraphPager, ViewPagerBinding())
    }


    private fun initViews() {
        setDelayedClickListener(500, findViewById<View>(R.id.close_button)){
            finish()
        }
        if ("vivacom".equals("econt", ignoreCase = true)) {
            changePeriodTypeButton?.let { hide(it) }
            changePeriodTypeButtonImg?.let { show(it) }
        }
        // The text button opens the list-style sheet and the image button opens the two-option
        // sheet; both can end in a period-type switch.
        changePeriodTypeButton?.let {
            setDelayedClickListener(1000, it){
                showBottomPeriodTypeView()
            }
        }
        changePeriodTypeButtonImg?.let {
            setDelayedClickListener(1000, it){
                showChangePeriodTypeDialog()
            }
        }
        // The layout manager is set once; showExpenseRecords replaces only the adapter.
        categoriesRecycleView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // The adapter exists before the subscription, so showExpenses always finds one to read
        // currentPage from.
        initExpensesAdapter()
        subscribeForExpensesData()
    }

    /**
     * Each analytics helper logs its event, adds 1.0 to its named counter, and sets its first-time
     * property with true and its last-time property with false.
     */
    private fun logAnalyticsDetailsClicked(state: ExpenseManagerState) = with(AnalyticsLogger) {
        logEvent(ExpenseManagerDetailsClickedEvent(state))
        logValue("Expense Manager Details Clicked Count", 1.0)
        logProperty(FirstTimeExpenseManagerDetailsClickedEvent(), true)
        logProperty(LastTimeExpenseManagerDetailsClicked(), false)
    }

    private fun logAnalyticsPeriodChanged() = with(AnalyticsLogger) {
        logEvent(ExpenseManagerPeriodChangedEvent())
        logValue("Expense Manager Period Changed Count", 1.0)
        logProperty(FirstTimeExpenseManagerPeriodChanged(), true)
        logProperty(LastTimeExpenseManagerPeriodChanged(), false)
    }

    private fun logAnalyticsPeriodSwiped() = with(AnalyticsLogger) {
        logEvent(ExpenseManagerPeriodSwipedEvent())
        logValue("Expense Manager Period Swiped Count", 1.0)
        logProperty(FirstTimeExpenseManagerPeriodSwiped(), true)
        logProperty(LastTimeExpenseManagerPeriodSwiped(), false)
    }

    /**
     * Limits the screen-opened analytics to the first successful response; later page fetches and
     * type switches do not log it again.
     */
    private var isInitialFetch = true

    private fun logAnalyticsScreenOpened(state: ExpenseManagerState) = with(AnalyticsLogger) {
        if (isInitialFetch) {
            isInitialFetch = false
            logEvent(ExpenseManagerScreenOpenedEvent(state))
            logValue("Expense Manager Screen Opened Count", 1.0)
            logProperty(FirstTimeExpenseManagerScreenOpened(), true)
            logProperty(LastTimeExpenseManagerScreenOpened(), false)
            logPropertyValue(AnalyticsLogger.NamedProperty("First Time Expense Manager Screen Opened"), true)
            logPropertyValue(AnalyticsLogger.NamedProperty("Last Time Expense Manager Screen Opened"), false)
        }
    }

    /**
     * Builds the range text from the pair's dates. MONTH uses only the first date, as month name
     * plus year. WEEK and DAY use the shortest form that fits: the same month gives "3 - 9 March",
     * different months give "28 February - 6 March", and different years add each year after its
     * month.
     */
    private fun makePrettyPeriodLabel( periodPair: Pair<LocalDate, LocalDate>): String {
        val cal1 = Calendar.getInstance()
        // The day is set to 1 before the month so that a lenient Calendar cannot roll over. For
        // example, if today is the 31st, setting a 30-day month would land in the following month
        // and give the wrong name.
        cal1.set(Calendar.DAY_OF_MONTH, 1)
        cal1.set(Calendar.MONTH, periodPair.first!!.monthValue - 1)
        val displayName1 = cal1.getDisplayName(
            Calendar.MONTH,
            Calendar.LONG,
            Locale.getDefault()
        )
        val cal2 = Calendar.getInstance()
        cal2.set(Calendar.DAY_OF_MONTH, 1)
        cal2.set(Calendar.MONTH, periodPair.second!!.monthValue - 1)
        val displayName2 = cal2.getDisplayName(
            Calendar.MONTH,
            Calendar.LONG,
            Locale.getDefault()
        )

        return when (viewModel.expensesType) {
            ExpensesType.MONTH -> "${displayName1} ${periodPair.first!!.year}"
            ExpensesType.WEEK, ExpensesType.DAY -> {
                when {
                    periodPair.first!!.year != periodPair.second!!.year ->
                        "%d %s %d - %d %s %d".format(
                            periodPair.first!!.dayOfMonth, displayName1,
                            periodPair.first!!.year,
                            periodPair.second!!.dayOfMonth, displayName2,
                            periodPair.second!!.year
                        )
                    displayName1 != displayName2 ->
                        "%d %s - %d %s".format(
                            periodPair.first!!.dayOfMonth, displayName1,
                            periodPair.second!!.dayOfMonth, displayName2
                        )
                    else -> "%d - %d %s".format(
                        periodPair.first!!.dayOfMonth, periodPair.second!!.dayOfMonth,
                        displayName1
                    )
                }
            }
        }
    }

    /**
     * Builds the list-style sheet by hand. If the list or the title is absent from the inflated
     * layout, it throws with that view's resource name; missingId tracks which view was checked
     * last. The rows are fixed: position 0 is week and position 1 is month.
     */
    private fun showBottomPeriodTypeView() {
        val inflater = LayoutInflater.from(this)
        val rootView = inflater.inflate(R.layout.view_dms_bottom_sheet, null, false)
        var missingId = R.id.list
        val list = BindingUtils.findChildViewById(R.id.list, rootView) as RecyclerView?
        if (list != null) {
            missingId = R.id.tvTitle
            val tvTitle = BindingUtils.findChildViewById(R.id.tvTitle, rootView) as TextView?
            if (tvTitle != null) {
                val layout = rootView as ConstraintLayout
                tvTitle.text = getString(R.string.expenses_change_period_title)
                val items = SharedUtils.varargsToList(
                    resources.getString(R.string.expenses_change_period_week),
                    resources.getString(R.string.expenses_change_period_month)
                )
                lateinit var bottomSheet: BottomSheet
                // Switches only when the tapped row differs from the current type, so tapping week
                // while in DAY also switches. Every tap dismisses the sheet. bottomSheet is
                // lateinit because it is assigned after this listener is built but before any tap
                // can happen.
                val listener = AdapterView.OnItemClickListener { parent: AdapterView<*>?, view: View?, position: Int, id: Long ->
                    if (position == 0 && viewModel.expensesType != ExpensesType.WEEK
                        || position == 1 && viewModel.expensesType != ExpensesType.MONTH
                    ) {
                        switchPeriodType()
                    }
                    bottomSheet.dismiss()
                }
                list.adapter = object : RecyclerView.Adapter<BottomSheetViewHolder>() {
                    override fun getItemCount(): Int {
                        return items.size
                    }

                    override fun onBindViewHolder(holder: BottomSheetViewHolder, position: Int) {
                        // Null entries show as empty rows.
                        holder.bind(items[position] ?: "", position)
                    }

                    override fun onCreateViewHolder(
                        parent: ViewGroup,
                        viewType: Int
                    ): BottomSheetViewHolder {
                        val view = inflater.inflate(R.layout.expenses_item, parent, false)
                        if (view == null) {
                            throw NullPointerException("rootView")
                        }
                        // The row layout's root is cast and passed as both constructor arguments
                        // of the binding.
                        val checkedTextView = view as CheckedTextView
                        return BottomSheetViewHolder(
                            listener,
                            ExpensesItemBinding(checkedTextView, checkedTextView)
                        )
                    }
                }
                val builder = BottomSheet.Builder(this).setView(
                    layout
                )
                bottomSheet = builder.create()
                bottomSheet.show()
                return
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * A tap on the type already active (WEEK and DAY both count as weekly) only dismisses the
     * sheet; any other tap goes through toggleExpensePeriodType. bottomSheet is filled before
     * show(), so the click handlers, which run only after the sheet is shown, see it.
     */
    private fun showChangePeriodTypeDialog() {
        val inflater = LayoutInflater.from(this)
        val rootView = inflater.inflate(R.layout.view_change_expenses_type_bottom_sheet, null)
        val weekOption = rootView.findViewById<View?>(R.id.option_weekly)
        val monthOption = rootView.findViewById<View?>(R.id.option_monthly)
        var bottomSheet: BottomSheet? = null
        weekOption?.setOnClickListener {
            if (viewModel.expensesType != ExpensesType.WEEK && viewModel.expensesType != ExpensesType.DAY) {
                toggleExpensePeriodType(bottomSheet)
            } else {
                bottomSheet?.dismiss()
            }
        }
        monthOption?.setOnClickListener {
            if (viewModel.expensesType == ExpensesType.MONTH) {
                bottomSheet?.dismiss()
            } else {
                toggleExpensePeriodType(bottomSheet)
            }
        }
        val builder = BottomSheet.Builder(this).setView(rootView)
        val sheet = builder.create()
        bottomSheet = sheet
        sheet.show()
    }

    /**
     * Runs right after hideLoading on an empty response, so it re-hides the content and the period
     * buttons that hideLoading just showed.
     */
    private fun showEmptyState() {
        show(emptyStateLayout)
        hide(contentLayout)
        changePeriodTypeButton?.let { hide(it) }
        changePeriodTypeButtonImg?.let { hide(it) }
    }

    /**
     * Builds the category list from a whole page, or from one day when selectedDay is given. A
     * null page hides both the list and the no-records label. If the day has no record, an empty
     * record with zero value and no categories is used, which leads to the no-records label.
     */
    private fun showExpenseRecords(
        expensePage: ExpensesPage?,
        selectedDay: LocalDate? = null
    ) {
        expensePage?.let {
            val categories = HashMap<String?, Category>()
            val localRecords = if (selectedDay == null) {
                expensePage.records
            } else {
                SharedUtils.toMutableArrayList(
                    arrayOf(
                        expensePage.findRecordBy(selectedDay) ?: ExpensesRecord(
                            "",
                            "",
                            BigDecimal.ZERO,
                            emptyList()
                        )
                    )
                )
            }
            // Merges categories across records by key. The first occurrence is stored through
            // copy(), and later ones add their value into that stored entry, with null values
            // counted as zero. Entries with a null key are never stored. For example, food 10 on
            // one day and food 5 on another give one food entry of 15.
            localRecords.forEach { record ->
                record.categories.forEach { category ->
                    if (!categories.containsKey(category.key)) {
                        category.key?.let {
                            categories[it] = category.copy()
                        }
                    } else {
                        val summedValue =
                            (categories[category.key]?.value ?: BigDecimal.ZERO).add(
                                category.value ?: BigDecimal.ZERO
                            )
                        categories[category.key]?.value = summedValue
                    }
                }
            }
            // Percent is the value divided by the page total, rounded HALF_UP to two decimals,
            // then multiplied by 100: 37 of 120 gives 0.31 and so 31. A null value gives 0. The
            // divisor is the whole page amount even when a single day is shown.
            categories.entries.forEach { entry ->
                entry.value.apply {
                    percent = value?.let {
                        it.divide(
                            expensePage.amount.value,
                            2,
                            RoundingMode.HALF_UP
                        ).multiply(BigDecimal(100)).intValueExact()
                    } ?: 0
                }
            }

            if (categories.isEmpty()) {
                show(noRecordsLabelView)
                hide(categoriesRecycleView)
            } else {
                hide(noRecordsLabelView)
                show(categoriesRecycleView)
                // A category tap opens CategoryTrxsActivity only when the adapter has a current
                // page. It passes that page's currency and total, the view model's nextFetchDate,
                // the visible range text, the type (MONTH if the adapter has none) and the
                // selected day's ISO weekday number, where Monday is 1.
                categoriesRecycleView.adapter = ExpenseCategoriesAdapter(
                        this,
                        expensePage.amount.currency,
                        {
                            expensesAdapter?.currentExpenses?.current?.let { currentPage ->
                                CategoryTrxsActivity.start(
                                    this@ExpensesActivity,
                                    CategoryTrxsActivity.Companion.CategoryData(
                                        it.name!!,
                                        it.key!!,
                                        Money.create(
                                            it.value!!,
                                            currentPage.amount.currency.let(CurrencyCode::valueOf)
                                        ),
                                        currentPage.amount.value.toPlainString(),
                                        it.percent,
                                        viewModel.nextFetchDate,
                                        rangeView.text.toString(),
                                        expensesAdapter?.expensesType
                                            ?: ExpensesType.MONTH,
                                        expensesAdapter?.daySelected?.value?.dayOfWeek?.value
                                    )
                                )
                            }
                        },
                        ArrayList(categories.values)
                    )
            }

        } ?: run {
            hide(categoriesRecycleView)
            hide(noRecordsLabelView)
        }
    }


    /**
     * The first result after an adapter rebuild, when currentPage is still 0, seeds currentPage
     * from expenses.paging.page, moves the pager and hands the data to initWithFirstExpenses.
     * Later results only add data to the adapter. In both cases the totals and list are then
     * refreshed for currentPage.
     */
    private fun showExpenses(expenses: Expenses?) {
        if (expenses == null) {
            return
        }
        if (expensesAdapter?.currentPage == 0) {
            expensesAdapter?.currentPage = expenses.paging.page
            expensesAdapter?.updateExpenses(expenses)
            val zero = if (ExpensesChartsViewPagerAdapter.isSelectedLastWeekInMonth) -2 else -1
            expnsesGraphPager.setCurrentItem(expensesAdapter?.currentPage ?: (1 - zero), true)
            viewModel.initWithFirstExpenses(expenses)
        } else
            expensesAdapter?.updateExpenses(expenses)
        updateUIExpensesStateForPeriodIfAvailable()
    }

    private fun showLoading() {
        show(loadingView)
        hide(contentLayout)
        hide(noRecordsLabelView)
        changePeriodTypeButton?.let { hide(it) }
        changePeriodTypeButtonImg?.let { hide(it) }
    }

    private fun subscribeForExpensesData() {
        // On SUCCESS, loading is hidden, then the empty state or the content is shown.
        // Screen-opened analytics use Empty for an empty result and Monthly otherwise, including
        // when the payload is null. Other statuses fall through untouched; the switch methods show
        // loading themselves.
        viewModel.expenses.observe(this) { expensesRes: Resource<Expenses> ->
            when (expensesRes.status) {
                Status.SUCCESS -> {
                    hideLoading()

                    expensesRes.data?.let {
                        if (it.isEmptyState) {
                            showEmptyState()
                        } else {
                            showExpenses(it)
                        }
                    }
                    val state = expensesRes.data?.let {
                        if (it.isEmptyState) ExpenseManagerState.Empty else ExpenseManagerState.Monthly
                    } ?: ExpenseManagerState.Monthly
                    logAnalyticsScreenOpened(state)

                }
                Status.ERROR -> {
                    // A generic message, plus a secondary button that closes the screen. A
                    // secondary text already set on the dialog is kept.
                    lesDisplayer.showError {
                        setPrimaryMessageRes(R.string.exchange_err_init_generic)
                        val closeText = getString(R.string.close)
                        if (secondaryButtonText == null) {
                            secondaryButtonText = closeText
                        }
                        secondaryListener = object : DaldaLixDialogFragment.SecondaryButtonListener {
                            override fun onButtonClick() {
                                finish()
                            }
                        }
                    }
                }
                else -> {}
            }
        }

        // Period changes update the range text independently of the expenses data, so either one
        // can arrive first.
        viewModel.selectedPeriod.observe(this) { periodPair: Pair<LocalDate, LocalDate> ->
            updateSelectedPeriodData(periodPair)
        }
    }

    /**
     * A date after today is ignored. Otherwise the method shows loading, lets the view model
     * switch (with the date when a week was tapped), rebuilds the adapter for the new type and
     * sets the range label; WEEK and DAY share the week text.
     */
    private fun switchPeriodType(selectedDay: LocalDate? = null) {
        selectedDay?.let {
            if (it.compareTo(LocalDate.now()) > 0) {
                return
            }
        }
        showLoading()
        viewModel.switchPeriodType(selectedDay)
        initExpensesAdapter()
        rangeLabelView.text = when (viewModel.expensesType) {
            ExpensesType.MONTH -> getString(R.string.expenses_month)
            ExpensesType.WEEK, ExpensesType.DAY -> getString(R.string.expenses_week)
        }.uppercase(Locale.getDefault())
        logAnalyticsPeriodChanged()
    }

    /**
     * Same sequence as switchPeriodType, but without a date; used by the two-option sheet, which
     * it dismisses last.
     */
    private fun toggleExpensePeriodType( bottomSheet: BottomSheet?) {
        showLoading()
        viewModel.switchPeriodType()
        initExpensesAdapter()
        rangeLabelView.text = when (viewModel.expensesType) {
            ExpensesType.MONTH -> getString(R.string.expenses_month)
            ExpensesType.WEEK, ExpensesType.DAY -> getString(R.string.expenses_week)
        }.uppercase(Locale.getDefault())
        logAnalyticsPeriodChanged()
        bottomSheet?.dismiss()
    }

    /**
     * Shows one day from the adapter's current page, with the range formatted in the default
     * locale like "Mon, 3 March". If the page has no record for that day, the total is blanked and
     * the list cleared. With no page or no adapter, the total shows "-" for both currency and
     * amount.
     */
    private fun updateSelectedDayData(selectedDate: LocalDate) {
        rangeView.text = selectedDate.format(DateTimeFormatter.ofPattern("EEE, d MMMM"))
        rangeLabelView.text = getString(R.string.expenses_day).uppercase(Locale.getDefault())
        expensesAdapter?.let {
            it.getAvailableExpensesPage(it.currentPage)?.let { expensesPage ->
                expensesPage.findRecordBy(selectedDate)?.let { record ->
                    totalPeriodExpensesView.text = getString(
                        R.string.expenses_spent_label,
                        expensesPage.amount.currency,
                        record.value?.toPlainString() ?: 0
                    )
                    showExpenseRecords(expensesPage, selectedDate)
                } ?: {
                    totalPeriodExpensesView.text = ""
                    showExpenseRecords(null)
                }()
            } ?: run {
                totalPeriodExpensesView.text = getString(
                    R.string.expenses_spent_label,"-","-"
                )
                showExpenseRecords(null)
            }
        } ?: run {
            totalPeriodExpensesView.text = getString(R.string.expenses_spent_label,"-","-")
            showExpenseRecords(null)
        }
    }

    /**
     * Updates the range text, the totals and the list, then the type label; a DAY type shows the
     * week label here.
     */
    private fun updateSelectedPeriodData( selectedPeriod: Pair<LocalDate, LocalDate>) {
        rangeView.text = makePrettyPeriodLabel(selectedPeriod)
        updateUIExpensesStateForPeriodIfAvailable()
        rangeLabelView.text = when (viewModel.expensesType) {
            ExpensesType.MONTH -> getString(R.string.expenses_month)
            ExpensesType.WEEK, ExpensesType.DAY -> getString(R.string.expenses_week)
        }.uppercase(Locale.getDefault())
    }

    private fun updateUIExpensesStateForPeriodIfAvailable() {
        expensesAdapter?.let {
            it.getAvailableExpensesPage(it.currentPage)?.let { expensesPage ->
                totalPeriodExpensesView.text = getString(
                    R.string.expenses_spent_label,
                    expensesPage.amount.currency,
                    expensesPage.amount.value.toPlainString()
                )
                showExpenseRecords(expensesPage)
            } ?: run {
                totalPeriodExpensesView.text = getString(R.string.expenses_spent_label,"-","-")
                showExpenseRecords(null)
            }
        } ?: run {
            totalPeriodExpensesView.text = getString(R.string.expenses_spent_label,"-", "-")
            showExpenseRecords(null)
        }
    }

    /**
     * Launches the screen with no extras; all of its state comes from the view model's fetches.
     */
    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, ExpensesActivity::class.java))
        }
    }
}
