/*
 * Drives the PIN reset screen. showMessage decrypts the entered PIN and starts the SDK reset with
 * a PinResetCallback that reports back to this presenter. dismiss watches the user state stream
 * and calls onRetry on a Right value. Subscriptions go into a shared CompositeDisposable, which
 * onDestroy disposes after it clears the view.
 */
package app.pin.reset

import analytics.events.PinEntryStep
import androidx.appcompat.app.b0_2
import app.contract2.ActionContract
import app.contract2.ActionContract.Presenter as ScreenContract
import app.payment.DaldaLixView
import app.security2.KeyPairCryptoContext
import app.settings2.AppPreferences
import app.wallet.PaymentModuleFactory
import app.wallet.flow.SupportChatRepository
import analytics3.IdentifyUserInAnalyticsUseCase
import com.galnobex.R
import app.either2.Either
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import crypto3.DigitDecryptor
import security.CipherHandler
import security.EncryptionGateway
import app.core.mvp.BasePresenter

class PinResetPresenter
    (
        view: ActionContract.View,
        val pinService: PaymentModuleFactory,
        val phoneNumber: String, val analytics: PinEntryStep,
        val dataSource: SupportChatRepository,
        val accountRepository: IdentifyUserInAnalyticsUseCase,
        val storage: AppPreferences,
        val pinConfig: EncryptionGateway,
        val activity: b0_2, val cardRepository: CipherHandler<KeyPairCryptoContext>
    ) :
        BasePresenter<ActionContract.View>(view), ScreenContract {
    // Holds RxJava 3 subscriptions from this presenter and from PinResetCallback; once it is
    // disposed in onDestroy, anything added later is disposed at once.
    val disposables = CompositeDisposable()

    override fun showMessage(pinEncryptor: DigitDecryptor, encryptedPIN: String) {
        (view as? DaldaLixView)?.showMessage(R.string.payment_loading_message)
        // The SDK gets the decrypted value, while the callback keeps the original encryptedPIN for
        // saving after 2FA.
        val encryptedPin = pinEncryptor.decryptHex(encryptedPIN)

        pinService.historyModule
                .resetPIN(phoneNumber, encryptedPin, PinResetCallback(pinEncryptor, this@PinResetPresenter, encryptedPIN))
    }


    override fun onDestroy() {
        // Clearing the view first turns every later view?. call from pending callbacks into a
        // no-op.
        view = null
        disposables.dispose()
    }

    override fun dismiss() {
        // Left values are ignored; only a Right calls onRetry.
        val x = dataSource.createUserStateStream().observeOn(AndroidSchedulers.mainThread()).subscribe { either ->
                    if (either is Either.Right) {
                        view?.onRetry()
                    }
                }
        disposables.add(x)
    }
}
