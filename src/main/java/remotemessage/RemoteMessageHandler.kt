package remotemessage

import app.notifications.NotificationsRegistrar
import app.notifications.core.NotificationConfig
import app.notifications.core.NotificationPublisher
import app.notifications.core.NotificationRouter
import app.wallet.PaymentModuleFactory
import com.galnobex.GalnoBex
import com.galnobex.mpsdk.api.MPSDKException
import com.galnobex.mpsdk.firebase.ModuleAppCommunication
import com.google.gson.Gson
import com.sylatix.mpsdk.componentinterface.database.state.CardState
import com.sylatix.mpsdk.walletusabilitylayer.api.Wul
import com.sylatix.mpsdk.walletusabilitylayer.manager.WulInstanceManager
import kyc2.KycInfoUseCase
import storage.PreferencesStore
import java.security.GeneralSecurityException

/**
 * What the push service needs to handle the server's pushes: the registry of payload types and
 * their notification builders, the publisher, the app's legacy push handler and the payment
 * module's state.
 */
class RemoteMessageHandler(
    val gson: Gson,
    val environmentSettings: Any?,
    val preferencesStore: PreferencesStore,
    val app: GalnoBex,
    val notificationConfig: NotificationConfig,
    val notificationPublisher: NotificationPublisher,
    val notificationTracker: NotificationRouter,
    val disposableContainer: jj0.b_2,
    val notificationActionHandler: Any?,
    val userStateRepository: Any?,
    val analyticsLogger: Any?,
) {
    /** The handler of the payment module's legacy pushes, as the app registered it. */
    val paymentSupport = NotificationsRegistrar(app.analyticsProvider)

    val paymentModuleFactory: PaymentModuleFactory get() = app.serviceLocator

    val kycInfoUseCase: KycInfoUseCase get() = (app.component as app.di2.AppComponent).getKycStatusUseCase()

    /** Open while a pushed token is being activated. */
    val activationGate = Gate()

    /** Activation attempts made since the last TOKEN_ACTIVE push. */
    var retryCount = 0

    /**
     * The server reports the token active: the SDK's provisioned cards not yet activated become
     * usable for payments, then the wallet is marked activated and the app told.
     */
    fun activateToken(notificationHandler: ModuleAppCommunication) {
        activationGate.open = true
        try {
            val cardManager = Wul.getCardManager()
            cardManager.getCards().filter { it.getCardState() != CardState.ACTIVATED }.forEach { cardManager.activateCard(it) }
            notificationHandler.handleTokenActivated()
        } finally {
            activationGate.open = false
        }
    }

    fun retryActivation(notificationHandler: ModuleAppCommunication) {
        retryCount++
        activateToken(notificationHandler)
    }

    /**
     * Shows the notification that the payload's type builds, unless a filter registered for the
     * code takes the payload in-app, and starts the type's background work. A builder that returns null shows nothing.
     */
    fun handlePayload(code: String, payload: Any) {
        if (notificationTracker.matches(payload, code)) return
        (app.component as app.di2.AppComponent).notificationModuleProvider.get().notificationWorkerManager.get().trigger(payload, code)
        val notification = notificationConfig.handlers[code]?.build(payload) ?: return
        notificationPublisher.show(code, notification)
    }

    class Gate {
        @Volatile
        var open = false

        fun isOpen() = open
    }

    companion object {
        /**
         * Hands a card-management (CMS) payload to the card SDK, which opens the pushed session and
         * runs its pending action. Without an initialized wallet there is nothing to hand it to,
         * and MPSDKException is thrown, as it is for a payload the SDK cannot read.
         */
        @JvmStatic
        fun processCmsPayload(payload: String) {
            if (!Wul.isInitialized()) throw MPSDKException("wallet not initialized", IllegalStateException(payload))
            dp0.a_2.a.b("CMS payload received")
            try {
                WulInstanceManager.getInstance().getMcbp().getRemoteCommunicationManager().processPushedSession(payload)
            } catch (e: GeneralSecurityException) {
                throw MPSDKException("CMS payload not readable", e)
            }
        }
    }
}
