/*
 * Shows one expense category's total, its share of the overall total and the transactions behind
 * it, for a month, week or single day. Callers open it through start, which packs a CategoryData
 * into the intent. onCreate reads that data back and builds the toolbar title, then showTheData
 * fills the header, subscribes to the view model's transaction stream and asks for the period's
 * transactions. Day views fetch the whole week and then filter down to the chosen weekday on
 * screen.
 */
package com.galnobex.ui.expenses.category_trxs

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.TypefaceSpan
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import viewmodel.ViewModelFactory
import resource.Status
import viewutils.hide
import viewutils.lazyActivityView
import viewutils.show
import com.galnobex.R
import com.galnobex.core.daldalix.DaldaLixDialogFragment
import com.galnobex.core.daldalix.LoadingErrorSuccessDisplayer
import com.galnobex.domain.money.Money
import com.galnobex.ui.expenses.ExpensesType
import currency.MoneyFormatter
import java.io.Serializable
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.WeekFields
import java.util.Locale

class CategoryTrxsActivity : Hilt_CategoryTrxsActivity() {

    private val amountView: TextView by lazyActivityView(this, R.id.text_view_amount)
    private val currencyView: TextView by lazyActivityView(this, R.id.text_view_currency)
    private val titleView: TextView by lazyActivityView(this, R.id.text_view_title)
    private val dateView: TextView by lazyActivityView(this, R.id.text_view_date)
    private val trxView: RecyclerView by lazyActivityView(this, R.id.transactions_view)
    private val loadingView: View by lazyActivityView(this, R.id.view_loading)
    private val scrollContainer: LinearLayout by lazyActivityView(this, R.id.scrollContainer)

    /**
     * Built on first access through ViewModelProvider, so it is kept across configuration changes
     * of this activity and is backed by the creator's repository.
     */
    private val viewModel: CategoryTrxsViewModel by lazy {
        val creator: (() -> CategoryTrxsViewModel)? = CategoryTrxsViewModelCreator
        if (creator == null) {
            ViewModelProvider(this)[CategoryTrxsViewModel::class.java]
        } else {
            ViewModelProvider(this, ViewModelFactory(creator))[CategoryTrxsViewModel::class.java]
        }
    }

    /**
     * Assigned in onCreate before showTheData registers observers that use it.
     */
    private lateinit var lesDisplayer: LoadingErrorSuccessDisplayer

    private fun setupTheActionbar(title: String) {
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = title

        if ("clientone".equals("clienttwo", ignoreCase = true)) {
            supportActionBar?.show()
            val titleText = supportActionBar?.title ?: ""
            val spannableTitle = SpannableString(titleText)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                spannableTitle.setSpan(
                    TypefaceSpan("light"),
                    0,
                    spannableTitle.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                supportActionBar?.title = spannableTitle
            }
        }
    }

    /**
     * Called once from onCreate, so each observer is registered a single time; the header is
     * filled straight from the passed data without waiting for the network.
     */
    private fun showTheData(data: CategoryData) {
        amountView.text = MoneyFormatter.amountFormat.format(data.amount.value).toString()
        currencyView.text = data.amount.currency.toJavaCurrency().currencyCode
        titleView.text = String.format(getString(R.string.spent_money_from_total), data.fromTotal, data.percentTotal)
        dateView.text = data.dateAsString

        viewModel.transasctions.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    hide(loadingView)

                    // A new adapter is attached on every SUCCESS emission, replacing any earlier
                    // list.
                    val trxAdapter = ExpenseTrxAdapter(this, data.key)
                    trxView.adapter = trxAdapter
                    trxView.layoutManager = LinearLayoutManager(this)
                    if (data.type == ExpensesType.DAY) {
                        // keep only the transactions made on the selected day of the week
                        val trxs = it.data?.transactions?.filter { trx ->
                            val day = trx.timestamp.toInstant().atZone(ZoneId.systemDefault()).toLocalDate().dayOfWeek.value
                            val selectedDay = data.dayOfWeek
                            selectedDay != null && day == selectedDay
                        }
                        trxAdapter.setData(trxs)
                    } else {
                        trxAdapter.setData(it.data?.transactions)
                    }
                }

                Status.ERROR -> {
                    hide(loadingView)
                    lesDisplayer.showError {
                        primaryMessage = getString(R.string.general_error)
                        // An exception without a message shows an empty secondary line.
                        val message = it.error?.message ?: ""
                        if (secondaryMessage == null) {
                            secondaryMessage = message
                        }
                        val okText = getString(R.string.ok)
                        if (secondaryButtonText == null) {
                            secondaryButtonText = okText
                        }
                        // Dismissing the error leaves the screen, since there is no data to show.
                        secondaryListener = object : DaldaLixDialogFragment.SecondaryButtonListener {
                            override fun onButtonClick() {
                                finish()
                            }
                        }
                    }
                }
                Status.LOADING -> show(loadingView)
            }
        }
        viewModel.genericErrors.observe(this) { it?.let { lesDisplayer.handleThrowable(it, true) } }

        // Week numbering depends on the device locale's first day of week and minimal days, so the
        // same date can fall in different weeks on different devices.
        val weekFields = WeekFields.of(Locale.getDefault())
        when(data.type) {
            // Month numbers are sent unpadded, for example "3" for March.
            ExpensesType.MONTH -> viewModel.getTrxsForMonths(data.date.year.toString(), data.date.monthValue.toString(), data.key)
            // DAY reuses the week request; the weekday filter in the observer narrows the result.
            ExpensesType.WEEK, ExpensesType.DAY -> viewModel.getTrxsForWeeks(data.date.get(weekFields.weekBasedYear()).toString(), data.date.get(weekFields.weekOfWeekBasedYear()).toString(), data.key)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_expense_trxs)
        // Added as a lifecycle observer so the displayer follows this activity's lifecycle.
        lesDisplayer = LoadingErrorSuccessDisplayer(this, supportFragmentManager).also { lifecycle.addObserver(it) }

        // Requires the DATA extra put by start; the cast fails if it is absent.
        val data = intent.getSerializableExtra(DATA) as CategoryData
        // Maps the category key to a string resource name, for example "food-drinks" becomes
        // "stats_food_drinks", while "other" is looked up as is.
        val key = if(data.key != "other") "stats_" + data.key.replace("-", "_") else "other"
        val resId = resources.getIdentifier(key, "string", packageName)
        // getIdentifier returns 0 when no such string exists, and then the category's own name is
        // used.
        val title = if (resId != 0) getString(resId) else data.name

        setupTheActionbar(title)
        showTheData(data)
    }

    /**
     * Only the toolbar's up arrow is handled; it acts like the back button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return false
    }

    companion object {
        /**
         * Serializable so it can travel as an intent extra; dayOfWeek is read only for DAY views.
         */
        data class CategoryData(val name: String, val key: String, val amount: Money, val fromTotal: String, val percentTotal: Int, val date: LocalDate, val dateAsString: String, val type: ExpensesType, val dayOfWeek: Int?): Serializable

        const val DATA = "DATA"

        fun start(context: Context, data: CategoryData) {
            Intent(context, CategoryTrxsActivity::class.java)
                .apply {
                    putExtra(DATA, data)
                }
                .also {
                    context.startActivity(it)
                }
        }
    }
}
