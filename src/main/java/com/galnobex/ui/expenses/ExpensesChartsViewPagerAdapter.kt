/*
 * Drives a ViewPager of bar-chart cards for expenses, one card per page of the paged data held in
 * currentExpenses, with pages numbered from 1 so adapter position 0 shows page 1. Each card is
 * inflated in instantiateItem, stored in views by page number and filled by showChardData once its
 * page is among the current page and its two neighbours. Callers feed data through updateExpenses
 * and report the visible page through setCurrentPage, which redraws that card and then signals
 * pageNewDataRequester after 700 ms without a further page change. Taps on bars are reported
 * outward through daySelected, weekSelected and the companion's static fields, and also switch
 * expensesType.
 */
package com.galnobex.ui.expenses

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.viewpager.widget.PagerAdapter
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.utils.Utils
import com.galnobex.R
import common.dpToPx
import app.settings2.hide
import app.settings2.show
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Adapter whose page count comes from paging.total; it keeps inflated cards so that new data can
 * be drawn into an existing card without re-inflating it.
 */
class ExpensesChartsViewPagerAdapter(private val context: Context) : PagerAdapter() {

    /**
     * Set to true after the visible page has stayed unchanged for 700 ms, as a signal that data
     * around the new page should be fetched.
     */
    val pageNewDataRequester = MutableLiveData<Boolean>()
    /**
     * Holds the date of the tapped day bar while a day is selected, and null after the selection
     * is cleared.
     */
    val daySelected = MutableLiveData<LocalDate?>()
    /**
     * Holds the date of the tapped bar in MONTH mode.
     */
    val weekSelected = MutableLiveData<LocalDate>()
    /**
     * Chooses bar width and tap behaviour; tapping a day switches it to DAY, clearing or changing
     * page switches DAY back to WEEK.
     */
    var expensesType = ExpensesType.MONTH
    var currentExpenses: Expenses? = null
        private set
    /**
     * Page number now shown, 1-based; 0 means no page has been reported yet.
     */
    @JvmField
    var currentPage = 0

    /**
     * Created on the thread that builds the adapter, so the delayed request runs on that thread's
     * looper.
     */
    private val pageRequestBufferHandler = Handler()
    /**
     * Indexed by page number with slot 0 unused, sized total+1 on the first data update; a slot is
     * null once its card is destroyed.
     */
    private var views: Array<View?>? = null

    /**
     * A single-day record is labelled with its short weekday name in the default locale; a range
     * record shows both days of the month, for example "3-9".
     */
    private fun getBarEntryLabel(record: ExpensesRecord): String {
        return if (record.dateTo == null) {
            LocalDate.parse(record.date).format(DateTimeFormatter.ofPattern("EEE"))
        } else {
            "${LocalDate.parse(record.date).dayOfMonth}-${LocalDate.parse(record.dateTo).dayOfMonth}"
        }
    }

    /**
     * Shows the loading state on the card of currentPage, then draws it if its page is loaded;
     * does nothing when views is null or currentPage is outside the array.
     */
    private fun refreshCurrentView() {
        val currentPage = currentPage
        val availableViews = this.views
        val currentView = when {
            availableViews == null -> null
            currentPage < 0 || currentPage > availableViews.size - 1 -> null
            else -> availableViews[currentPage]
        } ?: return

        showLoading(currentView)

        // Clears any highlight left on other cards so that only the visible card can show a
        // selection.
        this.views?.forEach {
            if (it != currentView && it != null) {
                it.findViewById<BarChart>(R.id.chart)?.highlightValue(null, false)
            }
        }

        if (isPageLoaded(this.currentPage)) {
            showChardData(
                currentView,
                getAvailableExpensesPage(this.currentPage)
            )
        }
    }

    /**
     * Removing pending callbacks first restarts the 700 ms wait on each call, so quick swipes
     * produce one request.
     */
    private fun requestNewPageBuffered() {
        pageRequestBufferHandler.removeCallbacksAndMessages(null)
        pageRequestBufferHandler.postDelayed(Runnable { pageNewDataRequester.value = true }, 700)
    }

