/*
 * Drives a contactless payment screen through a fixed sequence. startIntent checks the user's
 * digital cards, then startPayment logs initiation analytics and, for double tap, hands the intent
 * to the payment SDK. Entering a PIN calls showTitle: single tap authorizes at once, while double
 * tap forwards the PIN together with the payload of a PinRequiredEvent that arrived earlier over
 * EventBus. The presenter remembers that event, the current transaction marker and a finished
 * flag, and showContent reads the flag and marker to log an abandonment. Rx subscriptions pile up
 * in disposables until onDestroy, which also unregisters from EventBus, and errors and close
 * requests reach the UI through single-event LiveData.
 */
package app.payment.tap

import android.app.Activity
import android.content.Intent
import analytics.events.AnalyticsLogger as Analytics
import analytics.events.ContactlessPaymentAbandonedEvent
import analytics.events.ContactlessPaymentFinishedEvent
import analytics.events.ContactlessPaymentInitiatedEvent
import analytics.events.ContactlessEntryPoint
import analytics.events.ContactlessPaymentResult
import analytics.events.EventDate
import analytics.events.FirstTimeContactlessPaymentAbandonedProperty
import analytics.events.FirstTimeContactlessPaymentFinished
import analytics.events.FirstTimeContactlessPaymentInitiated
import analytics.events.LastTimeContactlessPaymentAbandonedEvent
import analytics.events.LastTimeContactlessPaymentFinishedEvent
import analytics.events.LastTimeContactlessPaymentInitiatedEvent
import app.livedata.ConversionUtils
import app.livedata2.SingleEventMutableLiveData
import app.wallet.PaymentModuleFactory
import app.wallet.flow.SupportChatRepository
import app.userdata.CardLogoProvider
import app.ui.contract.PaymentView
import app.ui.contract.PaymentPresenter
import app.core.mvp.BasePresenter
import app.reactive2.ConsumerAdapter24
import app.reactive2.FunctionAdapter51
import app.either2.Either
import app.ui.PurchaseAmount
import payments.cards.digital.DigitalCardUseCase
import payments.cards.digital.PaymentCardError
import domain.profile.ProfileFlowProvider
import domain.profile.UserProfile
import com.galnobex.GalnoBex
import com.galnobex.domain.money.Money
import com.galnobex.mpsdk.impl.PaymentModuleImpl
import com.galnobex.transactions.domain.model.PreferencesFlowMapper
import crash.AppLogger
import crypto3.AesEncryptor
import crypto3.PinDecryptor
import events.PinRequiredEvent
import app.settings2.ViewExtensions
import io.createTrackingEvent
import model.PaymentModel
import app.payment.model.QuaneVexModel as PaymentModelImpl
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import gpay.migration.EmptyOnCancel
import gpay.migration.EmptyOnComplete
import gpay.migration.EmptyOnSubscribe
import gpay.migration.SubscriberAdapter
import config.ConfigHolder
import java.util.UUID

