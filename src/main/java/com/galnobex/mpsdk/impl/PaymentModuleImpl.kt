/*
 * Implements the account, KYC, card-management, session-state and contactless-payment interfaces
 * over the PAS REST services and the WUL/MCBP wallet library. Activation codes, card fields and
 * PIN resets are encrypted with the public key of an X.509 certificate fetched from the server and
 * cached; ensurePASPK makes those flows wait for it. Wallet state, account state,
 * awaiting-activation, sign-in mode and balances live in a PreferencesStore, with the two state
 * keys guarded by companion locks. Server results are delivered on the main thread. Contactless
 * outcomes reach callers through per-transaction listeners added to a shared broadcaster.
 */
package com.galnobex.mpsdk.impl

import app.status.CardStatus as AccountStatus
import app.status.CompletionStatus
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Handler
import android.util.Pair
import applog.AppLog
import auth.SignInParams
import auth.SignUpParams
import com.google.gson.Gson
import com.sylatix.mpsdk.componentinterface.Card
import com.sylatix.mpsdk.componentinterface.crypto.keys.CustomEncryptedData
import com.sylatix.mpsdk.interfaces.TransactionEventListener
import com.sylatix.mpsdk.utils.log.McbpLoggerInstance
import com.sylatix.mpsdk.walletusabilitylayer.api.Wul
import com.sylatix.mpsdk.walletusabilitylayer.manager.WulInstanceManager
import com.sylatix.mpsdk.walletusabilitylayer.model.WulCard
import com.galnobex.domain.money.Money
import com.galnobex.mpsdk.api.MPSDKException
import com.galnobex.mpsdk.api.io.AddCardListener
import com.galnobex.mpsdk.api.io.AddCreditCardBody
import com.galnobex.mpsdk.api.io.AuthMode
import com.galnobex.mpsdk.api.io.AvailableFundsInfo
import com.galnobex.mpsdk.api.io.AvailableFundsListener
import com.galnobex.mpsdk.api.io.CardRemovalListener
import com.galnobex.mpsdk.api.io.CardStatus
import com.galnobex.mpsdk.api.io.CreditCard2
import com.galnobex.mpsdk.api.io.ErrorListener
import com.galnobex.mpsdk.api.io.LoginErrorListener
import com.galnobex.mpsdk.api.io.MPSDKError
import com.galnobex.mpsdk.api.io.NfcListener
import com.galnobex.mpsdk.api.io.NfcTapListener
import com.galnobex.mpsdk.api.io.PhoneVerificationListener as PhoneResetListener
import com.galnobex.mpsdk.api.io.ResetListener
import com.galnobex.mpsdk.api.io.RetrieveCardsListener
import com.galnobex.mpsdk.api.io.TopUpListener
import com.galnobex.mpsdk.firebase.message.TransactionStatusUpdate
import com.galnobex.mpsdk.pasapi.legacy.ActivateUserAccountBody
import com.galnobex.mpsdk.pasapi.legacy.CodeVerificationListener as ActivateUserAccountCallback
import com.galnobex.mpsdk.pasapi.legacy.CheckFundsAvailabilityBody
import com.galnobex.mpsdk.pasapi.legacy.ErrorCode2
import com.galnobex.mpsdk.pasapi.legacy.ResendCodeListener
import com.galnobex.mpsdk.pasapi.legacy.SetUpMpaResponse
import com.galnobex.mpsdk.pasapi.legacy.SignInUpResponse
import com.galnobex.mpsdk.pasapi.legacy.TopUpWalletBody
import com.galnobex.mpsdk.pasapi.rest_2.request.ResetPhoneRequest
import com.galnobex.mpsdk.pasapi.rest_2.request.ResetPinRequest
import com.galnobex.mpsdk.pasapi.rest_2.request.ResetPinResponse
import com.galnobex.phyrepay.contactless_payment.PhyrePayHCEService
import app.config.ConfigMapper
import configuration.GetConfigurationUseCase
import crash.AppLogger
import app.crypto.CryptoUtils
import currency.Currency2
import app.cvm.AuthOutcome
import app.cvm.TransactionErrorKind
import debugsession.DebugSessionChecker
import debugsession.DebugSessionTask
import device.DeviceInfo2 as DeviceInfo
import io.reactivex.rxjava3.disposables.CompositeDisposable as DisposableContainer
import documents.UploadErrorCallback
import documents.DocumentType as UploadSuccessCallback
import org.greenrobot.eventbus.EventBus as EventDispatcher
import app.functional2.ThrowingConsumer
import util.SchedulerUtils
import app.pas.callbacks.AccountStateAction
import app.pas.callbacks.AccountErrorHandler as ActivationCodeConsumer
import app.pas.callbacks.ActivationResultHandler
import app.pas.callbacks.AddCardResultHandler
import app.pas.callbacks.PasInfoForwarder as AvailableFundsConsumer
import handlers.PaymentAuthorization
import app.pas.callbacks.submitPin
import app.pas.callbacks.RemovedCardConsumer
import app.pas.callbacks.ResultDispatcher
import app.pas.callbacks.CreditCardsConsumer as RetrieveCardsConsumer
import app.pas.callbacks.SignInResultConsumer
import app.pas.callbacks.PinSubmitAction as SignUpResultConsumer
import app.pas.callbacks.TopUpCallbackHandler
import app.pas.callbacks.TransactionEventListenerBroadcaster
import retrofit2.Response as ApiResponse
import app.device.DeviceInfoProvider
import identity.TokenService
import app.screen.LoggerProvider
import mappers.SignInDeviceMapper
import mappers.SignInDeviceMapper as SignUpDeviceMapper
import mchip.ContactlessLog
import contactless.ContactlessLoggable
import mcbplogger.CustomMcbpLogger
import observers.DigitizationSubscriber
import pas.api.AuthApi as PasAuthApi
import pas.api.CreditCardApi
import pas.api.PasApi
import paymentdb.SqliteTransactionRepository
import paymentdb.TransactionRepository
import events.PinRequiredEvent as ContactlessProfileFactory
import io.reactivex.rxjava3.core.Single
import app.api.ApiCallback
import app.api.ApiClientFactory
import app.api.BaseApiCallback
import restclient.ErrorDetails
import app.api.InputError
import app.api.service.AuthApi
import app.api.service.CertificateTransactionApi
import app.api.service.DigitizationApi
import app.api.service.KycApi
import rxutil.SingleDecorators
import uithread.UiSchedulers
import security.EncryptUseCase
import sj0.l_2 as MappedSingle
import storage.PreferencesStore
import security2.SecurityStateManager as SecurePreferences
import text.StringChecks
import tokenmapping.TokenMappers
import app.wallet.CardManagementApi
import app.wallet.ComponentProvider
import app.wallet.ContactlessPaymentApi
import app.wallet.DocumentVerificationApi
import app.wallet.LocalStateResettable
import app.wallet.ServiceMode as PaymentProvider
import app.wallet.SharedPreferencesProvider
import app.wallet.UserAccountApi
import app.wallet.UserSessionState
import java.io.ByteArrayInputStream
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import java.security.GeneralSecurityException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.cert.Certificate
import java.security.cert.CertificateFactory
import java.util.Optional
import java.util.UUID
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.SecretKeySpec
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.apache.commons.codec.binary.Hex

/**
 * T must be both an Application and a ComponentProvider. host and pas are used only in init to
 * build the static server URLs.
 */