    /**
     * Rounds [amount] up to a maximum for the chart's axis:
     *
     * below 1 -> 1
     * below 100 -> next multiple of 10
     * 100 to 999 -> next multiple of 100,
     *      reduced by 100 when rounding up added 90 or more
     * 1000+ -> next multiple of 100
     */
    private fun roundMaxAmount(amount: Float): Float {
        // For example 45 becomes 50, 250 becomes 300, and 210 becomes 300 minus 100, giving 200.
        return when {
            amount < 1f -> 1f
            amount < 100f -> roundUp(amount, 10f)
            amount < 1000f -> {
                val roundedAmount = roundUp(amount, 100f)
                if (roundedAmount - amount >= 90f) roundedAmount - 100f else roundedAmount
            }
            else -> roundUp(amount, 100f)
        }
    }

    /**
     * Adds the missing part to reach the next multiple; 37 with multiplier 10 leaves remainder 7
     * and returns 40.
     */
    private fun roundUp(value: Float, multiplier: Float): Float {
        val reminder = value % multiplier
        return if (reminder == 0f) value else value + multiplier - reminder
    }

    /**
     * Registers the card under its page number before drawing, so later refreshes of that page can
     * find it.
     */
    private fun setupView(view: View, page: Int) {
        showLoading(view)

        views?.set(page, view)

        if (isPageLoaded(page)) {
            showChardData(view, getAvailableExpensesPage(page))
        }
    }

