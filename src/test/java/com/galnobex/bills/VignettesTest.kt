package com.galnobex.bills

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.galnobex.R
import com.galnobex.cards.CardsStandIn
import com.galnobex.start.StartRun
import com.galnobex.start.tapShown
import com.galnobex.vignettes.ui.VignettesActivity
import com.galnobex.vignettes.history.ui.VignettesHistoryFragment
import com.galnobex.vignettes.details.ui.VignetteDetailsFragment
import app.vignettes.history.VignettesHistoryViewModel
import app.vignettes.history.HistoryUiState
import com.galnobex.vignettes.buy.select_type.ui.VignettesSelectTypeFragment
import com.galnobex.vignettes.buy.duration.ui.VignettesSelectDurationFragment
import com.galnobex.vignettes.domain.model.VehicleType
import androidx.recyclerview.widget.RecyclerView
import vignettes.selecttype.VehicleTypeViewHolder
import app.databinding.FormBinding2
import com.galnobex.vignettes.domain.model.VignetteDurationType
import com.galnobex.vignettes.buy.enter_details.ui.EnterVignetteDetailsFragment
import com.galnobex.vignettes.buy.confirm_order.ui.VignetteOrderConfirmationFragment
import androidx.lifecycle.ViewModelProvider
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import app.payment.authorize.AuthorizePaymentDialogFragment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import java.math.BigDecimal
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import preferences.BasePreferences
import java.time.Duration

/** Buy a road vignette through the vignettes screens' steps, paid from the wallet with the PIN, then see it in the history with its details. */
@RunWith(RobolectricTestRunner::class)
class VignettesTest {
    companion object {
        // Started before the app is created: the app graph builds its wallet client while starting.
        lateinit var standIn: CardsStandIn
        @BeforeClass @JvmStatic fun start() { standIn = CardsStandIn(); AndroidKeyStoreStandIn.install() }
        @AfterClass @JvmStatic fun stop() { standIn.stop(); AndroidKeyStoreStandIn.uninstall() }
    }

