package loyaltycard.preview

import androidx.lifecycle.LiveData
import app.either2.Either
import com.galnobex.R
import androidx.lifecycle.MutableLiveData
import app.screen.BaseViewModel
import com.galnobex.loyalty_cards.domain.model.LoyaltyCard
import com.galnobex.loyalty_cards.scan_barcode.domain.model.LoyaltyCardBarcode
import dialogs.DialogValues
import app.livedata2.SingleEventMutableLiveData
import app.resources.ResourceProvider
import credit.state.DaldaLix
import usecase.DeleteLoyaltyCardUseCase
import usecase.LoyaltyCardBarcodeUseCase
import usecase.LoyaltyCardRepository

class LoyaltyCardBarcodeViewModel constructor(
    private val repository: LoyaltyCardRepository?,
    private val deleteLoyaltyCardUseCase: DeleteLoyaltyCardUseCase,
    val loyaltyCardUseCase: LoyaltyCardBarcodeUseCase,
    private val resourceManager: ResourceProvider,
    val authUseCase: usecase.AuthUseCase
): BaseViewModel() {

    /** True while no user is logged in (the screen's login check sets it). */
    val notAuthenticated = MutableLiveData<Boolean>()

    /**
     * Each pair keeps the writable holder private and exposes it through a read-only getter.
     */
    private val _title = MutableLiveData<String>()
    val title: LiveData<String> get() = _title
    private val _subtitle = MutableLiveData<String>()
    val subtitle: LiveData<String> get() = _subtitle
    private val _message = MutableLiveData<String>()
    val message: LiveData<String> get() = _message
    private val _errorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> get() = _errorMessage
    /**
     * Loading starts as false. The other plain holders have no value until first set, so observers
     * receive nothing from them until then.
     */
    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> get() = _loading
    private val _deleted = MutableLiveData<Boolean>()
    val deleted: LiveData<Boolean> get() = _deleted
    private val _refresh = MutableLiveData<Boolean>()
    val refresh: LiveData<Boolean> get() = _refresh
    private val _state = SingleEventMutableLiveData<DaldaLix>()
    val state: SingleEventMutableLiveData<DaldaLix> get() = _state
    private val _event = SingleEventMutableLiveData<DialogValues>()
    val event: SingleEventMutableLiveData<DialogValues> get() = _event
    private val _card = SingleEventMutableLiveData<LoyaltyCard>()
    val card: SingleEventMutableLiveData<LoyaltyCard> get() = _card
    private val _code = SingleEventMutableLiveData<String>()
    val code: SingleEventMutableLiveData<String> get() = _code
    private val _navigation = MutableLiveData<String>()
    val navigation: LiveData<String> get() = _navigation
    private val _barcode = SingleEventMutableLiveData<LoyaltyCardBarcode>()
    val barcode: SingleEventMutableLiveData<LoyaltyCardBarcode> get() = _barcode
    private val _showDialog = MutableLiveData<Boolean>()
    val showDialog: LiveData<Boolean> get() = _showDialog
    private val _saving = MutableLiveData<Boolean>()
    val saving: LiveData<Boolean> get() = _saving
    private val _barcodeResult = SingleEventMutableLiveData<LoyaltyCardBarcode>()
    val barcodeResult: SingleEventMutableLiveData<LoyaltyCardBarcode> get() = _barcodeResult

    /**
     * Set this before calling emitBarcode. Its code and type are read at call time, so reassigning
     * it later does not change a barcode already published.
     */
    var loyaltyCard: LoyaltyCard? = null

    /** What the preview layout shows of the loaded card (LoyaltyCardLoadedLambda fills them). */
    @JvmField val cardPromptTitle = MutableLiveData<String>()
    @JvmField val cardInputText = MutableLiveData<String>()
    @JvmField val imgVisible = MutableLiveData<Boolean>()
    /** True when the card has no barcode: the scan prompt is shown. */
    @JvmField val promptVisible = MutableLiveData<Boolean>()
    /** Front face: image url, and the tap-to-edit overlay when there is no image. */
    @JvmField val cardSubtitle = MutableLiveData<String>()
    @JvmField val cardVisible = MutableLiveData<Boolean>()
    /** Back face, the same. */
    @JvmField val loadingText = MutableLiveData<String>()
    @JvmField val cardOverlayVisible = MutableLiveData<Boolean>()
    /** Notes, and whether their field is shown. */
    @JvmField val inputOverlayText = MutableLiveData<String>()
    @JvmField val loadingVisible = MutableLiveData<Boolean>()

    /** Hands the shown card to the edit screen. */
    fun onEditClick() {
        _card.value = loyaltyCard
    }

    /** Asks to confirm, then deletes the shown card and publishes its id once it is gone. */
    fun onDeleteClick() {
        val card = loyaltyCard ?: return
        _event.value = DialogValues.DialogValuesBuilder().apply {
            title = resourceManager.getString(R.string.delete_credit_card_dialog_title)
            positiveButtonText = resourceManager.getString(R.string.ok)
            negativeButtonText = resourceManager.getString(R.string.cancel)
            onPositiveClick = {
                disposeInOnCleared(deleteLoyaltyCardUseCase.repository.deleteCard(card.id)
                    .h { if (it is Either.Right<*>) _code.postValue(card.id) })
            }
        }.build()
    }

    // Publishes the current card's code and code type as a barcode event.
    fun emitBarcode() {
        // With loyaltyCard unset, both fields are null and the event is still published, so
        // observers must accept a barcode with no code or type.
        val barcodeResult = LoyaltyCardBarcode(loyaltyCard?.code, loyaltyCard?.codeType)
        _barcodeResult.value = barcodeResult
    }
}
