/*
 * Validates a delivery address for a physical card and decides when the form can be submitted.
 * Each of the four text inputs is debounced for 700 ms and then checked. The result sets that
 * field's error text and adds the field to, or removes it from, a shared set of valid fields.
 * formValid recomputes whenever that set or the fee text changes. It is true only when every
 * mandatory field is valid and fee text exists. The fee text comes from a Money value: a non-zero
 * amount gives a formatted fee string, and zero or null gives the no-charge string.
 */
package deliveryaddress.ui

import app.analytics.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.n0_2 as MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.galnobex.R
import com.galnobex.domain.money.Money
import com.galnobex.payment_cards.veltanex.domain.PhysicalCardDeliveryAddress
import country.Country
import app.coroutines.dispatchers.DefaultDispatcherFactory
import app.coroutines.dispatchers.DispatcherFactory
import dispatchers.defaultDispatcher
import dispatchers.ioDispatcher
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import app.livedata3.LatestValueLiveData
import money2.formatDefault
import payments.cards.digital.PaymentCardsGateway as PhysicalCardRepository
import domain.profile.ProfileFlowProvider
import app.resources.ResourceProvider
import app.screen.BaseViewModel
import credit.state.DaldaLix
import java.math.BigDecimal

/**
 * Implements ResourceProvider by delegating its members to resourceManager.
 */
