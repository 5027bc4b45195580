/*
 * Holds the editing state of one loyalty card. Input LiveData for name, code and notes are
 * compared with the loaded card to detect edits. Two coroutine flows validate notes and code off
 * the main thread and write their results into error LiveData. A MediatorLiveData recomputes the
 * save flag whenever an input, image or error changes. onScanBarcode folds the current inputs into
 * changedFields and sends them through the use case's repository, reporting loading, success or
 * error through stateEvent. All of these checks read the shared card and changedFields fields.
 */
package app.priderel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.screen.BaseViewModel
import com.galnobex.R
import com.galnobex.loyalty_cards.domain.model.BarcodeType
import com.galnobex.loyalty_cards.domain.model.LoyaltyCard
import com.galnobex.loyalty_cards.domain.model.LoyaltyCardImageSide
import com.galnobex.loyalty_cards.manage_card.edit_card.domain.LoyaltyCardChangedFields
import app.priderel.list.PrideRelActions
import dialogs.DialogValues
import app.coroutines.dispatchers.DefaultDispatcherFactory
import app.coroutines.dispatchers.DispatcherFactory
import app.either2.Either
import errors.AccountErrorSource
import errors.ApiError
import errors.ConsumableResult
import app.livedata.ConversionUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import app.livedata2.SingleEventMutableLiveData
import app.resources.ResourceProvider
import state.ErrorStateFactory
import credit.state.DaldaLix
import state.DaldaLixBuilder
import credit.state.TextValuesBuilder
import state.LoadingStateBuilder
import usecase.EditLoyaltyCardUseCase
import app.reactive2.NullableWrapper

