/*
 * Holds the state of a sender-address form with four text fields: city, two address lines and zip
 * code. Each field has an input LiveData, a value LiveData and a validity LiveData derived from
 * the value. In init, each input becomes a debounced flow, wrapped by its matching error flow and
 * shared in viewModelScope. One coroutine on the IO dispatcher collects all four shared flows,
 * together with a shared mutable set and a LiveData of field sets, and that LiveData feeds the
 * form-valid flag.
 */
package app.activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import app.coroutines.dispatchers.DefaultDispatcherFactory
import app.coroutines.dispatchers.DispatcherFactory
import app.cashout2.ZenbeBexUseCase
import app.livedata3.LatestValueLiveData
import app.resources.ResourceProvider
import app.screen.BaseViewModel
import com.galnobex.address.domain.model.Address
import country.Country
import coroutines.getDefaultDispatcher
import androidx.lifecycle.viewModelScope
import credit.state.DaldaLix
import domain.profile.ProfileFlowProvider
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

class EnterBankTransferSenderAddressViewModel(
    val resourceManager: ResourceProvider,
    val addressRepository: ProfileFlowProvider,
    val analytics: ZenbeBexUseCase,
) : BaseViewModel() {

    val dispatchers: DispatcherFactory = DefaultDispatcherFactory

    /**
     * cityInput feeds the validation pipeline in init, while cityValid is derived from
     * cityValueLive, a separate LiveData.
     */
    val cityInput = MutableLiveData<String>()
    private val cityValue = MutableLiveData<String>()
    val cityValueLive: MutableLiveData<String> = cityValue
    /**
     * cityValid is true for any non-null, non-empty value, so whitespace-only text is valid here
     * even though CityErrorFlow reports it as missing.
     */
    val cityValid: LiveData<Boolean> = cityValueLive.map(IsCityNotBlank)

    val addressLine1Input = MutableLiveData<String>()
    private val addressLine1Value = MutableLiveData<String>()
    val addressLine1ValueLive: MutableLiveData<String> = addressLine1Value
    val addressLine1Valid: LiveData<Boolean> = addressLine1ValueLive.map(IsAddressLine1NotBlank)

    val addressLine2Input = MutableLiveData<String>()
    private val addressLine2Value = MutableLiveData<String>()
    val addressLine2ValueLive: MutableLiveData<String> = addressLine2Value
    /**
     * This is false while the optional second line is empty, so it tracks whether text is present
     * rather than whether the field is acceptable.
     */
    val addressLine2Valid: LiveData<Boolean> = addressLine2ValueLive.map(IsAddressLine2NotBlank)

    val zipCodeInput = MutableLiveData<String>()
    private val zipCodeValue = MutableLiveData<String>()
    val zipCodeValueLive: MutableLiveData<String> = zipCodeValue
    val zipCodeValid: LiveData<Boolean> = zipCodeValueLive.map(NonBlankPredicate)

    private val isFormValid = MediatorLiveData<Boolean>()
    val isFormValidLive: MediatorLiveData<Boolean> = isFormValid

    private val eventsChannel = LatestValueLiveData<DaldaLix>()
    val events: LatestValueLiveData<DaldaLix> = eventsChannel

    private val fieldErrors = MutableLiveData<List<Country>>()
    val fieldErrorsLive: MutableLiveData<List<Country>> = fieldErrors

    val selectedFieldIndex = MutableLiveData<Int>()

    private val selectedAddress = MutableLiveData<Address>()
    val resultLive: MutableLiveData<Address> = selectedAddress

    /**
     * isMandatory marks the fields that must be filled in; only ADDRESS_LINE_2 is optional.
     */
    enum class AddressField(val isMandatory: Boolean) {
        CITY(true),
        ADDRESS_LINE_1(true),
        ADDRESS_LINE_2(false),
        ZIP_CODE(true);

        companion object {
            /**
             * This holds CITY, ADDRESS_LINE_1 and ZIP_CODE in declaration order and is computed
             * once, when the companion is first used.
             */
            val mandatoryFields = values().toList().filter { it.isMandatory }
        }
    }

    init {
        // Fields currently passing; the form flag and every field handler share this one instance.
        val fieldErrorCount = MutableLiveData<Set<AddressField>>()

        // SelectedCountUpdater recomputes the form flag whenever fieldErrorCount changes; it is
        // registered before the collector coroutine starts any field pipeline.
        isFormValidLive.addSource(fieldErrorCount, SelectedCountUpdater(this, fieldErrorCount)::invoke)

        // This is a plain mutable set shared by the four setters and the collector, so changing it
        // alone notifies no observer.
        val mandatoryErrors = mutableSetOf<AddressField>()

        // Each input is debounced, validated off the main thread and shared with the latest result replayed.
        val cityError = CityErrorFlow(
            cityInput
                .asFlow()
                .debounce(700L)
                .flowOn(dispatchers.getDefaultDispatcher())
                .onEach(ClearCityError(this)::invoke)
                .flowOn(dispatchers.getIo()),
            this,
        )
            .flowOn(dispatchers.getDefaultDispatcher())
            .onEach(SetCityValue(this, fieldErrorCount, mandatoryErrors)::invoke)
            .flowOn(dispatchers.getIo())
            .shareIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(),
                replay = 1,
            )

        // Same pipeline as the city field. Example of the 700 ms debounce: five keystrokes 100 ms
        // apart yield one item, the full text, 700 ms after the last key.
        val addressLine1Error = AddressLine1ErrorFlow(
            addressLine1Input
                .asFlow()
                .debounce(700L)
                .flowOn(dispatchers.getDefaultDispatcher())
                .onEach(ClearLine1Error(this)::invoke)
                .flowOn(dispatchers.getIo()),
            this,
        )
            .flowOn(dispatchers.getDefaultDispatcher())
            .onEach(SetLine1Value(this, fieldErrorCount, mandatoryErrors)::invoke)
            .flowOn(dispatchers.getIo())
            .shareIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(),
                replay = 1,
            )

        // The second line goes through the same debounce and sharing; its error flow only checks
        // length.
        val addressLine2Error = AddressLine2ErrorFlow(
            addressLine2Input
                .asFlow()
                .debounce(700L)
                .flowOn(dispatchers.getDefaultDispatcher())
                .onEach(ClearLine2Error(this)::invoke)
                .flowOn(dispatchers.getIo()),
            this,
        )
            .flowOn(dispatchers.getDefaultDispatcher())
            .onEach(SetLine2Value(this, fieldErrorCount, mandatoryErrors)::invoke)
            .flowOn(dispatchers.getIo())
            .shareIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(),
                replay = 1,
            )

        // The zip code pipeline matches the others, but its error flow has its own emptiness and
        // length rules.
        val zipCodeError = ZipCodeErrorFlow(
            zipCodeInput
                .asFlow()
                .debounce(700L)
                .flowOn(dispatchers.getDefaultDispatcher())
                .onEach(ClearZipError(this)::invoke)
                .flowOn(dispatchers.getIo()),
            this,
        )
            .flowOn(dispatchers.getDefaultDispatcher())
            .onEach(SetZipValue(this, fieldErrorCount, mandatoryErrors)::invoke)
            .flowOn(dispatchers.getIo())
            .shareIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(),
                replay = 1,
            )

        // Because shareIn uses WhileSubscribed, each field pipeline runs only while a subscriber
        // such as this coroutine collects it, and all of them stop when viewModelScope is
        // cancelled.
        viewModelScope.launch(
            dispatchers.getIo(),
        ) {
            // The collector receives the same set and LiveData instances that the four setters
            // write, so all of them share one view of which fields are valid.
            AddressFlowsCollector(addressLine1Error, addressLine2Error, cityError, zipCodeError, mandatoryErrors, fieldErrorCount)()
        }
    }
}
