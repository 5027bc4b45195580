/*
 * Holds the form state for a new loyalty card and serves it to the view through PrideRelActions
 * overrides, which often map onto fields with other names (getTitle returns barcode,
 * getBarcodeText returns notes). Two flow pipelines built in init check text input: notes goes
 * through NotesLengthFlow into mutableBarcode, and barcodeValue goes through BarcodeWhitespaceFlow
 * into BarcodeFlowCollector, with both shared results handed to combineStateFlows. canSave is fed
 * from barcode and cardNumberText through two updaters. onScanBarcode gathers the template, card
 * number, images, barcode and notes, calls saveCard, and reports loading, success or failure
 * through viewState.
 */
package addcard.viewmodel

import android.net.Uri
import analytics.events.AddNewLoyaltyCardFinishedEvent
import analytics.events.AnalyticsLogger
import analytics.events.FirstTimeLoyaltyCardAddedEvent
import analytics.events.LastTimeLoyaltyCardAdded
import androidx.lifecycle.LiveData
import androidx.lifecycle.g1_2
import androidx.lifecycle.l0_2
import androidx.lifecycle.n0_2
import app.coroutines.dispatchers.DefaultDispatcherFactory
import app.coroutines.dispatchers.DispatcherFactory
import app.either2.Either
import app.livedata.ConversionUtils
import app.livedata2.SingleEventMutableLiveData
import app.priderel.list.PrideRelActions
import app.resources.ResourceProvider
import app.screen.BaseViewModel
import com.galnobex.R
import com.galnobex.loyalty_cards.domain.model.BarcodeType
import com.galnobex.loyalty_cards.domain.model.LoyaltyCard
import com.galnobex.loyalty_cards.domain.model.LoyaltyCardImageSide
import com.galnobex.loyalty_cards.domain.model.LoyaltyCardTemplate
import com.galnobex.loyalty_cards.scan_barcode.domain.model.LoyaltyCardBarcode
import credit.state.ErrorDialogFactory
import credit.state.DaldaLix
import credit.state.DaldaLixBuilder2
import credit.state.LoadingValuesBuilder
import com.galnobex.domain.data_types.union.Union
import errors.AccountErrorSource
import errors.ApiError
import errors.ConsumableResult
import kotlinx.coroutines.flow.q1_2
import kotlinx.coroutines.flow.v0_2
import loyalty.PrideRelHolder
import androidx.lifecycle.viewModelScope

