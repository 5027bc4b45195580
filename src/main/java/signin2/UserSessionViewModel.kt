package signin2

import analytics.events.AnalyticsLogger
import analytics.events.LoginResult
import analytics.events.SignInFinished
import analytics3.IdentifyUserInAnalyticsUseCase
import androidx.appcompat.app.b0_2
import androidx.lifecycle.MutableLiveData
import app.core.mvp.BasePresenter
import app.payment.DaldaLixView
import app.security2.KeyPairCryptoContext
import app.wallet.PaymentModuleFactory
import com.galnobex.mpsdk.impl.PaymentModuleImpl
import app.wallet.flow.SupportChatRepository
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Provider
import login.SignInActions
import login.SignInPresenterContract
import norvatra.DaldaLixValues
import presenter.CoroutineJob
import security.CipherHandler
import security.EncryptionGateway
import security.crypto.HexDecryptor
import security.crypto.HexEncryptor
import signin.SignInRepositoryHolder

/**
 * Signs in with the phone number and the entered PIN through the payment module; the outcome
 * arrives in [SignInEventHandler] and is shown through the live events below.
 */
class UserSessionViewModel(
    view: SignInActions,
    private val serviceLocator: PaymentModuleFactory,
    private val phoneNumberReceived: String,
    private val encryptor: HexEncryptor,
    private val decryptor: HexDecryptor,
    private val savedPhone: SignInRepositoryHolder,
    private val contactSupportUseCase: SupportChatRepository,
    private val consentIds: List<String>?,
    private val rooted: Boolean,
    private val identifyUserInAnalyticsUseCase: IdentifyUserInAnalyticsUseCase,
    private val newDataEncryptor: EncryptionGateway,
    private val savePINUseCase: b0_2,
    private val keyPairCryptoContextProvider: CipherHandler<KeyPairCryptoContext>,
) : BasePresenter<SignInActions>(view), SignInPresenterContract, CoroutineJob {

    val navigateToResetPin = MutableLiveData<String>()
    val navigateToWrongPinExceeded = MutableLiveData<String>()
    val handlePhoneResult = MutableLiveData<String>()
    val enablePinInputs = MutableLiveData<Unit>()
    val showWrongPinError = MutableLiveData<Unit>()
    val onSignInComplete = MutableLiveData<Unit>()
    val invokeLandingAction = MutableLiveData<Unit>()
    val showLoadingState = MutableLiveData<DaldaLixValues>()
    val hideKeyboard = MutableLiveData<Unit>()
    val handleBackPress = MutableLiveData<Unit>()
    val navigateToPhoneVerification = MutableLiveData<Unit>()
    val updateCounterText = MutableLiveData<Pair<Int, Int>>()
    val launchCustomerSupport = MutableLiveData<Unit>()

    /** Outcome screens of a sign-in, shown as the screen's state. */
    val daldaLix: MutableLiveData<DaldaLixValues> get() = showLoadingState
    /** Title and message (string resources) of a temporary block. */
    val temporaryBlockedMessage: MutableLiveData<Pair<Int, Int>> get() = updateCounterText
    /** PIN entry is open again after an outcome. */
    val pinInput: MutableLiveData<Unit> get() = enablePinInputs
    /** Fingerprint entry is open again (this screen signs in by PIN only). */
    val fingerprintInput = MutableLiveData<Unit>()
    /** A wrong PIN is shown. */
    val pinStatus: MutableLiveData<Unit> get() = showWrongPinError
    /** The attempt cannot go on here: back to the previous screen. */
    val pinError: MutableLiveData<Unit> get() = handleBackPress
    /** The app is too old to sign in. */
    val fingerprintStatus = MutableLiveData<Unit>()

    @get:JvmName("phoneNumberValue")
    val phoneNumber: String get() = phoneNumberReceived
    val sessionHolder: Provider<PaymentModuleImpl<*>> get() = Provider { serviceLocator.accountModule }
    val authorizePaymentData: HexDecryptor get() = decryptor
    val dataEncryptor: EncryptionGateway get() = newDataEncryptor
    val paymentPinStorage: b0_2 get() = savePINUseCase
    val keyPairProvider: CipherHandler<KeyPairCryptoContext> get() = keyPairCryptoContextProvider
    val signInRepositoryHolder: SignInRepositoryHolder get() = savedPhone
    val detailsFactory: IdentifyUserInAnalyticsUseCase get() = identifyUserInAnalyticsUseCase
    val compositeDisposable = CompositeDisposable()

    override fun getPhoneNumber(): String = phoneNumberReceived

    override fun handlePinEntered(bytes: ByteArray) {
        hideKeyboard.value = Unit
        invokeLandingAction.value = Unit
        serviceLocator.accountModule.signIn(
            phoneNumberReceived, bytes, SignInEventHandler(this, encryptor.encryptToHex(bytes)), consentIds, rooted
        )
    }

    /** The pad's left key, shown as "forgot PIN" on this screen: the PIN reset for this number opens. */
    override fun handleWrongPin() {
        navigateToResetPin.value = phoneNumberReceived
    }

    override fun back() {
        handleBackPress.value = Unit
    }

    override fun cancel() = back()

    override fun currentView(): SignInActions? = attachedView

    fun updateStatus(result: LoginResult) {
        AnalyticsLogger.logEvent(SignInFinished(result))
    }

    /** The button of a blocked sign-in: the local session is dropped and support is opened. */
    fun logout() {
        serviceLocator.accountModule.resetLocal()
        launchCustomerSupport.postValue(Unit)
    }

    /**
     * Signed in as [userId]: the module now awaits the account's activation, so the screen goes on
     * to the SMS code step for this number.
     */
    fun signInUseCase(userId: String) {
        handlePhoneResult.value = phoneNumberReceived
    }

    override fun onDestroy() {
        compositeDisposable.clear()
        super.onDestroy()
    }

    companion object {
        /** After a failed attempt the PIN pad is cleared and open again. */
        @JvmStatic
        fun resetPinState(viewModel: UserSessionViewModel) {
            viewModel.enablePinInputs.postValue(Unit)
        }
    }
}