class QuaneVexPresenter(
    view: PaymentView,
    model: PaymentModelImpl,
    val paymentModuleProvider: PaymentModuleFactory,
    private val analyticsTracker: ConfigHolder,
    private val singleTap: Boolean,
    val session: ContactlessEntryPoint,
    private val eventLogger: CardLogoProvider,
    private val quaneVexRepository: DigitalCardUseCase,
    private val transactionStore: ProfileFlowProvider,
    private val authManager: SupportChatRepository
) : BasePresenter<PaymentView>(view), PaymentPresenter {

    /**
     * Set fresh on each PIN entry in showTitle and sent with the abandonment event, so it stays
     * null if the user leaves before entering a PIN.
     */
    private var transaction: EventDate? = null
    val model: PaymentModel = model
    /**
     * Stored by onPinRequired and read by the double-tap branch of showTitle; while it is null, a
     * double-tap PIN cannot be forwarded.
     */
    private var pinRequiredEvent: PinRequiredEvent? = null
    var amount: Money? = null
    /**
     * Becomes true only in onPaymentFinished and is never reset, so a later showContent skips the
     * abandonment analytics.
     */
    private var finished = false

    private val disposables = gj0.a_2()
    private val errorEvent = SingleEventMutableLiveData<Throwable>()
    val errorsView: SingleEventMutableLiveData<Throwable> = errorEvent

    val navigationEvent = SingleEventMutableLiveData<Unit>()
    val navigationView: SingleEventMutableLiveData<Unit> = navigationEvent

    private val closeEvent = SingleEventMutableLiveData<Unit>()
    val closeView: SingleEventMutableLiveData<Unit> = closeEvent

    init {
        // Registering in the constructor lets onPinRequired receive events from creation on; the
        // registration lasts until onDestroy unregisters it.
        EventBus.getDefault().register(this)
        dp0.a_2.a.b("EventBus registered.")

        try {
            // requireNotNull throws IllegalArgumentException when no component exists, and that
            // exception sends control to the catch block.
            requireNotNull(GalnoBex.getComponent()) { "context cannot be null" }
            GalnoBex.getComponent()
            AppLogger.getInstance()
            dp0.a_2.a.b("init SensitiveDataDecryptor")
        } catch (e: Exception) {
            // Fall back to a short random identifier
            val identifier = UUID.randomUUID().toString().substring(0, 4)
            // The identifier is the first 4 characters of a random UUID string, which are always
            // hex digits.
            AesEncryptor(identifier)
            PinDecryptor(identifier)
        }
    }

    fun startPayment(intent: Intent?) {
        Analytics.logValue("Contactless Payments Initiated Count", 1.0)
        // The first-time property is logged as true and the last-time property as false on every
        // call, in the same pattern as the finished and abandoned paths.
        Analytics.logProperty(FirstTimeContactlessPaymentInitiated(), true)
        Analytics.logProperty(LastTimeContactlessPaymentInitiatedEvent(), false)
        Analytics.logEvent(ContactlessPaymentInitiatedEvent(session))
        trackEvent("contactless_payment")

        view?.hideLoading()
        // Single tap starts nothing here because its authorization happens later in showTitle.
        // Double tap with a null intent also starts nothing.
        if (singleTap) {
            dp0.a_2.a.b("Initializing single tap payment...")
        } else if (intent != null) {
            dp0.a_2.a.b("Initializing double tap payment...")
            // The SDK is initialised before the settings module is fetched, the same order
            // showTitle uses.
            GalnoBex.instance.initWalletSdk()
            paymentModuleProvider.getSettingsModule().startContactlessPayment(
                intent, DoubleTapCallback(this)
            )
        }
    }

    fun onPaymentFinished(result: ContactlessPaymentResult) {
        // Marks the payment as done so that a later showContent does not count it as abandoned.
        finished = true
        eventLogger.logEvent("fb_mobile_purchase")
        Analytics.logValue("Contactless Payments Finished Count", 1.0)
        Analytics.logProperty(FirstTimeContactlessPaymentFinished(), true)
        Analytics.logProperty(LastTimeContactlessPaymentFinishedEvent(), false)
        Analytics.logEvent(ContactlessPaymentFinishedEvent(result, session))
        ViewExtensions.sendEvent("contactless_payment_finished")
    }

    fun trackEvent(message: String) {
        val event = createTrackingEvent(message)
        analyticsTracker.track(event)
    }

    override fun showProgress(show: Boolean) {
        // Any authorized transaction is cancelled whether show is true or false; only true then
        // asks the view to confirm.
        paymentModuleProvider.getSettingsModule().cancelAuthorizedTransaction()
        if (show) {
            view?.onConfirm()
        }
    }

    override fun startIntent(intent: Intent?) {
        // Every value emitted by the card stream calls startPayment, so each emission starts the
        // payment flow again. Errors are routed to errorEvent unless they are allowed to proceed.
        val subscription = quaneVexRepository.observeDigitalCards(false).x(fj0.a_2.a())
            .B(
                SubscriberAdapter<Unit>(
                    { _: Unit -> startPayment(intent) },
                    EmptyOnComplete,
                    { throwable: Throwable? ->
                        if (throwable is PaymentCardError) {
                            when (throwable) {
                                is PaymentCardError.Renew -> {
                                    // A Renew error still allows payment when nearExpirationDate
                                    // is true. False, or null if the type permits it, falls to
                                    // else and is reported as an error.
                                    when (throwable.card.nearExpirationDate) {
                                        true -> startPayment(intent)
                                        else -> errorEvent.m(throwable)
                                    }
                                }
                                is PaymentCardError.GetDigitalCard -> {
                                    errorEvent.m(throwable)
                                }
                            }
                        } else {
                            // A null throwable is replaced by a bare Throwable, so errorsView
                            // observers never receive null.
                            errorEvent.m(throwable ?: Throwable())
                        }
                    },
                    EmptyOnSubscribe,
                    EmptyOnCancel
                ),
                oj0.f0_2.INSTANCE
            )

        // Kept in disposables, the same container on which onDestroy calls d().
        disposables.a(subscription)
    }

    /**
     * Returns Unit instead of null when the view is already detached.
     */
    override fun showResult(amount: PurchaseAmount) = view?.showPaymentResult(amount) ?: Unit

    override fun dismiss() {
        val userStateStream = authManager.createUserStateStream()
            .f(fj0.a_2.a())
        // Only an Either.Right result emits on closeView. Any other value, such as an Either.Left,
        // leaves the screen open.
        val consentFlowSubscription = mj0.f_2<Any>(ij0.e_2<Any> { result: Any ->
            (result as? Either.Right<*>)?.let {
                ConversionUtils.setUnitValue(closeEvent)
            }
        }, kj0.a_2.e)
        userStateStream.a(consentFlowSubscription)

        disposables.a(consentFlowSubscription)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results for any other request code are ignored.
        if (requestCode == 11) {
            // Any result other than RESULT_OK leaves the view as it is.
            if (resultCode == Activity.RESULT_OK) {
                view?.reset()
                view?.hideLoading()
            }
        }
    }

    override fun showEmptyState() {
        view?.hideLoading()
    }

    override fun showContent() {
        // Abandonment is logged only if onPaymentFinished never ran. If no PIN was entered, the
        // event carries a null transaction.
        if (!finished) {
            Analytics.logValue("Contactless Payments Abandoned Count", 1.0)
            Analytics.logProperty(FirstTimeContactlessPaymentAbandonedProperty(), true)
            Analytics.logProperty(LastTimeContactlessPaymentAbandonedEvent(), false)
            Analytics.logEvent(ContactlessPaymentAbandonedEvent(transaction, session))
        }
    }

    override fun showMessage(errorMessage: String) {

        val profileStream = transactionStore.observeProfile()
            .x(fj0.a_2.a())
        // Errors from the profile stream are logged and wrapped in Either.Left, which the consumer
        // below ignores, so a failing stream never records the message.
        val subscription = oj0.n0_2(profileStream, FunctionAdapter51 { e: Throwable ->
            Either.Left(PreferencesFlowMapper.logErrorAndWrap(
                dp0.a_2.a,
                e,
                e,
                null
            ))
        })
            .B(ConsumerAdapter24 {
                when (it) {
                    is Either.Right -> {
                        val user = it.value as UserProfile?
                        val logger = AppLogger.getInstance()
                        // The exception is recorded only when both the profile and its userId are
                        // non-null. For example, a profile with a null userId records nothing, and
                        // the logger's user id is set before recording.
                        if (user != null) {
                            user.userId?.let { it1 ->
                                logger.setUserId(it1)
                                AppLogger.getInstance().recordException(Exception(errorMessage))
                            }
                        }
                    }
                    else -> Unit
                }
            }, oj0.f0_2.INSTANCE)

        disposables.a(subscription)
    }

    override fun refresh() {
        // Cancels any authorized transaction before returning the view to its initial, non-loading
        // state.
        paymentModuleProvider.getSettingsModule().cancelAuthorizedTransaction()
        view?.reset()
        view?.hideLoading()
    }

    override fun onDestroy() {
        // Clearing view first makes any callback that arrives afterwards, such as onPinRequired,
        // see a detached presenter.
        view = null
        disposables.d()
        EventBus.getDefault().unregister(this)
        dp0.a_2.a.b("QuaneVexPresenter destroyed: EventBus unregistered.")
    }

    /**
     * MAIN thread mode delivers the event on the main thread, where the view is touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPinRequired(event: PinRequiredEvent) {
        dp0.a_2.a.b("Consuming PinRequiredEvent: $event")
        // If the view is gone, the event is not stored, so a later double-tap PIN entry in
        // showTitle takes the missing-event branch.
        if (view == null) {
            dp0.a_2.a.b("Warning: view destroyed while consuming PinRequriedEvent (keyboard might not be visible to user).")
            return
        }

        trackEvent("contactless_payment_pin_required")
        pinRequiredEvent = event
        event.availableFundsInfo?.let {
            val transaction = it.getTransaction()
            // Only dual transactions update the view, with the converted amount rebuilt as Money
            // from its value and currency; other transactions leave the displayed balance as it
            // is.
            if (transaction.isDual()) {
                dp0.a_2.a.b("Displaying dual transaction amount.")
                view?.showBalance(transaction.getConverted().let { Money(it.value, it.currency) })
            }
        }

    }

    override fun showTitle(mpsdkEncryptedPIN: String) {
        dp0.a_2.a.b("Handling entered PIN.")
        // Each PIN entry replaces the transaction marker that showContent sends with the
        // abandonment event.
        transaction = EventDate()
        GalnoBex.instance.initWalletSdk()
        if (singleTap) {
            view?.showFees()
            dp0.a_2.a.b("Authorizing single tap payment...")
            paymentModuleProvider.getSettingsModule().authorizeTransaction(
                mpsdkEncryptedPIN, SingleTapCallback(
                    this,
                    mpsdkEncryptedPIN
                )
            )
        } else {
            dp0.a_2.a.b("Handling PIN entered for double tap payment.")
            // Double tap needs the payload of a PinRequiredEvent already received. Without one,
            // the model reports the missing event with the current amount, which may be null, and
            // the view is asked to retry.
            if (pinRequiredEvent != null) {
                trackEvent("contactless_payment_pin_entered")
                view?.showFees()
                dp0.a_2.a.b("PIN for double tap payment propagated to Payment module.")
                PaymentModuleImpl.startPaymentWithPin(
                    pinRequiredEvent!!.eventInformation.payload,
                    mpsdkEncryptedPIN
                )
            } else {
                dp0.a_2.a.c("User has entered PIn but PinRequiredEvent was not posted (bug)")
                model.reportMissingPinEvent(this.amount)
                view?.onRetry()
            }
        }
    }

}