class EnterPhysicalCardDeliveryAddressViewModel(
    private val resourceManager: ResourceProvider,
    val navigator: ProfileFlowProvider,
    val repository: PhysicalCardRepository,
    val analyticsTracker: AnalyticsTracker
) : BaseViewModel(), ResourceProvider by resourceManager {

    /**
     * Supplies the dispatchers used by the flowOn calls in the validation pipelines below.
     */
    private val resourceSource: DispatcherFactory = DefaultDispatcherFactory

    // Navigation Events
    private val _navigationEvents = LatestValueLiveData<Pair<PhysicalCardDeliveryAddress, Money>>()
    /**
     * Exposed with the same type as the backing field, so callers receive the same instance.
     */
    val navigationEvents: LatestValueLiveData<Pair<PhysicalCardDeliveryAddress, Money>> = _navigationEvents

    //Form input fields
    val cityInput = MutableLiveData<String>()
    /**
     * Holds the city error text, where "" means no error; the pipeline writes "" first and the new
     * result after the check.
     */
    private val _cityState = MutableLiveData<String>()
    val cityState: LiveData<String> = _cityState
    // an empty state means the field has no error
    val cityError: LiveData<String?> = cityState.map { it.ifEmpty { null } }

    val addressLine1Input = MutableLiveData<String>()
    private val _addressLine1State = MutableLiveData<String>()
    val addressLine1State: LiveData<String> = _addressLine1State
    /**
     * Uses the same mapping as cityError: an empty state becomes null.
     */
    val addressLine1Error: LiveData<String?> =
        addressLine1State.map { it.ifEmpty { null } }


    val addressLine2Input = MutableLiveData<String>()
    private val _addressLine2State = MutableLiveData<String>()
    val addressLine2State: LiveData<String> = _addressLine2State
    val addressLine2Error: LiveData<String?> =
        addressLine2State.map { it.ifEmpty { null } }



    val zipCodeInput = MutableLiveData<String>()
    private val _zipCodeState = MutableLiveData<String>()
    val zipCodeState: LiveData<String> = _zipCodeState
    val zipCodeError: LiveData<String?> = zipCodeState.map { it.ifEmpty { null } }


    /**
     * Has no value until one of the two sources added in init emits.
     */
    val formValid = androidx.lifecycle.l0_2<Boolean>()
    val formValidState: LiveData<Boolean> = formValid

    private val _feeText = MutableLiveData<String?>(null)
    val feeText get() = _feeText
    val feeTextState: LiveData<String?> = _feeText
    /**
     * A fee of 0.00 compares equal to 0, so it shows you_wont_be_charged, and so does a null fee.
     * A fee of 25 fills fee_for_issuing with 25 formatted by formatDefault.
     */
    fun updateFeeText(fee: Money?) {
        _feeText.value = fee?.let {
            // compareTo ignores scale, unlike BigDecimal.equals, so 0.00 and 0 both count as zero
            // here.
            if (it.value.compareTo(BigDecimal.valueOf(0)) != 0) argKey(R.string.fee_for_issuing).formatWith(it.formatDefault())
            else getValue(R.string.you_wont_be_charged)
        } ?: getValue(R.string.you_wont_be_charged)
    }


    private val _state = LatestValueLiveData<DaldaLix>()
    val state: LatestValueLiveData<DaldaLix> = _state


    val fieldErrors = MutableLiveData<List<Country?>?>()
    @JvmField val fieldErrorsState : LiveData<List<Country?>?> = fieldErrors


    //update form validity
    fun updateFormValidity(fieldsLiveData: LiveData<Set<AddressField>>) {
        // Counts only the mandatory fields in the set, so ADDRESS_LINE_2 never adds to the count.
        // With CITY and ZIP_CODE valid, 2 < 3 gives false. A missing set or null fee text also
        // gives false, and _feeText starts as null.
        formValid.value = fieldsLiveData.value
            ?.count { input -> input.isMandatory }
            ?.let { numValidMandatoryFields ->
                numValidMandatoryFields >= AddressField.mandatoryFields.size && feeTextState.value != null
            }
            ?: false
    }

    // Observe address fields for changes and validate input
    init {
        // Although named for mandatory fields, it carries the whole valid set, including
        // ADDRESS_LINE_2 when valid.
        val areMandatoryFieldsValid = MutableLiveData<Set<AddressField>>()
        // One mutable set shared by all four pipelines; each pipeline republishes this same
        // instance after changing it.
        val addressFieldsValid = mutableSetOf<AddressField>()

        // Both sources run the same recompute, so a change in either the field set or the fee text
        // re-evaluates validity.
        formValid.addSource(areMandatoryFieldsValid) { updateFormValidity(areMandatoryFieldsValid) }
        formValid.addSource(feeTextState) { updateFormValidity(areMandatoryFieldsValid) }


        //validate city
        val cityOutput = cityInput.asFlow()
            .debounce(700L)
            .flowOn(resourceSource.ioDispatcher)
            // clear the previous error while the new input is validated
            .onEach { _cityState.value = "" }
            .flowOn(resourceSource.defaultDispatcher)
            .map {
                // Pairs the field with an error string or null. A null or blank value gives
                // enter_city, more than 4000 characters gives too_long, and "Paris" gives null,
                // which marks CITY valid.
                AddressField.CITY to when {
                    it.isNullOrBlank() -> getValue(R.string.enter_city)
                    it.length > 4000 -> getValue(R.string.too_long)
                    else -> null
                }
            }
            .flowOn(resourceSource.ioDispatcher)
            .onEach { (field, errorMsg) ->
                if (errorMsg == null) addressFieldsValid += field
                else addressFieldsValid -= field

                // Publishing the set triggers the formValid source added above.
                areMandatoryFieldsValid.value = addressFieldsValid
                // A null error becomes "", which cityError turns back into null.
                _cityState.value = errorMsg.orEmpty()
            }
            .flowOn(resourceSource.defaultDispatcher)
            .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 1)

        // Mirrors the city pipeline, using enter_address as the blank message.
        val addressLine1Output = addressLine1Input.asFlow()
            .debounce(700L)
            .flowOn(resourceSource.ioDispatcher)
            .onEach { _addressLine1State.value = "" }
            .flowOn(resourceSource.defaultDispatcher)
            .map {
                AddressField.ADDRESS_LINE_1 to when {
                    it.isNullOrBlank() -> getValue(R.string.enter_address)
                    it.length > 4000 -> getValue(R.string.too_long)
                    else -> null
                }
            }
            .flowOn(resourceSource.ioDispatcher)
            .onEach { (field, errorMsg) ->
                if (errorMsg == null) addressFieldsValid += field
                else addressFieldsValid -= field

                areMandatoryFieldsValid.value = addressFieldsValid
                _addressLine1State.value = errorMsg.orEmpty()
            }
            .flowOn(resourceSource.defaultDispatcher)
            .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 1)

        // Applies only the 4000-character limit; there is no blank check.
        val addressLine2Output = addressLine2Input.asFlow()
            .debounce(700L)
            .flowOn(resourceSource.ioDispatcher)
            .onEach { _addressLine2State.value = "" }
            .flowOn(resourceSource.defaultDispatcher)
            .map {
                // This field is never mandatory, so its presence in the set does not affect
                // formValid.
                AddressField.ADDRESS_LINE_2 to when {
                    it.length > 4000 -> getValue(R.string.too_long)
                    else -> null
                }
            }
            .flowOn(resourceSource.ioDispatcher)
            .onEach { (field, errorMsg) ->
                if (errorMsg == null) addressFieldsValid += field
                else addressFieldsValid -= field

                areMandatoryFieldsValid.value = addressFieldsValid
                _addressLine2State.value = errorMsg.orEmpty()
            }
            .flowOn(resourceSource.defaultDispatcher)
            .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 1)

        // Mirrors the city pipeline, using enter_zipcode as the blank message.
        val zipCodeOutput = zipCodeInput.asFlow()
            .debounce(700L)
            .flowOn(resourceSource.ioDispatcher)
            .onEach { _zipCodeState.value = "" }
            .flowOn(resourceSource.defaultDispatcher)
            .map {
                AddressField.ZIP_CODE to when {
                    it.isNullOrBlank() -> getValue(R.string.enter_zipcode)
                    it.length > 4000 -> getValue(R.string.too_long)
                    else -> null
                }
            }
            .flowOn(resourceSource.ioDispatcher)
            .onEach { (field, errorMsg) ->
                if (errorMsg == null) addressFieldsValid += field
                else addressFieldsValid -= field

                areMandatoryFieldsValid.value = addressFieldsValid
                _zipCodeState.value = errorMsg.orEmpty()
            }
            .flowOn(resourceSource.defaultDispatcher)
            .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 1)

        // Subscribes to all four shared flows. With SharingStarted.WhileSubscribed, their upstream
        // validation runs only while a subscriber such as this one is collecting.
        viewModelScope.launch(resourceSource.defaultDispatcher) {
            val addressFlows = listOf(
                cityOutput,
                addressLine1Output,
                addressLine2Output,
                zipCodeOutput
            )

            // combine emits only after every flow has produced at least one value, meaning each
            // field has been debounced and checked once.
            combine(flows = addressFlows) {}
                .onEach {
                    // Republishes the shared set on each combined emission so formValid sees the
                    // latest membership.
                    areMandatoryFieldsValid.value = addressFieldsValid
                }
                .collect()
        }

    }

    @JvmField val feeAmountState = MutableLiveData<Int?>()
    private val feeAmount = MutableLiveData<Int?>()
    val pendingFields = mutableMapOf<Country, Money?>()

    init {
        // On each feeAmount change, converts the Int with zarMoney and rebuilds the fee text; a
        // null amount leads to the no-charge text.
        feeAmount.observeForever { fee ->
            val feeMoney = fee?.zarMoney
            updateFeeText(feeMoney)
        }
    }

    /**
     * isMandatory decides which fields updateFormValidity counts.
     */
    enum class AddressField(val isMandatory: Boolean) {
        CITY(true),
        ADDRESS_LINE_1(true),
        ADDRESS_LINE_2(false),

        ZIP_CODE(true),

        ;

        companion object {
            /**
             * Computed once from the declared entries: CITY, ADDRESS_LINE_1 and ZIP_CODE, so its
             * size is 3.
             */
            val mandatoryFields: List<AddressField> = values().filter { it.isMandatory }
        }
    }

}