open class PaymentModuleImpl<T>(
    private val application: T,
    private val securePreferences: SecurePreferences,
    host: String?,
    pas: String?,
    private val tokenService: TokenService,
    private val deviceInfoService: DeviceInfoProvider,
    private val getConfigurationUseCase: GetConfigurationUseCase,
    private val encryptWithPASPKUseCase: EncryptUseCase,
    private val loadFundsRetrofitService: CreditCardApi,
    private val authRetrofitService: PasAuthApi,
    private val checkFundsAvailabilityService: PasApi,
) :
    UserAccountApi,
    DocumentVerificationApi,
    SharedPreferencesProvider,
    CardManagementApi,
    UserSessionState,
    ContactlessPaymentApi,
    LocalStateResettable where T : Application, T : ComponentProvider {
    /**
     * Bound to the application's main looper; runOnUiThread uses it to hand contactless results
     * from wallet callbacks to the main thread.
     */
    private val mainThreadHandler: Handler
    /**
     * Non-secure store for wallet state, account state, the awaiting-activation flag, sign-in mode
     * and balances. resetInternal clears every key in it.
     */
    private val preferences: PreferencesStore
    /**
     * Client for APP_SERVER_URL; the auth, KYC, certificate and digitization services are created
     * from its retrofit.
     */
    val restClientNew: ApiClientFactory
    /**
     * Collects the subscriptions made by addCard, removeCard, retrieveCards, topUpWithCard,
     * signIn, signUp and resetPIN.
     */
    private val container = DisposableContainer()
    /**
     * Caches for the KYC getters below; each stays null until its getter is first read.
     */
    private var kycUploadRestClient: ApiClientFactory? = null
    private var kycService: KycApi? = null
    private var uploadKycDocumentsService: KycApi? = null
    /**
     * Set by setNfcEnabled and by signUp. When false, the contactless methods return without
     * calling their listeners, and resetInternal skips Wul.reset.
     */
    private var isNfcEnabled: Boolean = false
    /**
     * Set by init. doChecks rejects card, top-up and contactless calls until then.
     */
    private var basicInitialized: Boolean = false
    /**
     * Certificate whose public key encrypts sensitive request fields. It stays null until an
     * initPASPK fetch succeeds, and is read and written only under extraEncryptionCertificateLock.
     */
    private var extraEncryptionCertificate: Certificate? = null

    /**
     * Needed because the certificate is written from a network callback while callers read it from
     * other threads.
     */
    private val extraEncryptionCertificateLock = Any()
    private val customMcbpLogger = CustomMcbpLogger()
    private val transactionDetailsFactory = PaymentAuthorization()

    /**
     * Kotlin string concatenation turns a null host or pas into the text null, so APP_SERVER_URL
     * is never null afterwards and the !! below cannot throw. For example, host "h" and pas "p/"
     * give "hp/" and PAYMENT_APP_SERVER_URL "hp/pas". Every new instance overwrites these statics
     * and sInstance.
     */
    init {
        APP_SERVER_URL = host + pas
        PAYMENT_APP_SERVER_URL = APP_SERVER_URL + "pas"
        preferences = PreferencesStore(application)
        mainThreadHandler = Handler(application.mainLooper)
        restClientNew = ApiClientFactory(application, APP_SERVER_URL!!, securePreferences)
        sInstance = this
        initCustomMPSDKLogger()
    }

    /**
     * Kept in the non-secure preferences, so resetInternal clears it. isAwaitingActivation reads
     * it back with a default of false.
     */
    private fun setAwaitingActivation(isAwaitingActivation: Boolean) {
        preferences.putBoolean("is_awaiting_activation", isAwaitingActivation)
    }

    private fun setExtraEncryptionCertificate(extraEncryptionCertificate: Certificate?) {
        synchronized(extraEncryptionCertificateLock) {
            this.extraEncryptionCertificate = extraEncryptionCertificate
        }
    }

    /**
     * Posts rather than runs directly, so the runnable always executes later on the main thread,
     * even when called from it.
     */
    private fun runOnUiThread(runnable: Runnable) {
        mainThreadHandler.post(runnable)
    }

    private fun getExtraEncryptionCertificate(): Certificate? {
        synchronized(extraEncryptionCertificateLock) {
            return extraEncryptionCertificate
        }
    }

    /**
     * Parses the auth token from secure preferences. A stored value that is not a UUID makes
     * UUID.fromString throw IllegalArgumentException, which hasAuthenticationToken passes on to
     * its caller.
     */
    private val authUserToken: UUID?
        get() {
            val userToken = securePreferences.getAuthToken()
            return if (userToken != null) UUID.fromString(userToken) else null
        }

    /**
     * Builds a new Retrofit proxy on every read, so resetPIN and resetPhone copy it into a local
     * once.
     */
    private val signInUpService: AuthApi
        get() = restClientNew.retrofit.create(AuthApi::class.java)

    /**
     * Created on first use and reused afterwards.
     */
    private val kYCService: KycApi
        get() {
            if (kycService == null) {
                kycService = restClientNew.retrofit.create(KycApi::class.java)
            }
            return kycService!!
        }

    /**
     * Uses its own ApiClientFactory, built with an extra argument 9 that restClientNew is not
     * given. Both the client and the service are cached after first use.
     */
    private val kYCUploadService: KycApi
        get() {
            if (uploadKycDocumentsService == null) {
                if (kycUploadRestClient == null) {
                    kycUploadRestClient = ApiClientFactory(
                        application,
                        APP_SERVER_URL!!,
                        securePreferences,
                        9
                    )
                }
                uploadKycDocumentsService =
                    kycUploadRestClient!!.retrofit.create(KycApi::class.java)
            }
            return uploadKycDocumentsService!!
        }

    /**
     * The repository lives in a static field of SqliteTransactionRepository, so every module
     * instance shares one. It is created on first access.
     */
    private val localPersistence: TransactionRepository
        get() {
            if (SqliteTransactionRepository.instance == null) {
                SqliteTransactionRepository.instance = SqliteTransactionRepository(application)
            }
            return SqliteTransactionRepository.instance
        }

    /**
     * Installs one logger both as LoggerProvider's logger and as the MCBP logger instance, so both
     * logging paths reach customMcbpLogger.
     */
    private fun initCustomMPSDKLogger() {
        LoggerProvider.logger = customMcbpLogger
        McbpLoggerInstance.setInstance(customMcbpLogger)
    }

    /**
     * Only ensures the PAS certificate is loaded. It is called from init and after
     * setupMPAInternals starts wallet activation.
     */
    private fun initForEnabledState() {
        initPASPK()
    }

    /**
     * Fetches without a callback, and only when no certificate is cached yet.
     */
    private fun initPASPK() {
        if (getExtraEncryptionCertificate() == null) {
            initPASPK(null)
        }
    }

    /**
     * Always marks the wallet INITIALIZED. The account becomes COMPLETED only when signUpState is
     * COMPLETED, and UNCOMPLETED otherwise, including when signUpState is null.
     */
    private fun initUIStateAfterSignInUp(response: SignInUpResponse) {
        setWalletState(CardStatus.INITIALIZED)

        val userAccountState =
            if (response.signUpState != null &&
                response.signUpState == CompletionStatus.COMPLETED
            ) AccountStatus.COMPLETED else AccountStatus.UNCOMPLETED
        setUserAccountState(userAccountState)
    }

    /**
     * True only when an active network exists and reports itself connected; a null active network
     * counts as offline.
     */
    private val isNetworkConnected: Boolean
        get() {
            val connMgr =
                application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connMgr.activeNetworkInfo
            return networkInfo != null && networkInfo.isConnected
        }

    /**
     * Picks one error in priority order: offline first, then the session_expired flag, then
     * UNKNOWN_ERROR. For example, an expired session while offline is reported as OFFLINE_ERROR.
     */
    private fun handleGenericError(listener: ErrorListener) {
        if (!isNetworkConnected) {
            listener.onError(MPSDKError.OFFLINE_ERROR)
            return
        }

        // Read from the shared preferences behind securePreferences, not from the module's own
        // PreferencesStore, so resetInternal does not clear this flag.
        if (securePreferences.preferences.sharedPreferences.getBoolean("session_expired", false)) {
            listener.onError(MPSDKError.SESSION_EXPIRED)
        } else {
            listener.onError(MPSDKError.UNKNOWN_ERROR)
        }
    }

    /**
     * Sends the amount to the funds-availability service and delivers either the info or an
     * MPSDKError on the main thread. startContactlessPayment carries on after either outcome.
     */
    private fun checkFundsAvailability(
        money: Money,
        listener: AvailableFundsListener
    ) {
        checkFundsAvailabilityService
            .checkFundsAvailability(CheckFundsAvailabilityBody(money))
            .observeOn(UiSchedulers.mainThread())
            .subscribe(
                DigitizationSubscriber(
                    AvailableFundsConsumer(
                        { info: AvailableFundsInfo -> listener.onReceivedInfo(info) },
                        { error: MPSDKError -> listener.onError(error) }
                    ),
                    SchedulerUtils.defaultErrorHandler
                )
            )
    }

    /**
     * Disables the HCE service component so the system stops routing contactless payments to it.
     * DONT_KILL_APP keeps the process running through the change.
     */
    private fun deregisterAsWalletApp() {
        val hceService = ComponentName(application, PhyrePayHCEService::class.java)
        application.packageManager
            .setComponentEnabledSetting(
                hceService, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
            )
        AppLog.tree.debug("De-register nimbus as payment app.")
    }

    /**
     * Gate for the card, top-up and contactless entry points. init must have run, and the wallet
     * state must be ENABLED or ACTIVATED. Either failure reports UNKNOWN_ERROR and returns false
     * so the caller stops.
     */
    private fun doChecks(listener: ErrorListener): Boolean {
        if (!basicInitialized) {
            listener.onError(MPSDKError.UNKNOWN_ERROR)
            return false
        }

        if (!isWalletEnabled) {
            listener.onError(MPSDKError.UNKNOWN_ERROR)
            return false
        }

        return true
    }

    /**
     * With a cached certificate, onReady runs at once on the caller's thread. Otherwise onReady
     * runs from the fetch callback after the certificate is stored, and onError runs if the fetch
     * fails. onReady bodies rely on this order when they dereference the certificate with !!.
     */
    private fun ensurePASPK(callback: PasPkCallback) {
        if (getExtraEncryptionCertificate() != null) {
            callback.onReady()
        } else {
            initPASPK(callback)
        }
    }

    /**
     * Downloads the certificate bytes and parses them as X.509. callback may be null for loading
     * without a listener.
     */
    private fun initPASPK(callback: PasPkCallback?) {
        restClientNew.retrofit
            .create(CertificateTransactionApi::class.java)
            .pkCertificate
            .enqueue(object : BaseApiCallback<ResponseBody>() {
                public override fun onSuccess(response: ApiResponse<ResponseBody>) {
                    // A null body makes !! throw inside the try, so it ends in onError just like a
                    // parse failure.
                    try {
                        val factory = CertificateFactory.getInstance("X.509")
                        setExtraEncryptionCertificate(
                            factory.generateCertificate(
                                ByteArrayInputStream(
                                    response.body()!!.bytes()
                                )
                            )
                        )
                        // onReady runs inside the same try, so an exception it throws is caught
                        // and also triggers onError.
                        callback?.onReady()
                    } catch (e: Exception) {
                        callback?.onError()
                    }
                }

                public override fun onError(e: Throwable) {
                    callback?.onError()
                }

                public override fun onInputError(inputError: InputError) {
                    callback?.onError()
                }
            })
    }

    /**
     * Falls back to the first stored card when none is selected. With no cards at all, a null card
     * is passed to authWithPIN.
     */
    private fun startContactlessPaymentWithPin(pin: String) {
        var card = Wul.getCardManager().selectedCard
        if (card == null && Wul.getCardManager().cardCount > 0) {
            card = Wul.getCardManager().cards[0]
        }
        this.authWithPIN(card, pin)
    }

    /**
     * The wallet data-encryption key is rolled over first. The PIN bytes are then encrypted
     * through the wallet crypto API, and the result is set as the card's payment PIN.
     */
    private fun authWithPIN(card: WulCard?, pin: String) {
        WulInstanceManager
            .getInstance()
            .mcbp
            .securityServices
            .rolloverWalletDataEncryptionKey()

        // The PIN string is hex-decoded, so any non-hex character or an odd length throws
        // IllegalArgumentException.
        val customEncryptedData = CustomEncryptedData(hexStringToByteArray(pin))
        val walletDekEncryptedData = WulInstanceManager
            .getInstance()
            .mcbp
            .securityServices
            .walletCryptoApi
            .encryptWalletData(customEncryptedData)
        Wul.getPaymentManager().setPinForPayment(card, walletDekEncryptedData)
    }

    private fun logToCrashlytics(message: String) {
    }

    /**
     * Steps run in this order: reset the wallet library if NFC was in use, disable the HCE
     * service, clear the PreferencesStore, post two events, wipe the transaction repository, then
     * notify the listener.
     */
    private fun resetInternal(listener: ResetListener?) {
        if (isNfcEnabled && Wul.isInitialized()) {
            Wul.reset()
        }
        deregisterAsWalletApp()

        // Removes every key, including wallet state, account state, sign-in mode, balances and the
        // awaiting-activation flag. apply writes asynchronously.
        val editor = preferences.sharedPreferences.edit()
        editor.clear()
        editor.apply()

        // Posts fresh instances of these two types on the default EventBus.
        EventDispatcher.getDefault().post(kotlinx.coroutines.h0_2())
        EventDispatcher.getDefault().post(ConfigMapper())

        localPersistence.reset()
        listener?.onReset()
    }

    /**
     * Returns without notifying anyone when NFC is off. A selected card with zero credentials gets
     * onSUKsExhausted; when no card is selected, that check is skipped. Otherwise a PIN-required
     * event is posted with a callback that authorises using the entered PIN, together with the
     * funds info, which is null when the funds check failed. A listener is then attached for the
     * outcome.
     */
    private fun startContactlessPaymentInternal(
        listener: NfcTapListener,
        money: Money,
        fundsInfo: AvailableFundsInfo?
    ) {
        if (!isNfcEnabled) {
            return
        }

        val selectedCard = Wul.getCardManager().selectedCard
        if (selectedCard != null && selectedCard.numberOfAvailableCredentials == 0) {
            listener.onSUKsExhausted()
            return
        }

        // The lambda goes into the event, so the payment is authorised only when whoever handles
        // this event supplies the PIN.
        EventDispatcher.getDefault().post(
            ContactlessProfileFactory({ pin: String -> startContactlessPaymentWithPin(pin) }, fundsInfo)
        )

        // Registered before the tap so onTap(money) can fire when the transaction starts. The
        // completed and aborted callbacks below unregister it.
        val tapListener = TapStartedWithAmountReceiver(listener, money)
        tapListener.register(application)

        val transactionListener: TransactionEventListener = object : TransactionEventListener {
            override fun onTransactionStopped() {
                extendedWulTransactionEventListener.removeListener(this)
                tapListener.unregister(application)
            }

            override fun onContactlessPaymentCompleted(card: Card, authResultFromBackEnd: ContactlessLoggable) {
                extendedWulTransactionEventListener.removeListener(this)
                tapListener.unregister(application)
                // The cast expects a ContactlessLog; any other ContactlessLoggable throws
                // ClassCastException here. A WALLET_ACTION_REQUIRED outcome is reported as a
                // failure, and every other outcome as a success.
                val contactlessLog = authResultFromBackEnd as ContactlessLog
                if (contactlessLog.transactionOutcome == AuthOutcome.WALLET_ACTION_REQUIRED) {
                    runOnUiThread(Runnable { listener.onFailure() })
                } else {
                    runOnUiThread(Runnable { listener.onSuccess() })
                }
            }

            override fun onContactlessPaymentAborted(card: Card, errorKind: TransactionErrorKind, error: Exception) {
                extendedWulTransactionEventListener.removeListener(this)
                tapListener.unregister(application)
                runOnUiThread(Runnable { listener.onFailure() })
            }

            override fun onContactlessPaymentIncident(card: Card, e: Exception) {
            }
        }
        // The broadcaster's list is shared with wallet callbacks, so it is changed only while
        // holding its lock. Unlike authorizeTransaction, this keeps any listeners already in the
        // list.
        synchronized(extendedWulTransactionEventListener.listeners) {
            if (!extendedWulTransactionEventListener.listeners.contains(transactionListener)) {
                extendedWulTransactionEventListener.listeners.add(transactionListener)
            }
        }
    }

    /**
     * The SMS code is RSA-encrypted with the certificate's public key and sent hex-encoded, and
     * the result is dispatched on the main thread. If the certificate cannot be loaded, the
     * callback receives a generic error instead.
     */
    override fun activateUserAccount(
        activationCode: String,
        callback: ActivateUserAccountCallback
    ) {
        ensurePASPK(object : ActivationFlow() {
            public override fun onReady() {
                val publicKey = getExtraEncryptionCertificate()!!.publicKey
                // Each char is truncated to a single byte
                val codeBytes = ByteArray(activationCode.length) { activationCode[it].code.toByte() }
                val encryptedSmsCode = CryptoUtils.rsaEncryptHex(codeBytes, publicKey)

                authRetrofitService
                    .activate(ActivateUserAccountBody(encryptedSmsCode))
                    .observeOn(UiSchedulers.mainThread())
                    .subscribe(
                        DigitizationSubscriber(
                            ActivationResultHandler<Any>(
                                { AccountStateAction(this, callback).invoke() },
                                { ResultDispatcher(callback, 1).invoke(it) }
                            ),
                            SchedulerUtils.defaultErrorHandler
                        )
                    )
            }

            public override fun onError() {
                handleGenericError(callback)
            }
        })
    }

    /**
     * Each field is RSA-encrypted separately with the certificate's public key and sent
     * hex-encoded. Month and year go as decimal text, so month 3 becomes the byte of "3". A null
     * alias is sent as null. Results reach the listener on the main thread through
     * AddCardResultHandler, which is also given the preferences.
     */
    override fun addCard(card: CreditCard2, listener: AddCardListener) {
        if (!doChecks(listener)) {
            return
        }

        ensurePASPK(object : PasPkCallback {
            public override fun onReady() {
                val publicKey = getExtraEncryptionCertificate()!!.publicKey
                val cardholderNames = card.cardholderNames
                // Each char is truncated to a single byte
                val namesBytes = ByteArray(cardholderNames.length) { cardholderNames[it].code.toByte() }
                val encryptedNames = CryptoUtils.rsaEncryptHex(namesBytes, publicKey)
                val encryptedNumber = CryptoUtils.rsaEncryptHex(card.cardNumber, publicKey)
                val encryptedMonth = CryptoUtils.rsaEncryptHex(card.expirationMonth.toString().toByteArray(), publicKey)
                val encryptedYear = CryptoUtils.rsaEncryptHex(card.expirationYear.toString().toByteArray(), publicKey)
                val encryptedCvc = CryptoUtils.rsaEncryptHex(card.cvC2, publicKey)
                val alias = card.alias
                val encryptedAlias = if (alias != null) {
                    CryptoUtils.rsaEncryptHex(alias.toByteArray(), publicKey)
                } else {
                    null
                }

                val subscriber = DigitizationSubscriber(
                    AddCardResultHandler<Any>(
                        card,
                        preferences,
                        listener
                    ), SchedulerUtils.defaultErrorHandler
                )
                SingleDecorators
                    .decorate(
                        loadFundsRetrofitService.addCreditCard(
                            AddCreditCardBody(
                                encryptedNames,
                                encryptedNumber,
                                encryptedMonth,
                                encryptedYear,
                                encryptedCvc,
                                encryptedAlias
                            )
                        )
                    )
                    .observeOn(UiSchedulers.mainThread())
                    .subscribe(subscriber)
                // Only the subscription is kept; the request itself is already in flight.
                container.add(subscriber)
            }

            public override fun onError() {
                handleGenericError(listener)
            }
        })
    }

    /**
     * Returns without notice when NFC is off. It uses the selected card or else the first card,
     * and stops with onSUKsExhausted when that card has zero credentials. Otherwise it makes the
     * card the selected card, sets the PIN and waits for the tap. With no cards at all, the
     * listener gets a CARD_ERROR failure.
     */
    override fun authorizeTransaction(pin: String, listener: NfcListener) {
        if (!isNfcEnabled) {
            return
        }

        if (Wul.getCardManager().selectedCard != null || Wul.getCardManager().cardCount > 0) {
            val card = Wul.getCardManager().selectedCard ?: Wul.getCardManager().cards[0] as WulCard
            AppLog.tree.debug("Available SUKs are %s", card.numberOfAvailableCredentials)
            if (card.numberOfAvailableCredentials == 0) {
                listener.onSUKsExhausted()
                return
            }
            // The chosen card becomes the selected card, so cancelAuthorizedTransaction can later
            // stop this transaction.
            Wul.getCardManager().setSelectedCard(card)

            // Any exception while setting the PIN or registering listeners is rethrown as
            // MPSDKException, so the caller sees it, not the listener.
            try {
                this.authWithPIN(card, pin)

                val tapListener = TapStartedReceiver(listener)
                tapListener.register(application)

                // Removes every listener on the broadcaster, including one left by
                // startContactlessPaymentInternal, so only this transaction's listener receives
                // the next outcome.
                synchronized(extendedWulTransactionEventListener.listeners) {
                    extendedWulTransactionEventListener.listeners.clear()
                }

                val transactionListener: TransactionEventListener = object : TransactionEventListener {
                    override fun onTransactionStopped() {
                        extendedWulTransactionEventListener.removeListener(this)
                        tapListener.unregister(application)
                    }

                    override fun onContactlessPaymentCompleted(card: Card, authResultFromBackEnd: ContactlessLoggable) {
                        extendedWulTransactionEventListener.removeListener(this)
                        tapListener.unregister(application)
                        runOnUiThread(Runnable { listener.onSuccess() })
                    }

                    override fun onContactlessPaymentAborted(card: Card, errorKind: TransactionErrorKind, error: Exception) {
                        extendedWulTransactionEventListener.removeListener(this)
                        tapListener.unregister(application)
                        runOnUiThread(Runnable { listener.onFailure(errorKind, error) })
                    }

                    override fun onContactlessPaymentIncident(card: Card, e: Exception) {
                        extendedWulTransactionEventListener.removeListener(this)
                    }
                }
                synchronized(extendedWulTransactionEventListener.listeners) {
                    if (!extendedWulTransactionEventListener.listeners.contains(transactionListener)) {
                        extendedWulTransactionEventListener.listeners.add(transactionListener)
                    }
                }
                AppLog.tree.debug("Left SUKs are %s", card.numberOfAvailableCredentials)
                return
            } catch (e2: Exception) {
                throw MPSDKException("Cannot start contactless payment", e2)
            }
        }
        listener.onFailure(
            TransactionErrorKind.CARD_ERROR,
            Exception("No card selected in card manager and cards count is 0")
        )
    }

    /**
     * Stops only the selected card's contactless transaction. With NFC off or no selected card,
     * nothing happens.
     */
    override fun cancelAuthorizedTransaction() {
        if (!isNfcEnabled) {
            return
        }

        val selectedCard1 = Wul.getCardManager().selectedCard
        if (selectedCard1 != null) {
            Wul.getPaymentManager().stopContactlessTransaction(selectedCard1)
        }
    }

    /**
     * Fire-and-forget. Callers see the outcome only through the events DigitizeCallback posts on
     * the default EventBus.
     */
    fun digitize() {
        restClientNew.retrofit
            .create(DigitizationApi::class.java)
            .digitize()
            .enqueue(DigitizeCallback())
    }

    /**
     * Asks the MCBP registration helper for registration data built from the certificate's encoded
     * public key, and returns the encrypted bytes of its random generated key as lower-case hex.
     * The certificate must already be loaded, or !! throws. Security errors are rethrown as
     * unchecked exceptions.
     */
    val encryptedRgk: String
        get() {
            try {
                return String(
                    Hex.encodeHex(
                        WulInstanceManager
                            .getInstance()
                            .mcbp
                            .mpaManagementHelper
                            .getRegistrationRequestData(getExtraEncryptionCertificate()!!.publicKey.encoded, null)
                            .randomGeneratedKey
                            .encryptedData
                    )
                )
            } catch (e: GeneralSecurityException) {
                throw RuntimeException(e)
            }
        }

    val logger: CustomMcbpLogger
        get() = customMcbpLogger

    val messagingService: Single<PaymentProvider>
        get() = tokenService.getMessagingService()

    /**
     * Returns the store of the instance held in sInstance, which is the most recently constructed
     * module, not necessarily this one.
     */
    override fun getSharedPreferences(): PreferencesStore? = sInstance?.preferences

    /**
     * Falls back to SIGN_IN when nothing is stored, for example after resetInternal.
     */
    override fun getSignInMode(): AuthMode {
        val signInMode = preferences.getObject(AuthMode::class.java, "signInMode")
        return signInMode ?: AuthMode.SIGN_IN
    }

    val token: Single<Optional<String>>
        get() = tokenService.getPushToken().map(TokenMappers.toOptional)

    /**
     * Stored balances take priority. Exactly one balance gives its currency, while an empty list
     * or two or more balances give EUR. The WALLET_CURRENCY entry is consulted only when the
     * balances string is missing or blank, again defaulting to EUR. For example, balances in EUR
     * and USD yield EUR whatever WALLET_CURRENCY says.
     */
    @Deprecated("getWalletCurrency is deprecated")
    override fun getWalletCurrency(): Currency2 {
        // The TypeToken subclass keeps the generic element type, so Gson can build a List of
        // Money.
        val type = MoneyListTypeToken().type
        val balances = preferences.sharedPreferences.getString("wallet_balances", null)
        val moneyList: List<Money>? =
            if (StringChecks.isNotBlank(balances)) preferences.gson.fromJson(balances, type) else null
        if (moneyList != null) {
            return if (moneyList.size == 1) {
                moneyList[0].currency
            } else Currency2.EUR
        }

        val walletCurrency1 =
            preferences.getObject(Currency2::class.java, "WALLET_CURRENCY")
        return walletCurrency1 ?: Currency2.EUR
    }

    /**
     * A missing entry reads as INACTIVE, so the result is never null. The companion lock
     * serialises this read with setWalletState across all instances.
     */
    override fun getWalletState(): CardStatus {
        val walletState = synchronized(walletStateLock) {
            preferences.getObject(CardStatus::class.java, "WALLET_STATE")
        }
        AppLog.tree.info("getWalletState() = %s", walletState)
        return walletState ?: CardStatus.INACTIVE
    }

    /**
     * Unlike getWalletState, a missing entry stays null here; isLoggedUser has a special case for
     * that.
     */
    override fun getUserAccountState(): AccountStatus? {
        val accountStatus: AccountStatus? =
            synchronized(userAccountStateLock) {
                preferences.getObject(AccountStatus::class.java, "userAccountState")
            }
        AppLog.tree.info("getUserAccountState() = %s", accountStatus)
        return accountStatus
    }

    /**
     * Clears the awaiting-activation flag. It then stores ACTIVATED unless the account is already
     * COMPLETED, which stays COMPLETED. Both branches report the state read before this update,
     * plus whether the wallet is ACTIVATED. For example, from UNCOMPLETED the callback receives
     * UNCOMPLETED while ACTIVATED is stored.
     */
    fun handleAccountActivated(callback: ActivateUserAccountCallback) {
        setAwaitingActivation(false)
        val userAccountState = this.userAccountState
        if (userAccountState != AccountStatus.COMPLETED) {
            setUserAccountState(AccountStatus.ACTIVATED)
        } else {
            setUserAccountState(AccountStatus.COMPLETED)
        }

        if (userAccountState != AccountStatus.COMPLETED) {
            callback.onSuccess(
                userAccountState,
                walletState == CardStatus.ACTIVATED
            )
        } else {
            setUserAccountState(AccountStatus.COMPLETED)
            callback.onSuccess(
                userAccountState,
                walletState == CardStatus.ACTIVATED
            )
        }
    }

    fun handleTransactionUpdate(update: TransactionStatusUpdate) {
        localPersistence.updateStatus(update)
    }

    /**
     * Set to true by a successful resetPIN and by markAwaitingActivation, and back to false by
     * handleAccountActivated.
     */
    override fun isAwaitingActivation(): Boolean = preferences.sharedPreferences.getBoolean("is_awaiting_activation", false)

    /**
     * Only COMPLETED counts as logged in. An ACTIVATED wallet with no stored account state is
     * repaired by storing COMPLETED, so that case returns true and keeps the change. Any other
     * null account state returns false.
     */
    override fun isLoggedUser(): Boolean {
        AppLog.tree.info("isLoggedUser()")
        val walletState = walletState
        var userAccountState: AccountStatus? = this.userAccountState

        if (walletState == CardStatus.ACTIVATED && userAccountState == null) {
            // this is a special case so try to fix the wallet state and then either return true or false.
            AppLog.tree.info("walletState=Activated, userAccState=null - migrating")
            // then set userAccState to COMPLETED
            AppLog.tree.info("set userAccState to COMPLETED")
            userAccountState = AccountStatus.COMPLETED
            setUserAccountState(userAccountState)
        }

        val isLoggedIn = userAccountState == AccountStatus.COMPLETED
        AppLog.tree.info("isLoggedUser = %s", isLoggedIn)
        return isLoggedIn
    }

    /**
     * Counts INITIALIZED and ACTIVATED. ENABLED does not count here, although isWalletEnabled
     * accepts it.
     */
    override fun isSignedIn(): Boolean {
        val walletState = walletState
        return walletState != null && (walletState == CardStatus.INITIALIZED ||
                walletState == CardStatus.ACTIVATED)
    }

    /**
     * Counts ENABLED and ACTIVATED. INITIALIZED, INACTIVE and any other state read as disabled.
     */
    val isWalletEnabled: Boolean
        get() {
            val walletState = walletState
            return walletState == CardStatus.ENABLED || walletState == CardStatus.ACTIVATED
        }

    fun hasAuthenticationToken(): Boolean = authUserToken != null

    /**
     * Marks basic initialisation first, so doChecks can pass even if the certificate fetch fails.
     * Both branches end in loading the PAS certificate when it is not cached.
     */
    fun init(logSessionId: Boolean) {
        basicInitialized = true
        if (isWalletEnabled) {
            initForEnabledState()
        } else {
            initPASPK()
        }
        // The debug-session thread starts at most once per process. A static flag is checked and
        // set under the DebugSessionChecker class lock, and the return only skips starting a
        // second thread.
        if (logSessionId) {
            val checker = DebugSessionChecker()
            synchronized(DebugSessionChecker::class.java) {
                if (DebugSessionChecker.started) {
                    return
                }
                DebugSessionChecker.started = true
            }
            Thread(DebugSessionTask(checker, application), "Debug-session-checker").start()
        }
    }

    /**
     * Attaches the shared broadcaster to the wallet library's listener list, but only when that
     * list is empty; if any other listener is already there, the broadcaster is not added.
     */
    fun initWalletInstanceManager() {
        val walletTransactionEventListener =
            WulInstanceManager.getInstance().walletTransactionEventListener

        val listenersSize: Int = synchronized(walletTransactionEventListener.listeners) {
            walletTransactionEventListener.listeners.size
        }

        // The size is read under one lock and the add happens under a second. The contains check
        // inside the second lock stops the broadcaster from being added twice.
        if (listenersSize == 0) {
            val walletTransactionEventListener =
                WulInstanceManager.getInstance().walletTransactionEventListener
            synchronized(walletTransactionEventListener.listeners) {
                if (!walletTransactionEventListener.listeners.contains(extendedWulTransactionEventListener)) {
                    walletTransactionEventListener.listeners
                        .add(extendedWulTransactionEventListener)
                }
            }
        }
    }

    /**
     * Enables the HCE service so the system can route contactless payments to it.
     * setupMPAInternals calls this right after starting activation.
     */
    fun registerAsWalletApp() {
        val hceService = ComponentName(application, PhyrePayHCEService::class.java)
        application.packageManager
            .setComponentEnabledSetting(
                hceService, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP
            )
        AppLog.tree.debug("Register nimbus as payment app.")
    }

    /**
     * Requires doChecks to pass. Deletes the card by token and reports through RemovedCardConsumer
     * on the main thread.
     */
    override fun removeCard(cardToken: String, listener: CardRemovalListener) {
        if (!doChecks(listener)) {
            return
        }

        val subscriber = DigitizationSubscriber(
            RemovedCardConsumer<Any>(listener),
            SchedulerUtils.defaultErrorHandler
        )
        SingleDecorators
            .decorate(loadFundsRetrofitService.deleteCreditCard(cardToken))
            .observeOn(UiSchedulers.mainThread())
            .subscribe(subscriber)
        container.add(subscriber)
    }

    /**
     * Asks the wallet library to replenish credentials for all cards. When NFC is off, it returns
     * without notice.
     */
    override fun renewTokens() {
        if (!isNfcEnabled) {
            return
        }
        Wul.getCardManager().replenishCredentialsForAllCards()
    }

    /**
     * With NFC on and no card in the wallet's card manager, digitization is requested instead. The
     * listener is not called on that path, and the outcome arrives through DigitizeCallback's
     * events.
     */
    override fun requestActivationCode(listener: ResendCodeListener) {
        if (isNfcEnabled && Wul.getCardManager().cardCount == 0) {
            digitize()
            return
        }

        // Known error codes map to listener methods. This mapping matches
        // dispatchActivationCodeError in the companion, so both must change together.
        authRetrofitService
            .requestActivationCode()
            .observeOn(UiSchedulers.mainThread())
            .subscribe(
                DigitizationSubscriber(
                    ActivationCodeConsumer<Any>(
                        { listener.onSuccess() },
                        { error: ErrorCode2 ->
                            when (error) {
                                ErrorCode2.PHONE_INELIGIBLE -> listener.onPhoneIneligible()
                                ErrorCode2.ACCOUNT_LOCKED -> listener.onError(MPSDKError.ACCOUNT_LOCKED_ERROR)
                                ErrorCode2.EXPIRED_CODE -> listener.onExpiredCode()
                                ErrorCode2.REQUEST_ACTIVATION_CODE_LIMIT_REACHED -> listener.onResendLimitReached()
                                else -> listener.onError(MPSDKError.UNKNOWN_ERROR)
                            }
                        }
                    ),
                    SchedulerUtils.defaultErrorHandler
                )
            )
    }

    /**
     * The caller's callback receives the raw Retrofit result directly.
     */
    override fun requestVerification(callback: ApiCallback<ResponseBody>) {
        kYCService.requestVerification().enqueue(callback)
    }

    override fun resetLocal() {
        resetInternal(null)
    }

    /**
     * Combines the push token (null when absent), the messaging provider and the device info into
     * nested pairs. submitPin receives the PIN bytes and the PAS-key encryption use case. It calls
     * back with securePinHex, which goes into the resetPin request, or runs the error lambda,
     * which leads to handleGenericError.
     */
    override fun resetPIN(phone: String, bytes: ByteArray, listener: LoginErrorListener) {
        val signInUpService = signInUpService
        val request = token
            .zipWith(messagingService) { pushToken: Optional<String>, provider: PaymentProvider ->
                Pair(pushToken.orElse(null), provider)
            }
            .zipWith(deviceInfoService.provide()) { tokenAndProvider: Pair<String?, PaymentProvider>, deviceInfo: DeviceInfo ->
                Pair(tokenAndProvider, deviceInfo)
            }
        val subscriber = DigitizationSubscriber(
            ThrowingConsumer { pair: Pair<Pair<String?, PaymentProvider>, DeviceInfo> ->
                val tokenAndProvider = pair.first
                val deviceInfo = pair.second
                val pushToken = tokenAndProvider.first
                val paymentProvider = tokenAndProvider.second
                // The inner subscription that submitPin returns is kept in container along with
                // the outer one.
                container.add(
                    submitPin(
                        bytes,
                        encryptWithPASPKUseCase,
                        { securePinHex: String ->
                            signInUpService.resetPin(
                                ResetPinRequest(
                                    phone,
                                    securePinHex,
                                    deviceInfo,
                                    pushToken,
                                    paymentProvider
                                )
                            )
                                .enqueue(object : BaseApiCallback<ResetPinResponse>() {
                                    public override fun onSuccess(response: ApiResponse<ResetPinResponse>) {
                                        val body = response.body()
                                        if (body == null) {
                                            listener.onError(MPSDKError.UNKNOWN_ERROR)
                                            return
                                        }
                                        // Set before the body is examined, so the flag is stored
                                        // for the authenticated, customer-support and
                                        // unknown-error outcomes alike.
                                        setAwaitingActivation(true)
                                        // An authenticated reset stores SIGN_IN mode and the
                                        // states initUIStateAfterSignInUp derives before the
                                        // listener is told.
                                        if (body.isAuthenticated) {
                                            preferences.putObject(AuthMode.SIGN_IN, "signInMode")
                                            initUIStateAfterSignInUp(body)
                                            listener.onResetAfter2FA(body.userId)
                                        } else if (body.requestCode != null) {
                                            listener.onResetViaCustomerSupport(body.requestCode)
                                        } else {
                                            listener.onError(MPSDKError.UNKNOWN_ERROR)
                                        }
                                    }

                                    public override fun onError(e: Throwable) {
                                        handleGenericError(listener)
                                    }

                                    public override fun onInputError(inputError: InputError) {
                                        // Branches on the error code's ordinal, so reordering that
                                        // enum's constants changes which listener method runs.
                                        when (inputError.error.code.ordinal) {
                                            2 -> listener.onPhoneNotRegistered()
                                            1 -> listener.onAccountLocked()
                                            // This code carries JSON details. A positive duration
                                            // gives onTemporaryDisabled with that value. Details
                                            // that Gson returns as null, or a duration of zero or
                                            // less, fall back to UNKNOWN_ERROR.
                                            5 -> {
                                                val errorDetails = Gson().fromJson(
                                                    inputError.errorDetailsJSON,
                                                    ErrorDetails::class.java
                                                )
                                                if (errorDetails != null && errorDetails.duration > 0L) {
                                                    listener.onTemporaryDisabled(errorDetails.duration)
                                                } else {
                                                    listener.onError(MPSDKError.UNKNOWN_ERROR)
                                                }
                                            }

                                            7 -> listener.onDeviceLoginDisabled()
                                            6 -> listener.onLoginDisabled()
                                            8 -> listener.onDigitizationFailed()
                                            9 -> listener.onLowDeviceScore()
                                            else -> listener.onError(MPSDKError.UNKNOWN_ERROR)
                                        }
                                    }
                                })
                        },
                        { handleGenericError(listener) }
                    )
                )
            },
            SchedulerUtils.defaultErrorHandler
        )
        request.subscribe(subscriber)
        container.add(subscriber)
    }

    /**
     * Sends the new phone number and maps input errors by ordinal position, like resetPIN, so the
     * enum's order matters here too. Codes other than the three listed become UNKNOWN_ERROR.
     */
    override fun resetPhone(phone: String?, listener: PhoneResetListener) {
        val signInUpService = signInUpService
        signInUpService.resetPhone(ResetPhoneRequest(phone))
            .enqueue(object : BaseApiCallback<Void>() {
                public override fun onSuccess(response: ApiResponse<Void>) {
                    listener.onReset()
                }

                public override fun onError(e: Throwable) {
                    handleGenericError(listener)
                }

                public override fun onInputError(inputError: InputError) {
                    when (inputError.error.code.ordinal) {
                        1 -> listener.onError(MPSDKError.ACCOUNT_LOCKED_ERROR)
                        4 -> listener.onPhoneIneligible()
                        3 -> listener.onPhoneMatchesVerifiedPhone()
                        else -> listener.onError(MPSDKError.UNKNOWN_ERROR)
                    }
                }
            })
    }

    /**
     * Requires doChecks to pass. The card list reaches the listener through RetrieveCardsConsumer
     * on the main thread.
     */
    override fun retrieveCards(listener: RetrieveCardsListener) {
        if (!doChecks(listener)) return

        val subscriber = DigitizationSubscriber(
            RetrieveCardsConsumer<Any>(listener), SchedulerUtils.defaultErrorHandler
        )
        SingleDecorators
            .decorate(loadFundsRetrofitService.getCreditCards())
            .observeOn(UiSchedulers.mainThread())
            .subscribe(subscriber)
        container.add(subscriber)
    }

    /**
     * signUp calls this with its argument. signIn does not; it passes its flag on to
     * SignInResultConsumer instead.
     */
    fun setNfcEnabled(isNfcEnabled: Boolean) {
        this.isNfcEnabled = isNfcEnabled
    }

    /**
     * Each change is logged to AppLogger before it is written under the shared companion lock.
     */
    override fun setUserAccountState(state: AccountStatus?) {
        AppLogger.getInstance().log("update UserAccountState: " + state)
        synchronized(userAccountStateLock) {
            preferences.putObject(state, "userAccountState")
        }
    }

    /**
     * Uses the same companion lock as getWalletState, so reads and writes of WALLET_STATE do not
     * interleave across instances.
     */
    override fun setWalletState(state: CardStatus?) {
        synchronized(walletStateLock) {
            preferences.putObject(state, "WALLET_STATE")
        }
    }

    /**
     * Runs only with NFC on and a wallet that is not yet ENABLED or ACTIVATED, so setup responses
     * arriving after the wallet is enabled are ignored. The hex device fingerprint is decoded and
     * encrypted through the wallet crypto API, and activation then starts with the registration
     * data.
     */
    fun setupMPAInternals(response: SetUpMpaResponse) {
        if (isNfcEnabled && !isWalletEnabled) {
            val result = response.setUpMPAResult
            val registrationDataProvider = RegistrationDataProvider(result)

            logToCrashlytics("setupMPAInternals | result = $result")
            val encryptedDeviceFingerprint = response.setUpMPAResult.initializationDetails.encryptedDeviceFingerprint
            logToCrashlytics("setupMPAInternals | encryptedDeviceFingerprint = $encryptedDeviceFingerprint")

            val customEncryptedData = CustomEncryptedData(hexStringToByteArray(encryptedDeviceFingerprint))
            logToCrashlytics("setupMPAInternals | customEncryptedData = $customEncryptedData")

            logToCrashlytics("setupMPAInternals | encryptWalletData")
            val encryptedData = WulInstanceManager
                .getInstance()
                .mcbp
                .securityServices
                .walletCryptoApi
                .encryptWalletData(customEncryptedData)
            logToCrashlytics("setupMPAInternals | encryptWalletData pass")

            logToCrashlytics("setupMPAInternals | activate")
            // activate takes a result callback. The two calls after it run immediately, without
            // waiting for that callback.
            Wul.getActivationManager()
                .activate(registrationDataProvider, encryptedData) { success: Boolean, error: String? ->
                    logToCrashlytics("setupMPAInternals | activate success = $success error = $error")
                }

            registerAsWalletApp()
            initForEnabledState()
        }
    }

    /**
     * Waits for the PAS certificate. It then maps the device info with SignInDeviceMapper and
     * passes the result to SignInResultConsumer with the PIN, NFC flag, phone, tokens and
     * callback. Inside onReady, this is the SignInFlow object. A certificate failure gives the
     * callback a generic error.
     */
    override fun signIn(
        phone: String?, pin: ByteArray?, callback: SignInParams,
        fcmTokens: List<String?>?, nfcEnabled: Boolean
    ) {
        ensurePASPK(object : SignInFlow() {
            public override fun onReady() {
                val deviceInfo = deviceInfoService.provide()
                val request = MappedSingle(deviceInfo, SignInDeviceMapper(this, 2))
                val subscriber = DigitizationSubscriber(
                    SignInResultConsumer(this, pin, nfcEnabled, phone, fcmTokens, callback),
                    SchedulerUtils.defaultErrorHandler
                )
                request.subscribe(subscriber)
                container.add(subscriber)
            }

            public override fun onError() {
                handleGenericError(callback)
            }
        })
    }

    /**
     * Like signIn, but with the sign-up mapper and consumer.
     */
    override fun signUp(
        phone: String?, firstName: String?, lastName: String?, pin: ByteArray?, callback: SignUpParams,
        fcmTokens: List<String>?, nfcEnabled: Boolean
    ) {
        // Stored before the certificate check, so the NFC flag is set even when that check fails.
        setNfcEnabled(nfcEnabled)
        ensurePASPK(object : SignUpFlow() {
            public override fun onReady() {
                val deviceInfo = deviceInfoService.provide()
                val request = MappedSingle(deviceInfo, SignUpDeviceMapper(this, 1))
                // Phone, names and PIN are dereferenced with !! here, so a null argument throws
                // NullPointerException only once the certificate is ready, not at the call.
                val subscriber = DigitizationSubscriber(
                    SignUpResultConsumer(this, callback, phone!!, firstName!!, lastName!!, pin!!, fcmTokens),
                    SchedulerUtils.defaultErrorHandler
                )
                request.subscribe(subscriber)
                container.add(subscriber)
            }

            public override fun onError() {
                handleGenericError(callback)
            }
        })
    }

    override fun startContactlessPayment(extras: Intent?, listener: NfcTapListener) {
        // A failed gate is reported to the NfcTapListener as a plain onFailure.
        if (!doChecks(ErrorListener { listener.onFailure() })) {
            return
        }
        requireNotNull(extras) { "intent cannot be null" }
        requireNotNull(extras.extras) { "intent extras are is missing" }

        val transaction = extras.extras
        // The amount extra is in minor units and defaults to 0 when missing; a missing currency
        // also reads as 0.
        val amount = transaction!!.getInt("amount", 0)
        val currencyCode = transaction.getInt("currency")
        // Divides by 100 to two places with HALF_UP, so 1250 becomes 12.50 and 5 becomes 0.05.
        val bigDecimalAmount = BigDecimal.valueOf(amount.toLong())
            .divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP)
        val currency = Currency2.fromNumericCode(currencyCode)
        val money = Money(bigDecimalAmount, currency)

        // The payment starts whether the funds check succeeds or fails; only the funds info
        // differs, and it is null on error.
        this.checkFundsAvailability(
            money,
            object : AvailableFundsListener {
                override fun onReceivedInfo(info: AvailableFundsInfo) {
                    startContactlessPaymentInternal(listener, money, info)
                }

                override fun onError(error: MPSDKError) {
                    startContactlessPaymentInternal(listener, money, null)
                }
            }
        )
    }

    /**
     * Requires doChecks to pass. Builds the amount with Money.from and reports through
     * TopUpCallbackHandler on the main thread.
     */
    override fun topUpWithCard(
        cardToken: String,
        amount: BigDecimal,
        currency: Currency2,
        listener: TopUpListener
    ) {
        if (!doChecks(listener)) {
            return
        }

        val money = Money.from(amount, currency)
        val subscriber = DigitizationSubscriber(TopUpCallbackHandler<Any>(listener), SchedulerUtils.defaultErrorHandler)
        SingleDecorators
            .decorate(loadFundsRetrofitService.topUpWallet(TopUpWalletBody(cardToken, money)))
            .observeOn(UiSchedulers.mainThread())
            .subscribe(subscriber)
        container.add(subscriber)
    }

    /**
     * Sends a multipart request through the separate upload client. The file goes as part "file"
     * under its own name, and documentType's name goes as a plain-text part.
     */
    override fun uploadDocument(
        file: File,
        documentType: UploadSuccessCallback,
        callback: UploadErrorCallback
    ) {
        val requestBody: RequestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        val multipartBody =
            MultipartBody.Part.createFormData("file", file.name, requestBody)
        val typePart = documentType.name.toRequestBody("text/plain".toMediaTypeOrNull())
        kYCUploadService.postKycDocument(multipartBody, typePart)
            .enqueue(callback)
    }

    /**
     * State shared by all instances: the last constructed module, the server URL strings, the
     * state locks and the transaction broadcaster.
     */
    companion object {
        private var sInstance: PaymentModuleImpl<*>? = null
        @JvmField
        var APP_SERVER_URL: String? = null
        @JvmField
        var PAYMENT_APP_SERVER_URL: String? = null

        /**
         * Static, so instances that share the same preferences also share these locks.
         */
        private val walletStateLock = Any()
        private val userAccountStateLock = Any()

        /**
         * Pads the input to 16-byte blocks, encrypts it with AES under pk, and returns upper-case
         * hex. For example, 4 input bytes give one 16-byte block and 32 hex characters. pk must be
         * 16, 24 or 32 bytes long, or an unchecked RuntimeException results.
         */
        @JvmStatic
        fun encryptForPaymentOnPOS(texInputtedByUserOnPad: ByteArray, pk: ByteArray): String {
            val paddedOTP = addIso7816Padding(texInputtedByUserOnPad)
            val encryptedOTP = aesEncrypt(paddedOTP, pk)
            return String(Hex.encodeHex(encryptedOTP)).uppercase()
        }

        /**
         * Appends padding to the input byte array
         *
         * @param input Input byte array
         * @return New byte array with padding
         */
        private fun addIso7816Padding(input: ByteArray): ByteArray {
            return addIso7816Padding(input, 16)
        }

        /**
         * Appends padding to the input byte array
         *
         * @param input         Input byte array
         * @param requiredSteps Block size to pad to
         * @return New byte array with padding
         */
        private fun addIso7816Padding(input: ByteArray, requiredSteps: Int): ByteArray {
            // Always adds at least one byte: a size of 4 pads to 16, and a size of 16 pads to 32.
            // The 0x80 marker goes right after the data, and the rest stays zero from array
            // initialisation.
            val finalLength = input.size + (requiredSteps - input.size % requiredSteps)
            val ret = ByteArray(finalLength)
            System.arraycopy(input, 0, ret, 0, input.size)
            ret[input.size] = 0x80.toByte()
            return ret
        }

        private fun aesEncrypt(plainPadded: ByteArray, pk: ByteArray): ByteArray {

            val skeySpec = SecretKeySpec(pk, "AES")

            try {
                // NoPadding needs input in whole 16-byte blocks, which addIso7816Padding provides.
                // Each checked exception is rethrown unchecked with only its text, so the original
                // cause is not attached.
                val cipher = Cipher.getInstance("AES/ECB/NoPadding")
                cipher.init(Cipher.ENCRYPT_MODE, skeySpec)

                return cipher.doFinal(plainPadded)

            } catch (e: NoSuchAlgorithmException) {
                throw RuntimeException(e.toString())
            } catch (e: NoSuchPaddingException) {
                throw RuntimeException(e.toString())
            } catch (e: InvalidKeyException) {
                throw RuntimeException(e.toString())
            } catch (e: BadPaddingException) {
                throw RuntimeException(e.toString())
            } catch (e: IllegalBlockSizeException) {
                throw RuntimeException(e.toString())
            }

        }

        /**
         * Converts a hex String to byte array
         *
         * @param hex Input String in hex format
         * @return Decoded bytes
         */
        internal fun hexStringToByteArray(hex: String): ByteArray {
            // Odd length or non-hex characters surface as IllegalArgumentException, without the
            // underlying exception attached.
            return try {
                Hex.decodeHex(hex.toCharArray())
            } catch (e: Exception) {
                throw IllegalArgumentException("Cannot convert hex to byte array")
            }
        }

        /**
         * Static access to the store of the current sInstance; null before any module has been
         * constructed.
         */
        @JvmStatic
        val preferences: PreferencesStore?
            get() {
                val payments = sInstance
                return payments?.preferences
            }

        /**
         * A single broadcaster shared by all instances. initWalletInstanceManager attaches it to
         * the wallet library, and each payment adds its own listener to it.
         */
        private val extendedWulTransactionEventListener = TransactionEventListenerBroadcaster()

        // The members and lambda bodies that the Java steps of the sign-in, sign-up and activation flows call.
        @JvmStatic fun checkNfcEnabled(m: PaymentModuleImpl<*>) = m.isNfcEnabled
        @JvmStatic fun getConfigUseCase(m: PaymentModuleImpl<*>) = m.getConfigurationUseCase
        @JvmStatic fun getContainer(m: PaymentModuleImpl<*>) = m.container
        @JvmStatic fun getEncryptWithPASPKUseCase(m: PaymentModuleImpl<*>) = m.encryptWithPASPKUseCase
        @JvmStatic fun getPreferencesOf(m: PaymentModuleImpl<*>) = m.preferences
        @JvmStatic fun getAuthRetrofitService(m: PaymentModuleImpl<*>) = m.authRetrofitService
        @JvmStatic fun getAuthUserTokenOf(m: PaymentModuleImpl<*>) = m.authUserToken
        @JvmStatic fun getSignInUpServiceOf(m: PaymentModuleImpl<*>) = m.signInUpService
        @JvmStatic fun handleGenericErrorFor(m: PaymentModuleImpl<*>, listener: ErrorListener) = m.handleGenericError(listener)
        @JvmStatic fun handleResetGenericError(m: PaymentModuleImpl<*>, listener: LoginErrorListener): Any = m.handleGenericError(listener)
        @JvmStatic fun initUiStateAfterSignInUpFor(m: PaymentModuleImpl<*>, response: SignInUpResponse) = m.initUIStateAfterSignInUp(response)
        @JvmStatic fun markAwaitingActivation(m: PaymentModuleImpl<*>) = m.setAwaitingActivation(true)
        @JvmStatic fun logSetupResult(m: PaymentModuleImpl<*>, success: Boolean, error: String?) =
            m.logToCrashlytics("setupMPAInternals | activate success = $success error = $error")
        @JvmStatic fun notifyActivationSuccess(listener: ResendCodeListener) = listener.onSuccess()

        /** Tells a resend-code listener which activation-code error came back, as requestActivationCode does. */
        @JvmStatic
        fun dispatchActivationCodeError(listener: ResendCodeListener, error: ErrorCode2) = when (error) {
            ErrorCode2.PHONE_INELIGIBLE -> listener.onPhoneIneligible()
            ErrorCode2.ACCOUNT_LOCKED -> listener.onError(MPSDKError.ACCOUNT_LOCKED_ERROR)
            ErrorCode2.EXPIRED_CODE -> listener.onExpiredCode()
            ErrorCode2.REQUEST_ACTIVATION_CODE_LIMIT_REACHED -> listener.onResendLimitReached()
            else -> listener.onError(MPSDKError.UNKNOWN_ERROR)
        }
        /** The push token and provider with the device's details, as a successful resource. */
        @JvmStatic fun toResource(tokenAndProvider: android.util.Pair<*, *>, deviceInfo: device.DeviceInfo) =
            app.resource.Resource(app.resource.Status2.SUCCESS, Pair(tokenAndProvider, deviceInfo), null)
        @JvmStatic fun notifyFundsReceived(listener: AvailableFundsListener, info: AvailableFundsInfo) = listener.onReceivedInfo(info)
        @JvmStatic fun notifyFundsError(listener: AvailableFundsListener, error: MPSDKError) = listener.onError(error)
        /**
         * Same pairing as resetPIN's first zip: an empty Optional becomes a null token.
         */
        @JvmStatic fun pairOptionalWithCallback(token: Optional<String>, provider: PaymentProvider) = Pair(token.orElse(null), provider)

        /** Authorises the payment a PinRequiredEvent asked for with the PIN entered. */
        @JvmStatic
        fun startPaymentWithPin(payload: (String) -> Unit, pin: String) = payload(pin)

        /**
         * Returns the most recently constructed module, or null before any exists.
         */
        @JvmStatic
        @Deprecated("getInstance is deprecated")
        fun getInstance(): PaymentModuleImpl<*>? {
            return sInstance
        }
    }

    /**
     * Per ensurePASPK call, onReady runs once the certificate is available, and onError runs when
     * the fetch or parsing fails. During a fetch, an exception thrown by onReady also leads to
     * onError.
     */
    interface PasPkCallback {
        fun onReady()

        fun onError()
    }

    /** The account activation's PAS key callback; the activation steps reach the module through it. */
    abstract inner class ActivationFlow : PasPkCallback {
        @JvmField
        val module = this@PaymentModuleImpl
    }

    /** The sign-up's PAS key callback; the sign-up steps reach the module through it. */
    abstract inner class SignUpFlow : PasPkCallback {
        @JvmField
        val module = this@PaymentModuleImpl
    }

    /** The sign-in's PAS key callback; the sign-in steps reach the module through it. */
    abstract inner class SignInFlow : PasPkCallback {
        @JvmField
        val module = this@PaymentModuleImpl
    }
}