    private fun waitUntil(millis: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) settle(100)
    }

    private fun settle(millis: Long = 500) {
        StartRun.idle(millis)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun <T : View> find(view: View, type: Class<T>): List<T> = when {
        type.isInstance(view) -> listOf(type.cast(view)!!)
        view is ViewGroup -> (0 until view.childCount).flatMap { find(view.getChildAt(it), type) }
        else -> emptyList()
    }

    @Test
    fun buyAWeekVignetteThenSeeItInTheHistory() {
        val account = standIn.signUp()
        account.topUp(100)
        BasePreferences(ApplicationProvider.getApplicationContext()).putUserToken(account.token)

        // The Services hub opens the screen through this contract: it starts on the history.
        val intent = VignettesActivity.createIntentLauncher.createIntent(ApplicationProvider.getApplicationContext(), Unit)
        val activity = Robolectric.buildActivity(VignettesActivity::class.java, intent).setup().get()
        settle(2_000)
        val host = activity.supportFragmentManager.findFragmentById(R.id.fcNavVignettes) as NavHostFragment
        fun screen(): Fragment = host.childFragmentManager.primaryNavigationFragment!!
        // Its Buy button starts the purchase steps.
        find(screen().requireView(), com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton::class.java).single().tapShown()
        waitUntil(5_000) { screen() is VignettesSelectTypeFragment && rows(screen()).isNotEmpty() }

        // A car, then a week, each row reading its name (the car its category, the week its price).
        val car = rows(screen()).single { (it as VehicleTypeViewHolder).viewModel.currentType?.type == VehicleType.CAR }.itemView
        assertTrue(StartRun.texts(car).toString(), StartRun.texts(car).containsAll(listOf(R.string.vignette_vehicle_type_car, R.string.vignette_vehicle_category_car).map(activity::getString)))
        car.tapShown()
        waitUntil(5_000) { screen() is VignettesSelectDurationFragment && rows(screen()).isNotEmpty() }
        val week = (screen() as VignettesSelectDurationFragment).viewModel.durations.value!!.indexOfFirst { it.name == VignetteDurationType.WEEK }
        val weekRow = row(screen(), week).itemView
        assertTrue(StartRun.texts(weekRow).toString(), activity.getString(R.string.vignette_duration_week) in StartRun.texts(weekRow) && StartRun.texts(weekRow).any { it.contains("15.00") })
        weekRow.tapShown()
        waitUntil(5_000) { screen() is EnterVignetteDetailsFragment }
        settle(1_000)
        // Romania from the countries' list, the plate, and tomorrow (today on a month's last day) picked in the date picker; then Continue.
        val details = screen() as EnterVignetteDetailsFragment
        val form = androidx.compose.ui.platform.m2_2.l(details) as FormBinding2
        form.spinnerCountries.tapShown()
        settle(300)
        val countries = find(shadowOf(activity.application).latestPopupWindow.contentView, android.widget.ListView::class.java).single()
        val romania = (0 until countries.childCount).map { countries.getChildAt(it) as android.widget.TextView }.single { it.text == "Romania" }
        romania.tapShown()
        settle(300)
        assertEquals("Romania", (form.spinnerCountries.selectedView as android.widget.TextView).text)
        form.etSecondInput.setText("CA1234AB")
        val tomorrow = java.time.LocalDate.now().plusDays(1).let { if (it.monthValue == java.time.LocalDate.now().monthValue) it else it.minusDays(1) }
        form.etDate.tapShown()
        settle(500)
        val picker = details.childFragmentManager.fragments.filterIsInstance<com.google.android.material.datepicker.MaterialDatePicker<*>>().single()
        // The months' grids lay out their neighbours too: the day is the one open for choice (the same day of another month is not).
        find(picker.dialog!!.window!!.decorView, android.widget.GridView::class.java).flatMap { grid -> (0 until grid.childCount).map { grid.getChildAt(it) } }
            .single { d -> d.isShown && d.isEnabled && (d as? android.widget.TextView)?.text == tomorrow.dayOfMonth.toString() }.tapShown()
        picker.dialog!!.findViewById<View>(com.google.android.material.R.id.confirm_button).tapShown()
        settle(500)
        find(details.requireView(), android.widget.Button::class.java).single().tapShown()
        waitUntil(10_000) { screen() is VignetteOrderConfirmationFragment }
        settle(1_000)

        // The order's summary; the terms ticked, Pay asks for the PIN on the week's price (a phone without biometrics: on the pad).
        val confirm = screen() as VignetteOrderConfirmationFragment
        val summary = androidx.compose.ui.platform.m2_2.l(confirm) as app.databinding.DetailsBinding2
        summary.checkBox.tapShown()
        settle(500) // the button shows the tick from the next frame on
        summary.button.tapShown()
        waitUntil(10_000) { confirm.childFragmentManager.findFragmentByTag("AuthorizePaymentDialogFragment") != null }
        val dialog = confirm.childFragmentManager.findFragmentByTag("AuthorizePaymentDialogFragment") as AuthorizePaymentDialogFragment
        waitUntil(5_000) { dialog.viewModel.amount.value.signum() != 0 }
        assertEquals(0, BigDecimal("15.00").compareTo(dialog.viewModel.amount.value))
        Shadow.extract<ShadowBiometricManager>(activity.getSystemService(android.hardware.biometrics.BiometricManager::class.java)).setCanAuthenticate(false)
        val before = account.balance()
        StartRun.tap(dialog.requireView(), dialog.getString(R.string.pay))
        waitUntil(15_000) { StartRun.pinPad(dialog) != null }
        StartRun.enterPin(StartRun.pinPad(dialog)!!, "1234")
        waitUntil(15_000) { account.balance().compareTo(before) != 0 }
        assertEquals(0, before.subtract(BigDecimal("15.00")).compareTo(account.balance()))

        // Back on the history, the new vignette is active; its row opens its details.
        waitUntil(10_000) { screen() is VignettesHistoryFragment && active(screen()) >= 0 }
        val history = screen()
        val item = ViewModelProvider(history)[VignettesHistoryViewModel::class.java].items.value!![active(history)] as HistoryUiState.VignetteItem.Active
        assertEquals("CA1234AB", item.vignette.vehicleLicensePlate)
        account.call("GET", "vignettes/${item.vignette.id}", null).let { assertTrue(it, it.contains("\"countryCode\":\"RO\"")) }
        val historyRow = StartRun.texts(row(history, active(history)).itemView)
        assertTrue(historyRow.toString(), historyRow.any { it.contains(activity.getString(R.string.vignette_duration_week)) })
        // A finger on the row lands on the card's content, which takes the tap.
        (row(history, active(history)).itemView as ViewGroup).getChildAt(0).tapShown()
        waitUntil(10_000) { screen() is VignetteDetailsFragment && StartRun.texts(screen().requireView()).any { it.contains("CA1234AB") } }
        val shown = StartRun.texts(screen().requireView())
        assertTrue(shown.toString(), shown.any { it.contains("CA1234AB") })
        assertTrue(shown.toString(), shown.any { it.contains(tomorrow.format(java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy"))) })
        // The toolbar's Up goes Back, to the history, the vignettes screen still open.
        find(find(screen().requireView(), androidx.appcompat.widget.Toolbar::class.java).single(), android.widget.ImageButton::class.java).single().tapShown()
        waitUntil(5_000) { screen() is VignettesHistoryFragment }
        assertTrue(screen().toString(), screen() is VignettesHistoryFragment && !activity.isFinishing)
    }

    /** Where the history lists an active vignette; -1 while none. */
    private fun active(history: Fragment): Int =
        ViewModelProvider(history)[VignettesHistoryViewModel::class.java].items.value.orEmpty().indexOfFirst { it is HistoryUiState.VignetteItem.Active }

    /** The list row at [position], scrolled to as a user would. */
    private fun row(screen: Fragment, position: Int): RecyclerView.ViewHolder {
        val list = find(screen.requireView(), RecyclerView::class.java).single()
        list.scrollToPosition(position)
        StartRun.idleFor(32)
        return list.findViewHolderForAdapterPosition(position)!!
    }

    /** The list rows the screen shows. */
    private fun rows(screen: Fragment): List<RecyclerView.ViewHolder> = find(screen.requireView(), RecyclerView::class.java).flatMap { list ->
        // The window lays out the rows it shows.
        StartRun.idleFor(32)
        (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
    }
}