    /**
     * Fills a card's chart from one page of records, with bar x equal to the record index and a
     * null value drawn as 0.
     */
    private fun showChardData(
        view: View,
        expensesPage: ExpensesPage?
    ) {
        // Without data the card stays in its loading state.
        if (expensesPage == null) return

        view.findViewById<View>(R.id.view_loading).hide()
        view.findViewById<TextView>(R.id.view_currency).apply {
            show()
            text = expensesPage.amount.currency
        }

        val chart = view.findViewById<BarChart>(R.id.chart).apply {
            setPinchZoom(false)
            setDragEnabled(false)
            setDoubleTapToZoomEnabled(false)
            setDrawBarShadow(false)
            setScaleEnabled(false)
            setDrawGridBackground(false)
            setDrawValueAboveBar(true)

            description.isEnabled = false
            legend.isEnabled = false

            setFitBars(true)
            setExtraLeftOffset(12f)
            setExtraTopOffset(24f)
            setExtraRightOffset(5f)
            setExtraBottomOffset(12f)
        }

        val barEntry = arrayListOf<BarEntry>().apply {
            expensesPage.records.forEachIndexed { index, record ->
                add(BarEntry(index.toFloat(), record.value?.toFloat() ?: 0f))
            }
        }

        val barEntryNames = arrayListOf<String>().apply {
            expensesPage.records.forEach { record ->
                add(getBarEntryLabel(record))
            }
        }

        // Each existing entry is compared with the new entry at the same index; when all match,
        // the chart is shown as it is, without reconfiguring or animating it.
        var needUpdate = false
        chart.data.takeIf { it != null && !it.dataSets.isNullOrEmpty() }?.let { barChartData ->
            (barChartData.dataSets[0] as BarDataSet)
                .entries
                .forEachIndexed { index, it ->
                    if (it.y != barEntry[index].y || (it as BarEntry).x != barEntry[index].x) {
                        needUpdate = true
                    }
                }

            if (!needUpdate) {
                chart.show()
                return
            }
        }

        // An empty page gives a maximum of 0, which roundMaxAmount turns into 1.
        val maxAmount = roundMaxAmount(barEntry.map { it.y }.maxOrNull() ?: 0f)

        chart.xAxis.apply {
            setPosition(XAxis.XAxisPosition.BOTTOM)
            setDrawGridLines(false)
            setGranularity(1f)
            setGranularityEnabled(true)
            setDrawLabels(true)
            setDrawAxisLine(true)

            setTextSize(12f)
            setTextColor(ContextCompat.getColor(chart.context, R.color.grey700))
            setEnabled(true)
            setValueFormatter(IndexAxisValueFormatter(barEntryNames))
            setYOffset(8f)
        }

        // The left axis stays hidden, but it gets the same 0..maxAmount range as the right axis so
        // that both scale the bars alike.
        chart.axisLeft.apply {
            setEnabled(false)
            setAxisMinimum(0f)
            setAxisMaximum(maxAmount)
            setSpaceBottom(0f)
            setSpaceTop(0f)

            setLabelCount(3, true)
            setDrawAxisLine(false)

        }

        chart.axisRight.apply {
            setTextSize(12f)
            setTextColor(ContextCompat.getColor(chart.context, R.color.grey700))
            setSpaceBottom(0f)
            setSpaceTop(0f)
            setXOffset(8f)
            setSpaceMin(0f)

            setLabelCount(3, false)
            setGridLineWidth(1f)

            setLabelCount(3, true)
            setAxisMinimum(0f)
            setAxisMaximum(maxAmount)

            setGridColor(Color.parseColor("#DDDDDD"))
            setDrawAxisLine(false)
            setDrawLimitLinesBehindData(true)
        }

        val set1 = BarDataSet(barEntry, "").apply {
            setDrawValues(false)
            setGradientColor(
                ContextCompat.getColor(chart.context, R.color.expensesGradientStart),
                ContextCompat.getColor(chart.context, R.color.expensesGradientEnd)
            )
            setHighLightColor(ContextCompat.getColor(chart.context, R.color.transparent))
            setHighLightAlpha(100)
            setHighlightEnabled(true)
        }

        chart.apply {
            // MONTH pages use narrower bars than the other types.
            data = BarData(set1).apply {
                barWidth =
                    if (this@ExpensesChartsViewPagerAdapter.expensesType == ExpensesType.MONTH) 0.28f else 0.38f
            }

            // In MONTH mode a tap reports the bar's date as a week and resets the companion's week
            // fields; other modes report days.
            if (this@ExpensesChartsViewPagerAdapter.expensesType == ExpensesType.MONTH) {
                setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                    override fun onNothingSelected() {
                    }

                    override fun onValueSelected(entry: Entry, h: Highlight) {
                        val date =
                            LocalDate.parse((expensesPage.records[entry.x.toInt()]).date)
                        // These companion fields are shared by every adapter instance.
                        isSelectedLastWeekInMonth = true
                        selectedWeekIndex = 0
                        weekSelected.value = date
                    }
                })
            } else {
                setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                    override fun onNothingSelected() {
                        // Clearing the day also returns the type from DAY to WEEK.
                        daySelected.value = null
                        this@ExpensesChartsViewPagerAdapter.expensesType = ExpensesType.WEEK
                    }

                    override fun onValueSelected(day: Entry, h: Highlight) {
                        // A tap on an empty bar is treated like clearing the selection.
                        if (day.y == 0F) {
                            onNothingSelected()
                            return
                        }

                        // Remove highlight from all except selected for individual label colors
                        val otherSelectedEntries = arrayListOf<Highlight>().apply {
                            // The tapped bar is left out of the list, so every other bar with a
                            // value ends up highlighted instead of it.
                            barEntry.forEach { entry ->
                                if (entry.y > 0 && entry != day) add(
                                    Highlight(
                                        entry.x,
                                        entry.y,
                                        chart.data.dataSets.indexOf(set1)
                                    )
                                )
                            }
                        }
                        val highlights = otherSelectedEntries.toTypedArray()
                        chart.highlightValues(highlights)

                        daySelected.value =
                            LocalDate.parse((expensesPage.records[day.x.toInt()]).date)
                        // Leaves DAY mode in place until nothing is selected or setCurrentPage
                        // changes the page.
                        this@ExpensesChartsViewPagerAdapter.expensesType = ExpensesType.DAY
                    }
                })
            }
        }

        // A new RoundedBarChartRender with a 10 dp radius is set each time the chart is redrawn.
        chart.renderer =
            RoundedBarChartRender(
                chart,
                chart.animator,
                chart.viewPortHandler
            ).apply {
                setRadius(dpToPx(10, chart.context).toInt())
            }

        // Draw value lines
        fun createDashedLine(value: Float): LimitLine {
            return LimitLine(value).apply {
                setLineColor(ContextCompat.getColor(chart.context, R.color.separator))
                setLineWidth(1f)
                enableDashedLine(Utils.convertDpToPixel(3f), Utils.convertDpToPixel(3f), 0f)
            }
        }

        // The two dashed lines sit at one quarter and three quarters of the right axis's maximum;
        // with a maximum of 400 they fall at 100 and 300.
        val thirdPerAxisRight = chart.axisRight.axisMaximum / 4
        chart.axisRight.removeAllLimitLines()
        chart.axisRight.addLimitLine(createDashedLine(thirdPerAxisRight))

        chart.axisRight.addLimitLine(createDashedLine(thirdPerAxisRight * 3))

        chart.invalidate() // Required to apply changes made above (eg. added LimitLines)
        // Posting waits until the chart has been laid out before it is revealed and the bars grow
        // over 500 ms.
        chart.post(Runnable { animateChart(chart) })
    }

    private fun showLoading(view: View) {
        view.findViewById<View>(R.id.view_loading).show()
        view.findViewById<View>(R.id.chart).hide()
        view.findViewById<View>(R.id.view_currency).hide()
    }

    /**
     * Besides removing the view, clears its slot so that refreshes skip a destroyed card.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)

        this.views?.apply {
            val indexOf = indexOf(obj)
            if (indexOf == -1) return
            this[indexOf] = null
        }
    }

    /**
     * Maps a page number to one of the three pages held in currentExpenses; -999 matches no
     * requested page.
     */
    fun getAvailableExpensesPage(page: Int): ExpensesPage? {
        if (!isPageLoaded(page)) return null

        val currentExpenses = currentExpenses
        val lastRequestedPage = currentExpenses?.paging?.page ?: -999

        return when (page) {
            lastRequestedPage -> currentExpenses?.current
            lastRequestedPage + 1 -> currentExpenses?.next
            lastRequestedPage - 1 -> currentExpenses?.prev
            else -> null
        }
    }

    /**
     * Zero pages until the first data update, so the pager shows nothing.
     */
    override fun getCount(): Int = currentExpenses?.paging?.total ?: 0

    /**
     * Returning POSITION_NONE while there is no data makes notifyDataSetChanged, as called by
     * reset, remove every card.
     */
    override fun getItemPosition(`object`: Any): Int {
        return when (currentExpenses) {
            null -> POSITION_NONE
            else -> super.getItemPosition(`object`)
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.view_expenses_card, container, false)
        container.addView(view)

        // Adapter positions are 0-based while pages start at 1.
        setupView(view, position + 1)
        return view
    }

    /**
     * Checks whether data for [page] is available in [currentExpenses].
     *
     * Available are the current page of [currentExpenses] and its two neighbours, limited to 1..total.
     */
    fun isPageLoaded(page: Int): Boolean = currentExpenses?.paging?.let { paging ->
        val prevAvailablePage = paging.page.let {
            // With page 1 of 5 the range is 1..2; with page 5 of 5 it is 4..5.
            if (it - 1 < 1) 1 else it - 1
        }

        val nextAvailablePage = paging.page.let {
            if (it + 1 > paging.total) paging.total else it + 1
        }

        page in prevAvailablePage..nextAvailablePage
    } ?: false

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    /**
     * Resetting currentPage to 0 makes the next setCurrentPage a first request that neither
     * refreshes nor requests data.
     */
    fun reset() {
        setCurrentPage(0)
        currentExpenses = null
        views = null
        notifyDataSetChanged()
    }

    fun setCurrentPage(newPage: Int) {
        // The first page reported after a reset only records the page, since that page's data
        // comes through updateExpenses.
        val isFirstRequest = currentPage == 0
        currentPage = newPage
        if (!isFirstRequest && newPage != 0) {
            // Changing page drops a day selection, falling back to WEEK.
            if (expensesType == ExpensesType.DAY) expensesType = ExpensesType.WEEK
            refreshCurrentView()
            requestNewPageBuffered()
        }
    }

    fun updateExpenses(expenses: Expenses) {
        // On the first data the card array is allocated and the pager rebuilt; later data only
        // redraws the visible card.
        val isFirstRequest = currentExpenses == null
        currentExpenses = expenses
        if (isFirstRequest) {
            views =
                arrayOfNulls(expenses.paging.total+1)
            notifyDataSetChanged()
        } else {
            refreshCurrentView()
        }
    }

    companion object {
        @JvmStatic
        var selectedWeekIndex = 0

        @JvmStatic
        var isSelectedLastWeekInMonth = false

        /**
         * Reveals the chart and animates its bars upward from zero over 500 ms.
         */
        fun animateChart(chart: BarChart) {
            chart.show()
            chart.animateY(500, Easing.Linear)
        }
    }
}
