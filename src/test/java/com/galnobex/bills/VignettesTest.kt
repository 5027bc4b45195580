package com.galnobex.bills

import android.app.Application
import app.vignettes4.SharedVignettesPrefs
import app.vignettes4.VignettesRepository
import app.vignettesapi.VignettesService
import com.galnobex.cards.CardsStandIn
import com.galnobex.cards.leftCode
import com.galnobex.cards.right
import com.galnobex.vignettes.domain.model.VehicleType
import com.galnobex.vignettes.domain.model.VignetteDurationType
import country.Country
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import state.ValueHolder
import java.time.LocalDate

/** B5-B6: buy a road vignette paid from the wallet, then see it with its details, through the app's vignettes repository. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VignettesTest {
    private val standIn = CardsStandIn()
    private val account = standIn.signUp().apply { topUp(100) }
    private val service = account.create(VignettesService::class.java)
    private val repository = VignettesRepository(service, SharedVignettesPrefs(RuntimeEnvironment.getApplication()),
        ValueHolder(), ValueHolder(), ValueHolder(), ValueHolder())
    private val tomorrow = LocalDate.now().plusDays(1).atStartOfDay()

    @After
    fun stop() = standIn.stop()

    /** The server's error code of a Left, also where the app could not map it to the call's error types. */
    private fun Any.code(): String? = (this as app.either2.Either<*, *>).leftCode()?.let { Regex("errorCode=([A-Z_]+)").find(it)?.groupValues?.get(1) ?: it }

    private fun order(plate: String, from: java.time.LocalDateTime = tomorrow) =
        repository.createOrder(Country.BG, plate, VehicleType.CAR, VignetteDurationType.WEEK, from, "").blockingGet()

    @Test
    fun buyAWeekVignetteThenSeeItInTheHistoryWithItsDetails() {
        val countries = repository.getConfiguration().blockingGet().right()
        assertEquals(Country.BG, countries.licensePlateCountryCodes[countries.defaultLicensePlateCountryIndex])
        val car = service.getVehicleTypes().blockingGet().right().vehicleType.single { it.type == VehicleType.CAR }
        val week = service.getVignettePeriods(car.type).blockingGet().right().periods.single { it.name == VignetteDurationType.WEEK }
        assertEquals(emptyList<Any>(), repository.getVignettesHistory().blockingLast().right())

        val order = order("CA 1234 AB").right()
        assertEquals(0, week.price.value.compareTo(order.order.price.value))
        val before = account.balance()
        val paid = repository.payForOrder(order, "1234").blockingGet().right()
        assertEquals(0, before.subtract(week.price.value).compareTo(account.balance()))

        val bought = repository.getVignettesHistory().blockingLast().right().single()
        assertEquals("CA1234AB", bought.vehicleLicensePlate)
        assertFalse(bought.expired)
        val details = repository.getVignetteDetails(paid.id).blockingFirst().right()
        assertEquals(tomorrow, details.validityFrom)
        assertEquals(tomorrow.plusWeeks(1), details.validityTo)
        assertEquals(Country.BG, details.countryCode)
    }

    @Test
    fun aPlateWithAnActiveVignetteOrAMalformedPlateIsRefused() {
        repository.getVignettesHistory().blockingLast()
        repository.payForOrder(order("CA1234AB").right(), "1234").blockingGet().right()
        assertEquals("ACTIVE_VIGNETTE_ALREADY_EXISTS", order("CA1234AB", tomorrow.plusDays(3)).code())
        assertEquals("VIGNETTE_INVALID_LICENSE_PLATE_NUMBER", order("C-1").code())
        assertEquals("VIGNETTE_START_DAY_WAY_AHEAD_IN_FUTURE", order("CB1234AB", tomorrow.plusDays(60)).code())
    }

    @Test
    fun aWrongPinTakesNoMoneyAndBuysNothing() {
        repository.getVignettesHistory().blockingLast()
        val before = account.balance()
        assertEquals("INCORRECT_PIN", repository.payForOrder(order("CA1234AB").right(), "9999").blockingGet().code())
        assertEquals(0, before.compareTo(account.balance()))
        assertEquals(emptyList<Any>(), repository.getVignettesHistory().blockingLast().right())
    }
}
