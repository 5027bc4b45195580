package app.vignettes.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.n0_2
import app.coroutines.dispatchers.DispatcherFactory
import app.livedata2.SingleEventMutableLiveData
import app.resources.ResourceProvider
import app.screen.BaseViewModel
import com.galnobex.vignettes.domain.model.VehicleType
import com.galnobex.vignettes.domain.model.VignetteDurationType
import country.Country
import credit.state.DaldaLix
import domain.profile.ProfileFlowProvider
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import java.util.Calendar

/**
 * The vignette details form: registration country, plate number, start date and, where the
 * configuration asks for one, an e-mail address. Field names follow the form's binding.
 */
class EnterVignetteDetailsViewModel(
    @JvmField val resourceManager: ResourceProvider,
    /** Supported registration countries, from the vignettes configuration. */
    @JvmField val currencyFormatter: VignettesConfigurationUseCase,
    /** Whether an e-mail address is required, from the same configuration. */
    @JvmField val orderRepository: VignettesConfigurationUseCase,
    @JvmField val validator: VignetteOrderCreator,
    @JvmField val resultListener: OrderResultListener,
    @JvmField val textResources: DispatcherFactory,
    @JvmField val analytics: ProfileFlowProvider,
) : BaseViewModel() {
    @JvmField var vehicleType: VehicleType? = null
    @JvmField var durationType: VignetteDurationType? = null
    var selectableDays: List<Calendar> = emptyList()
    /** The start date's text form (dd/MM/yyyy), as priceInput holds it. */
    @JvmField val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("dd/MM/yyyy")

    @JvmField val isLoading = n0_2<Boolean>(true)
    @JvmField val navigation = n0_2<DaldaLix?>()
    @JvmField val mutableMessages = SingleEventMutableLiveData<Unit>()
    val messages: LiveData<Unit> = mutableMessages

    /** Registration countries and the selected one's index. */
    @JvmField val calendarsState = n0_2<List<Country>>()
    @JvmField val calendars: LiveData<List<Country>> = calendarsState
    @JvmField val calendarSelected = n0_2<Int>()
    /** Plate number. */
    @JvmField val startDateInput = androidx.lifecycle.l0_2<String>()
    /** Start date as text. */
    @JvmField val priceInput = n0_2<String>()
    /** E-mail address given for the order. */
    @JvmField val mutableDuration = MutableLiveData<String>()
    /** The profile's e-mail address, offered when one is required. */
    @JvmField val endDate = n0_2<String>()
    /** Whether the order needs an e-mail address. */
    @JvmField val isDurationMonthly = n0_2<Boolean>(false)

    /** Field errors: plate number, start date, e-mail. */
    @JvmField val mutablePlate = n0_2<String>()
    @JvmField val plate: LiveData<String> = mutablePlate
    @JvmField val mutableStartDate = n0_2<String>()
    @JvmField val startDate: LiveData<String> = mutableStartDate
    @JvmField val mutableEmailError = n0_2<String>()
    @JvmField val plateIsNull: LiveData<Boolean> = mutablePlate.map { it != null }
    @JvmField val startDateValid: LiveData<Boolean> = mutableStartDate.map { it != null }
    @JvmField val endDateValid: LiveData<Boolean> = mutableEmailError.map { it != null }

    /** Set while the form loads (the screen sets it as it starts loading): the binding disables the country and the fields meanwhile. */
    @JvmField val mutableCanSubmit = MutableLiveData(false)
    @JvmField val canSubmit: LiveData<Boolean> = mutableCanSubmit
    /** A plate of the selected country's format and a start date. */
    @JvmField val formValid: LiveData<Boolean> = ValidationResultFlow(TrimmedTextFlow(startDateInput.asFlow().map { it.orEmpty() }), this)
        .combine(priceInput.asFlow()) { plateValid, date -> plateValid && !date.isNullOrBlank() }.asLiveData()

    /** Plate formats: Bulgarian and Russian plates (letters, four digits, letters), and any other country's. */
    val startCalendar: Lazy<PlateFormat> = lazy { PlateFormat(Regex("[A-Z]{1,2}\\d{4}[A-Z]{1,2}")) }
    val endCalendar: Lazy<PlateFormat> = lazy { PlateFormat(Regex("[A-Z0-9]{2,12}")) }

    class PlateFormat(private val regex: Regex) {
        fun b(plate: String): Boolean = regex.matches(plate)
    }
}
