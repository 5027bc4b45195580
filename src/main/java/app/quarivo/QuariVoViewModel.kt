/*
 * Drives adding a card to the GPay wallet: initQuariVo saves the card details, checks the card's
 * token status on the IO dispatcher, and then either reports an outcome or goes on to push
 * provisioning. Push provisioning needs the active wallet id and the stable hardware id before it
 * calls provisionPush. Results reach the UI only through the four single-event LiveData streams.
 * The card fields are mirrored into the SavedStateHandle, which injectSavedStateHandle restores,
 * so a rerun of initQuariVo can rebuild its inputs.
 */
package app.quarivo

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.coroutines.dispatchers.DispatcherFactory
import app.coroutines.ioDispatcher
import app.coroutines.mainDispatcher
import app.di.viewmodel.SavedStateInjectable
import app.either2.Either.Left
import app.either2.Either.Right
import app.gpay.CardNetwork
import app.gpay2.PhyreGPayServiceImpl as GPayServiceImpl
import app.gpay2.TokenStatus2 as TokenStatus
import app.livedata2.SingleEventMutableLiveData
import app.logging.ProvisioningLogger
import com.galnobex.gpay.GPayError
import com.galnobex.gpay.GPayTokenizationError
import com.galnobex.gpay.GPayWalletOperationError
import com.galnobex.gpay.GenericError
import com.galnobex.gpay.NoActiveGPayWalletError
import com.galnobex.gpay.internal.model.GPayProvisioningPayload
import com.galnobex.gpay.internal.model.GPayQuariVoPayload
import kotlinx.coroutines.withContext