class AddLoyaltyCardViewModel(
    private val createLoyaltyCardUseCase: PrideRelHolder,
    val resourceManager: ResourceProvider
) : BaseViewModel(), PrideRelActions {

    /**
     * Written only through setSelectedBarcode; onScanBarcode reads its barcodeType when building
     * the saved barcode.
     */
    var selectedBarcode: LoyaltyCardBarcode? = null
        private set
    /**
     * template, frontUri and backUri are read only when saving; a null template sends a null
     * template id to saveCard.
     */
    var template: LoyaltyCardTemplate? = null
    var frontUri: Uri? = null
    var backUri: Uri? = null

    private val dispatcher: DispatcherFactory = DefaultDispatcherFactory.instance
    val mutableName = n0_2<String>()
    @JvmField val name: LiveData<String> = mutableName

    val mutableIsValid = n0_2<Boolean>()
    @JvmField val isValid: LiveData<Boolean> = mutableIsValid
    val mutableEnabled = n0_2<Boolean>()
    @JvmField val enabled: LiveData<Boolean> = mutableEnabled
    val mutableTitle = n0_2<String>()

    private val mutableErrorMessage = n0_2<Boolean>()
    private val errorMessage: LiveData<Boolean> = mutableErrorMessage

    private val loading = n0_2<Boolean>(true)

    /**
     * Barcode text: setSelectedBarcode writes the display value into it, it is the source of the
     * whitespace pipeline, and getCardNumberText exposes it.
     */
    val barcodeValue = n0_2<String>()

    private val mutableDismiss = SingleEventMutableLiveData<Unit>()
    val dismiss: LiveData<Unit> = mutableDismiss

    /**
     * Passed to saveCard as the second argument and exposed by getCardNameText.
     */
    val cardNumber = n0_2<String>()
    /**
     * Notes input: source of the NotesLengthFlow pipeline, exposed by getBarcodeText and passed
     * last to saveCard.
     */
    private val notes = n0_2<String>()
    var initialized: Boolean = true
    /**
     * Carries FRONT from onCancel and BACK from onSaveClick.
     */
    private val mutableSideEvent = SingleEventMutableLiveData<LoyaltyCardImageSide>()
    val sideEvent: LiveData<LoyaltyCardImageSide> = mutableSideEvent
    private val mutableSavedCard = SingleEventMutableLiveData<LoyaltyCard>()
    val savedCard: LiveData<LoyaltyCard> = mutableSavedCard
    /**
     * Receives the loading state, then either the success dialog or the error dialog built in
     * onScanBarcode.
     */
    private val mutableViewState = SingleEventMutableLiveData<DaldaLix>()
    val viewState: LiveData<DaldaLix> = mutableViewState
    val mutableNavigation = SingleEventMutableLiveData<Unit>()
    val navigation: LiveData<Unit> = mutableNavigation
    internal val mutableCardNumberText = n0_2<String>()

    private val cardNumberText: LiveData<String> = mutableCardNumberText
    /**
     * Derived from cardNumberText with NotBlankPredicate and exposed by getNavigateEvent.
     */
    private val cardNumberError = g1_2.b(cardNumberText, NotBlankPredicate)
    /**
     * Holds the notes-length error text or null, written by NotesFlowCollector rather than by any
     * barcode code.
     */
    internal val mutableBarcode = n0_2<String>()

    private val barcode: LiveData<String> = mutableBarcode
    /**
     * Derived from the notes-length result with NotEmptyPredicate and exposed by getCloseEvent.
     */
    private val barcodeError =
        g1_2.b(barcode, NotEmptyPredicate)
    @JvmField val canSave = l0_2<Boolean>()

    init {
        // canSave holds true before either source below has produced a value.
        canSave.m(true)

        // Both updaters are given canSave and this view model; one receives each barcode value,
        // the other each cardNumberText value.
        val barcodeUpdater = SaveEnabledUpdater(canSave, this)
        canSave.n(barcode) { value: String? ->
            barcodeUpdater(value)
        }

        val cardNumberUpdater = ConfirmEnabledUpdater(canSave, this)
        canSave.n(cardNumberText) { value: String? ->
            cardNumberUpdater(value)
        }

        // Notes pipeline: NotesLengthFlow is given dispatcher.io and NotesFlowCollector
        // dispatcher.main, and the result is shared in viewModelScope; a 501-character note ends
        // as the length error text in mutableBarcode, a 500-character note as null.
        val barcodeFlow = androidx.lifecycle.o_2.a(notes)
        val lengthFlow = b2.g_2.T(NotesLengthFlow(barcodeFlow, this), dispatcher.io)
        val barcodeResult = b2.g_2.s0(
            b2.g_2.T(v0_2(NotesFlowCollector(this), lengthFlow), dispatcher.main),
            viewModelScope,
            q1_2.a_2.a(0L, 3),
            0
        )
        // Barcode pipeline: a value of three spaces becomes the whitespace error text handed to
        // BarcodeFlowCollector, while an empty value or "12 3" becomes null.
        val numberFlow = androidx.lifecycle.o_2.a(barcodeValue)
        val whitespaceFlow = b2.g_2.T(BarcodeWhitespaceFlow(numberFlow, this), dispatcher.io)
        val numberResult = b2.g_2.s0(
            b2.g_2.T(v0_2({ BarcodeFlowCollector(this, it) }, whitespaceFlow), dispatcher.main),
            viewModelScope,
            q1_2.a_2.a(0L, 3),
            0
        )

        // Both shared results go to one collector (combineStateFlows), with the same scope argument as the two
        // pipelines above.
        kotlinx.coroutines.g_2.g(
            viewModelScope,
            null,
            null,
            { combineStateFlows(barcodeResult, numberResult, this@AddLoyaltyCardViewModel) },
            3
        )
    }

    override fun onSaveClick() {
        mutableSideEvent.m(LoyaltyCardImageSide.BACK)
    }

    override fun getCloseEvent(): LiveData<Boolean> {
        return barcodeError
    }

    override fun getLoadingState(): LiveData<Boolean> {
        return loading
    }

    /**
     * Fires dismiss with a Unit value through ConversionUtils.
     */
    override fun onRetry() {
        ConversionUtils.setUnitValue(mutableDismiss)
    }

    /**
     * The barcode is stored even when null, but barcodeValue changes only when a display value
     * exists, so a null barcode leaves the old text in place.
     */
    fun setSelectedBarcode(barcode: LoyaltyCardBarcode?) {
        selectedBarcode = barcode
        if (barcode != null && barcode.displayValue != null) {
            val displayValue = barcode.displayValue
            barcodeValue.m(displayValue)
        }
    }

    override fun getCardNumberText(): n0_2<String> {
        return barcodeValue
    }

    override fun getCardNameText(): n0_2<String> {
        return cardNumber
    }

    override fun getErrorMessage(): LiveData<Boolean> {
        return errorMessage
    }

    /**
     * Saves the card: syncs the selected barcode with the typed text, builds the save request and
     * handles its Either result.
     */
    override fun onScanBarcode() {
        val barcodeData = barcodeValue
        // When the text differs from the selected display value, the selection is replaced with
        // that text and CODE_128; a scanned value edited from 123 to 124 is saved as CODE_128
        // whatever its scanned type was.
        if (barcodeData.d() != (selectedBarcode?.displayValue)) {
            setSelectedBarcode(
                selectedBarcode?.copy(
                    displayValue = barcodeData.d(),
                    barcodeType = BarcodeType.CODE_128
                ) ?: LoyaltyCardBarcode(
                    displayValue = barcodeData.d(),
                    barcodeType = BarcodeType.CODE_128
                )
            )
        }
        val templateId = template?.id
        val cardNumberValue = cardNumber.d()
        val frontImage = frontUri
        val backImage = backUri
        val displayValue = barcodeData.d()
        // No text gives a null type; otherwise the selected type is used, with CODE_128 as
        // fallback.
        val barcodeType: BarcodeType? = if (displayValue != null) {
            selectedBarcode?.barcodeType ?: BarcodeType.CODE_128
        } else {
            null
        }
        val newBarcode = LoyaltyCardBarcode(displayValue, barcodeType)
        val notesValue = notes.d()
        val createCard = createLoyaltyCardUseCase.prideRelRepository.saveCard(
            templateId,
            cardNumberValue,
            frontImage,
            backImage,
            newBarcode,
            notesValue
        ).f(fj0.a_2.a())
        // This lambda, given with createCard to sj0.f_2, puts a state built by
        // LoadingValuesBuilder into viewState.
        val onSubscribe = ij0.e_2 { _: gj0.b_2 ->
            mutableViewState.m(LoadingValuesBuilder().build())
        }
        val createWithLoading = sj0.f_2(createCard, onSubscribe)
        val onResult = object : ij0.e_2<Any> {
            override fun accept(value: Any) {
                // A Right must hold a LoyaltyCard: it logs an added count of 1.0, the first-time
                // property as true, the last-time property as false, and a finished event with the
                // card name and custom flag.
                val right = value as? Either.Right<*>
                if (right != null) {
                    val card = right.value as LoyaltyCard
                    AnalyticsLogger.logValue("Loyalty Cards Added Count", 1.0)
                    val firstEvent = FirstTimeLoyaltyCardAddedEvent()
                    AnalyticsLogger.logProperty(firstEvent, true)
                    val lastEvent = LastTimeLoyaltyCardAdded()
                    AnalyticsLogger.logProperty(lastEvent, false)
                    val custom = card.custom

                    val cardName = card.cardName
                    AnalyticsLogger.logEvent(
                        AddNewLoyaltyCardFinishedEvent(
                            cardName,
                            custom
                        )
                    )

                    // The card reaches savedCard from the success dialog's onDismiss, not
                    // directly.
                    val builder = DaldaLixBuilder2()
                    builder.withDaldaLixTextValues {
                        primaryMessage = resourceManager.getString(R.string.success)
                    }
                    builder.onDismiss = { mutableSavedCard.m(card) }
                    val dialogState = builder.build()
                    mutableViewState.m(dialogState)
                }
                // A Left is cast to ApiError and turned into a dialog by ErrorDialogFactory; a
                // value that is neither Right nor Left changes no state.
                val left = value as? Either.Left<*>
                if (left != null) {
                    ConsumableResult<Any>()
                    val error = left.value as ApiError<Union.U2<AccountErrorSource, *>>

                    val errorDialog = ErrorDialogFactory.dialogForUnionError(
                        error,
                        resourceManager
                    )
                    mutableViewState.m(errorDialog)
                }
            }
        }
        val onError = kj0.a_2.e
        val observer = mj0.f_2(onResult, onError)
        createWithLoading.a(observer)
        disposeInOnCleared(observer as gj0.b_2)
    }

    override fun onCancel() {
        mutableSideEvent.m(LoyaltyCardImageSide.FRONT)
    }

    override fun isEmpty(): LiveData<Boolean> {
        return canSave
    }

    /**
     * Returns the notes-length error text, not a title.
     */
    override fun getTitle(): LiveData<String> {
        return barcode
    }

    override fun getSaveEvent(): LiveData<Boolean> {
        return isValid
    }

    override fun getSubtitle(): LiveData<String> {
        return cardNumberText
    }

    override fun getToastEvent(): LiveData<String> {
        return mutableTitle
    }

    override fun getDismissEvent(): LiveData<String> {
        return name
    }

    override fun getBarcodeText(): n0_2<String> {
        return notes
    }

    override fun getNavigateEvent(): LiveData<Boolean> {
        return cardNumberError
    }
}