class EditLoyaltyCardViewModel(
    val editLoyaltyCardUseCase: EditLoyaltyCardUseCase,
    val resourceManager: ResourceProvider
) : BaseViewModel(), PrideRelActions {

    /**
     * Supplies the io and main dispatchers used by the validation flows in the second init block.
     * It must stay declared above that block, because property initializers and init blocks run
     * from top to bottom.
     */
    private val formatter: DispatcherFactory = DefaultDispatcherFactory.instance

    /**
     * The card being edited. hasChanges and onScanBarcode compare every input against it. While it
     * is null, every input holding a non-null value counts as changed, and no update request is
     * sent.
     */
    var card: LoyaltyCard? = null

    /**
     * Pending edits that onScanBarcode sends. It is null until applyChanges or an update builds
     * one, and each rebuild replaces the whole object.
     */
    var changedFields: LoyaltyCardChangedFields? = null

    /**
     * The same flag is reachable through initialized, which reads and writes it.
     */
    var imageLoad = true

    val frontImageData = MutableLiveData<String>()
    /**
     * frontImageLive is the same MutableLiveData as frontImageData, not a read-only view. The same
     * holds for each Data/Live pair below.
     */
    val frontImageLive = frontImageData

    val loadingData = MutableLiveData<Boolean>()
    val loadingLive = loadingData

    val backImageData = MutableLiveData<String>()
    val backImageLive = backImageData

    val backImageLoadingData = MutableLiveData<Boolean>()
    val backImageLoadingLive = backImageLoadingData

    /**
     * Code text entered by the user. It feeds the barcode validation flow, the save-state mediator
     * and hasChanges.
     */
    val codeInput = MutableLiveData<String>()

    val barcodeVisibleData = MutableLiveData<Boolean>()
    val barcodeVisibleLive = barcodeVisibleData

    val cardNameInput = MutableLiveData<String>()

    val notesInput = MutableLiveData<String>()

    private val closeEvent = SingleEventMutableLiveData<Unit>()
    val closeEventLive = closeEvent

    val imageSideEvent = SingleEventMutableLiveData<LoyaltyCardImageSide>()
    val imageSideEventLive = imageSideEvent

    val cardData = MutableLiveData<LoyaltyCard>()
    val cardLive = cardData

    val notesErrorData = MutableLiveData<String?>()
    val notesErrorLive = notesErrorData
    /**
     * Derived through map, so it only updates while observed. It is true for a non-null, non-empty
     * error.
     */
    val notesErrorVisibleLive: LiveData<Boolean> = notesErrorLive.map(NonEmptyPredicate)

    val barcodeErrorData = MutableLiveData<String?>()
    val barcodeErrorLive = barcodeErrorData
    /**
     * Uses NonBlankPredicate, which also treats a whitespace-only error such as " " as visible.
     */
    val barcodeErrorVisibleLive: LiveData<Boolean> = barcodeErrorLive.map(NonBlankPredicate)

    val saveEnabledLive: MediatorLiveData<Boolean>

    /**
     * Starts the save flag at false, then registers seven sources whose observers write a new
     * flag. The updaters for the two error sources ignore the emitted value and simply rerun
     * canSave. MediatorLiveData watches its sources only while it has an active observer itself.
     */
    init {
        val saveEnabledData = MediatorLiveData<Boolean>()
        saveEnabledData.value = false
        saveEnabledData.addSource(notesInput, FunctionObserver(NotesInputSaveStateUpdater(saveEnabledData, this)))
        saveEnabledData.addSource(cardNameInput, FunctionObserver(CardNameSaveStateUpdater(saveEnabledData, this)))
        saveEnabledData.addSource(codeInput, FunctionObserver(CodeSaveStateUpdater(saveEnabledData, this)))
        saveEnabledData.addSource(frontImageLive, FunctionObserver(FrontImageSaveStateUpdater(saveEnabledData, this)))
        saveEnabledData.addSource(backImageLive, FunctionObserver(BackImageSaveStateUpdater(saveEnabledData, this)))
        saveEnabledData.addSource(barcodeErrorLive, FunctionObserver(CardSaveStateUpdater(saveEnabledData, this)))
        saveEnabledData.addSource(notesErrorLive, FunctionObserver(NotesSaveStateUpdater(saveEnabledData, this)))
        saveEnabledLive = saveEnabledData
    }

    val dialogData = MutableLiveData<DialogValues>()
    val dialogLive = dialogData

    val stateEvent = SingleEventMutableLiveData<DaldaLix>()
    val stateEventLive = stateEvent

    val backEvent = SingleEventMutableLiveData<Unit>()
    val backEventLive = backEvent

    // The edit screen's names for the values above.
    val cardNameData get() = frontImageData
    /**
     * Each alias returns the very object it names. For example, codeText is backImageData, so a
     * value set through it reaches the back-image source of saveEnabledLive.
     */
    val codeText get() = backImageData
    val scanVisibleData get() = barcodeVisibleData
    val messageData get() = dialogData
    val messageLive get() = dialogLive
    val backEventData get() = backEvent
    val isEmpty get() = stateEventLive
    /**
     * Shares its storage with imageLoad, so setting either one changes both.
     */
    var initialized: Boolean
        get() = imageLoad
        set(value) { imageLoad = value }

    /** Whether the save button shows: issued cards get none. */
    val saveButtonVisibility = MutableLiveData<Boolean?>()

    /**
     * Unlike canSave, this ignores validation errors, so it can be true while saving is disabled.
     */
    fun hasUnsavedChanges(): Boolean = hasChanges()

    /** Merges the given edits into the pending changes; a field not given keeps its pending value. */
    fun applyChanges(
        cardName: NullableWrapper<String?>? = changedFields?.cardName,
        code: NullableWrapper<String?>? = changedFields?.code,
        codeType: NullableWrapper<BarcodeType?>? = changedFields?.codeType,
        frontSideImage: NullableWrapper<Uri?>? = changedFields?.frontSideImage,
        backSideImage: NullableWrapper<Uri?>? = changedFields?.backSideImage,
        notes: NullableWrapper<String?>? = changedFields?.notes,
    ) {
        // Passing null explicitly for a field stores null there rather than keeping the pending
        // value.
        changedFields = LoyaltyCardChangedFields(cardName, code, codeType, frontSideImage, backSideImage, notes)
    }

    init {
        // asFlow turns the notes LiveData into a flow. Validation runs on io, then flowOn(main)
        // places the onEach that writes notesErrorData on main, which LiveData.setValue requires.
        val notesFlow = notesInput.asFlow()
        val notesValidationFlow = NotesValidationFlow(notesFlow, this).flowOn(formatter.io)
        // shareIn with WhileSubscribed runs this chain only while the shared flow has a collector
        // and stops it when the last collector leaves.
        val notesSharedFlow = notesValidationFlow
            .onEach { NotesFlowCollector(it, this) }
            .flowOn(formatter.main)
            .shareIn(viewModelScope, SharingStarted.WhileSubscribed())

        // Same pipeline for the code text, ending in barcodeErrorData.
        val barcodeFlow = codeInput.asFlow()
        val barcodeValidationFlow = BarcodeValidationFlow(barcodeFlow, this).flowOn(formatter.io)
        val barcodeSharedFlow = barcodeValidationFlow
            .onEach { BarcodeFlowCollector(it, this) }
            .flowOn(formatter.main)
            .shareIn(viewModelScope, SharingStarted.WhileSubscribed())

        // Both shared flows go to ValidationFlowsCollector, launched in viewModelScope, so
        // collection ends when the view model is cleared.
        viewModelScope.launch(block = ValidationFlowsCollector(notesSharedFlow, barcodeSharedFlow, this))
    }

    /**
     * Only a null error counts as no error here, so an empty-string error still blocks saving.
     * Example: hasChanges true, barcode error null and notes error "Too long" gives false.
     */
    internal fun canSave(): Boolean {
        return hasChanges() && barcodeErrorLive.value == null && notesErrorLive.value == null
    }

    /**
     * Image edits are checked first. A pending front or back image whose path differs from the
     * card's stored URL returns true at once, while a pending wrapper holding null counts as no
     * image change. Otherwise notes, name and code are compared with the card by equality, so null
     * and "" differ. Example: card notes null with notes input "" counts as a change.
     */
    fun hasChanges(): Boolean {
        val changedFrontSideUrl = changedFields?.frontSideImage?.value?.let { uri ->
            card?.frontImageUrl != uri.path
        } ?: false
        val changedBackSideUrl = changedFields?.backSideImage?.value?.let { uri ->
            card?.backImageUrl != uri.path
        } ?: false
        if (changedFrontSideUrl || changedBackSideUrl) {
            return true
        }
        val changedNotes = card?.notes != notesInput.value
        val changedName = card?.cardName != cardNameInput.value
        val changedNumber = card?.code != codeInput.value
        return changedNotes || changedName || changedNumber
    }

    /**
     * Rebuilds the whole change set. Any argument passed, even null, replaces the pending value,
     * while omitted arguments keep it.
     */
    private fun updateChangedFields(
        nameInput: NullableWrapper<String?>? = changedFields?.cardName,
        numberInput: NullableWrapper<String?>? = changedFields?.code,
        type: NullableWrapper<BarcodeType?>? = changedFields?.codeType,
        frontSideImageUrl: NullableWrapper<Uri?>? = changedFields?.frontSideImage,
        backSideImageUrl: NullableWrapper<Uri?>? = changedFields?.backSideImage,
        notesInput: NullableWrapper<String?>? = changedFields?.notes
    ) {
        changedFields = LoyaltyCardChangedFields(
            cardName = nameInput,
            code = numberInput,
            codeType = type,
            frontSideImage = frontSideImageUrl,
            backSideImage = backSideImageUrl,
            notes = notesInput
        )
    }

    /**
     * Turns the current inputs into pending changes and sends them with updateCard. A text field
     * becomes a wrapper only when it differs from the card, blank text becomes a wrapper around
     * null, and an unchanged field is passed as null, which clears its pending value.
     */
    override fun onScanBarcode() {
        val codeLive = codeInput
        // An edited code resets the barcode type to CODE_128
        if (codeLive.value != card?.code || codeLive.value != changedFields?.code?.value) {
            updateChangedFields(type = NullableWrapper(BarcodeType.CODE_128))
        }
        val numberInput = codeLive.value
        // Example: with card code "123", input "456" gives a wrapper around "456" and input "  "
        // gives a wrapper around null. Input "123" or null gives no wrapper.
        val code = if (numberInput != null && numberInput != card?.code) {
            NullableWrapper<String?>(if (numberInput.isBlank()) null else numberInput)
        } else {
            null
        }
        // Takes the pending type first, then the card's type, then CODE_128. When the code differs
        // from the card's, the reset above has already set CODE_128, so an edited non-blank code
        // always gets CODE_128 here. A blank or null edited code gets a wrapper around null
        // instead.
        val cardType = changedFields?.codeType?.value ?: card?.codeType ?: BarcodeType.CODE_128
        val codeType = if (codeLive.value != card?.code) {
            val codeText = codeLive.value
            NullableWrapper<BarcodeType?>(if (!codeText.isNullOrBlank()) cardType else null)
        } else {
            null
        }
        val nameText = cardNameInput.value
        val cardName = if (nameText != null && nameText != card?.cardName) {
            NullableWrapper<String?>(if (nameText.isBlank()) null else nameText)
        } else {
            null
        }
        val notesText = notesInput.value
        val notes = if (notesText != null && notesText != card?.notes) {
            NullableWrapper<String?>(if (notesText.isBlank()) null else notesText)
        } else {
            null
        }
        // Images are not passed, so their pending values survive. The other four fields are
        // replaced, with null when unchanged.
        updateChangedFields(nameInput = cardName, numberInput = code, type = codeType, notesInput = notes)
        // Without a card id no request is sent, though changedFields has already been updated.
        val cardId = card?.id ?: return
        val fields = changedFields ?: return
        // doOnSubscribe emits the loading state once the request is subscribed. Results are moved
        // to the main thread before stateEvent is set, because LiveData.setValue must run there.
        val disposable = editLoyaltyCardUseCase.repository.updateCard(cardId, fields)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { stateEvent.value = LoadingStateBuilder().build() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                if (result is Either.Right<*>) {
                    val updatedCard = result.value as LoyaltyCard
                    val builder = DaldaLixBuilder()
                    builder.withDaldaLixTextValues(SuccessStateBuilder(this, builder, updatedCard))
                    stateEvent.value = builder.build()
                }
                // A Left result is cast to an ApiError and turned into an error state by
                // ErrorStateFactory.
                if (result is Either.Left<*>) {
                    ConsumableResult<ApiError<*>>()
                    val error = result.value as ApiError<AccountErrorSource>
                    stateEvent.value = ErrorStateFactory.create(error, resourceManager)
                }
            }
        disposeInOnCleared(disposable)
    }

    override fun onCancel() {
        imageSideEvent.value = LoyaltyCardImageSide.FRONT
    }

    override fun onRetry() {
        ConversionUtils.setUnitValue(closeEvent)
    }

    override fun onSaveClick() {
        imageSideEvent.value = LoyaltyCardImageSide.BACK
    }

    /**
     * The PrideRelActions getters hand out this view model's own LiveData objects. Writes made
     * through them land in the backing fields: for example, getCardNumberText writes reach
     * codeInput and drive validation and the save flag.
     */
    override fun getCloseEvent(): LiveData<Boolean> {
        return notesErrorVisibleLive
    }

    override fun getLoadingState(): MutableLiveData<Boolean> {
        return barcodeVisibleLive
    }

    override fun getCardNameText(): MutableLiveData<String> {
        return cardNameInput
    }

    override fun getCardNumberText(): MutableLiveData<String> {
        return codeInput
    }

    override fun getErrorMessage(): MutableLiveData<Boolean> {
        return backImageLoadingLive
    }

    override fun isEmpty(): LiveData<Boolean> {
        return saveEnabledLive
    }

    override fun getTitle(): LiveData<String?> {
        return notesErrorLive
    }

    override fun getSaveEvent(): MutableLiveData<Boolean> {
        return loadingLive
    }

    override fun getSubtitle(): LiveData<String?> {
        return barcodeErrorLive
    }

    override fun getToastEvent(): MutableLiveData<String> {
        return backImageLive
    }

    override fun getDismissEvent(): MutableLiveData<String> {
        return frontImageLive
    }

    override fun getBarcodeText(): MutableLiveData<String> {
        return notesInput
    }

    override fun getNavigateEvent(): LiveData<Boolean> {
        return barcodeErrorVisibleLive
    }

    /**
     * Fills the success state's text and sets onDismiss on the outer DaldaLixBuilder, not on the
     * text values. Dismissing therefore publishes the updated card via CardPublishAction.
     */
    class SuccessStateBuilder(
        private val viewModel: EditLoyaltyCardViewModel,
        private val builder: DaldaLixBuilder,
        private val card: LoyaltyCard
    ) : Function1<TextValuesBuilder, Unit> {

        override fun invoke(textValues: TextValuesBuilder) {
            textValues.title = viewModel.resourceManager.getString(R.string.success)
            builder.onDismiss = CardPublishAction(viewModel, card)
        }
    }

    /**
     * Adapts a plain Kotlin function to LiveData's Observer, so the updater classes can serve as
     * MediatorLiveData source observers.
     */
    class FunctionObserver<T>(
        private val function: (T) -> Unit
    ) : Observer<T> {
        override fun onChanged(value: T) {
            function.invoke(value)
        }
    }
}