class QuariVoViewModel(
    private val provisioningRepository: GPayServiceImpl,
    private val dispatcherProvider: DispatcherFactory,
    logger: ProvisioningLogger
) : ViewModel(), SavedStateInjectable {

    /**
     * Must be injected before initQuariVo runs; it otherwise throws
     * UninitializedPropertyAccessException.
     */
    lateinit var state: SavedStateHandle

    var requestorId: String? = null
    var accountId: String? = null

    /**
     * Each card field is null until injectSavedStateHandle restores it or initQuariVo sets it, and
     * is stored under a matching SavedStateHandle key.
     */
    var cardToken: String? = null
    var cardProcessor: CardNetwork? = null
    var fpanLast4: String? = null
    var cardHolderNames: String? = null

    /**
     * Fires when no active wallet exists, and the has-pending-wallet-creation flag is set to true
     * alongside it.
     */
    private val _walletCreationEvents = SingleEventMutableLiveData<Unit>()
    val walletCreationEvents: SingleEventMutableLiveData<Unit> = _walletCreationEvents
    private val _pushPayloadEvents = SingleEventMutableLiveData<Triple<GPayQuariVoPayload, CardNetwork, String>>()
    val pushPayloadEvents: SingleEventMutableLiveData<Triple<GPayQuariVoPayload, CardNetwork, String>> = _pushPayloadEvents
    private val _provisioningPayloadEvents = SingleEventMutableLiveData<GPayProvisioningPayload>()
    val provisioningPayloadEvents: SingleEventMutableLiveData<GPayProvisioningPayload> = _provisioningPayloadEvents
    private val _tokenizationErrorEvents = SingleEventMutableLiveData<GPayTokenizationError>()
    val tokenizationErrorEvents: SingleEventMutableLiveData<GPayTokenizationError> = _tokenizationErrorEvents

    override fun injectSavedStateHandle(handle: SavedStateHandle) {
        state = handle

        // Defaults the pending-wallet flag to false, so the key holds a non-null value after
        // injection.
        state["has-pending-wallet-creation"] = handle.get<Boolean>("has-pending-wallet-creation") ?: false
        // Each card field is read back into memory and then written again under the same key.
        cardToken = state.get("card-token")
        state["card-token"] = cardToken

        cardProcessor = state.get("card-processor")
        state["card-processor"] = cardProcessor

        fpanLast4 = state.get("fpan-last-4")
        state["fpan-last-4"] = fpanLast4

        cardHolderNames = state.get("card-holder-names")
        state["card-holder-names"] = cardHolderNames
    }

    suspend fun initQuariVo(
        cardToken: String,
        cardProcessor: CardNetwork,
        fpanLast4: String,
        cardHolderNames: String
    ) {
        // The card fields are kept so WalletCreatedCoroutine can rerun once a missing wallet exists.
        this.cardToken = cardToken
        this.cardProcessor = cardProcessor
        this.fpanLast4 = fpanLast4
        this.cardHolderNames = cardHolderNames
        state["card-token"] = cardToken
        state["card-processor"] = cardProcessor
        state["fpan-last-4"] = fpanLast4
        state["card-holder-names"] = cardHolderNames
        // The token status lookup runs on the IO dispatcher, and its Either decides whether the
        // flow continues past this when block.
        when (val statusEither = withContext(dispatcherProvider.ioDispatcher()) {
            provisioningRepository.getTokenStatus(fpanLast4, cardProcessor)
        }) {
            is Left -> {
                // Any other failure type ends the flow without sending an event.
                when (val failure = statusEither.value) {
                    is GPayError -> _tokenizationErrorEvents.sendEvent(failure)
                    is NoActiveGPayWalletError -> {
                        // Marks that a wallet must be created before this card can be provisioned,
                        // then asks the UI to start wallet creation.
                        state["has-pending-wallet-creation"] = true
                        _walletCreationEvents.sendEvent(Unit)
                    }
                    else -> return
                }
                return
            }
            is Right -> when (val statusModel = statusEither.value) {
                is TokenStatus.IdentityVerificationToken -> {
                    // An identity-verification token is sent as a provisioning payload built from
                    // its reference id, and no push provisioning follows.
                    _provisioningPayloadEvents.sendEvent(
                        GPayProvisioningPayload(
                            statusModel.tokenReferenceId,
                            cardProcessor,
                            cardHolderNames
                        )
                    )
                    return
                }
                // Deleted and Unknown are the only statuses that fall through to push provisioning
                // below.
                TokenStatus.Deleted, TokenStatus.Unknown -> Unit
                TokenStatus.Inactive ->
                    return _tokenizationErrorEvents.sendEvent(
                        GenericError(null, "Card cannot be added to GPay.")
                    )
                is TokenStatus.ActiveToken,
                is TokenStatus.PendingToken,
                is TokenStatus.SuspendedToken ->
                    return _tokenizationErrorEvents.sendEvent(
                        GenericError(null, "Card already added to GPay.")
                    )
            }
        }

        // The block yields null when a wallet lookup fails, because that error has already been
        // reported, so the null branch below does nothing.
        when (val payloadEither = withContext(dispatcherProvider.ioDispatcher()) {
            val activeWalletId = when (val wallet = provisioningRepository.getActiveWalletId()) {
                is Right -> wallet.value
                is Left -> {
                    // Switches back to the main dispatcher so the error event is sent from there
                    // rather than from the IO thread.
                    withContext(dispatcherProvider.mainDispatcher()) {
                        handleWalletError(wallet.value)
                    }
                    return@withContext null
                }
            }

            val stableHardwareId = when (val stableHardwareId = provisioningRepository.getStableHardwareId()) {
                is Right -> {
                    stableHardwareId.value
                }
                is Left -> {
                    withContext(dispatcherProvider.mainDispatcher()) {
                        handleWalletError(stableHardwareId.value)
                    }
                    return@withContext null
                }
            }

            // requestorId and accountId must be set by this point, because !! throws
            // NullPointerException if either is null.
            provisioningRepository.phyreRepository.provisionPush(
                requestorId!!, accountId!!, cardToken, stableHardwareId, activeWalletId
            )
        }) {
            // Example: with no active wallet, handleWalletError has already asked for wallet
            // creation, so nothing more is sent here.
            null -> Unit
            is Left -> return _tokenizationErrorEvents.sendEvent(payloadEither.value)
            is Right -> payloadEither.value?.let {
                // A Right holding a null payload sends nothing, and a non-null payload goes out
                // with the card network and last four digits.
                _pushPayloadEvents.sendEvent(Triple(it, cardProcessor, fpanLast4))
            }
        }
    }

    // Reports a wallet failure to the UI, asking for wallet creation when none is active.
    private fun handleWalletError(error: GPayWalletOperationError) {
        // Mirrors the Left handling of the token-status check, and failures of any other type are
        // dropped.
        when (error) {
            is GPayError -> _tokenizationErrorEvents.sendEvent(error)
            is NoActiveGPayWalletError -> {
                state["has-pending-wallet-creation"] = true
                _walletCreationEvents.sendEvent(Unit)
            }
            else -> Unit
        }
    }

}
