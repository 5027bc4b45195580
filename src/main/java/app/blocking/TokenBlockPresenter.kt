/*
 * Decides on lifecycle events whether to clear the app-blocked flag or watch the user-state
 * stream, based on a token deletion reason read once when the presenter is built. With the reason
 * INCORRECT_PIN_RETRIES_EXCEEDED, start unblocks and stop observes; any other reason, including
 * none, reverses this. Unblocking writes is_app_blocked as false and tells the view it is empty,
 * while observing reports a Right result to the view as an error.
 */
package app.blocking

import app.core.mvp.BasePresenter
import app.either2.Either
import app.settings2.AppPreferences
import app.wallet.flow.SupportChatRepository
import com.galnobex.mpsdk.api.io.PinRetryError
import ui.contracts.PresenterCallbacks
import ui.contracts.ViewCallbacks

class TokenBlockPresenter(
    view: PresenterCallbacks,
    private val preferences: AppPreferences,
    private val supportChatRepository: SupportChatRepository
) : BasePresenter<PresenterCallbacks>(view),
    ViewCallbacks {

    /**
     * Read only here, so later changes to the stored reason are not seen; an unknown stored name
     * makes valueOf throw and the presenter fails to build.
     */
    private val tokenDeletionReason: PinRetryError? = preferences.preferences.getString("token_deletion_reason", null)?.let { PinRetryError.valueOf(it) }
    private val disposables: gj0.a_2 = gj0.a_2()

    override fun onStart() {
        if (tokenDeletionReason == PinRetryError.INCORRECT_PIN_RETRIES_EXCEEDED) {
            unblockApp()
        } else {
            observeDeletion()
        }
    }

    override fun onStop() {
        if (tokenDeletionReason == PinRetryError.INCORRECT_PIN_RETRIES_EXCEEDED) {
            observeDeletion()
        } else {
            unblockApp()
        }
    }

    override fun onDestroy() {
        view = null
        disposables.d()
    }

    fun observeDeletion() {
        val single = supportChatRepository.createUserStateStream().f(fj0.a_2.a())
        val observer = mj0.f_2(
            ij0.e_2<Any> { result ->
                // Only a successful result is passed on to the view
                if (result is Either.Right<*>) {
                    attachedView?.onError()
                }
            },
            kj0.a_2.e
        )
        single.a(observer)
        disposables.a(observer)
    }

    fun unblockApp() {
        val editor = preferences.preferences.edit()
        editor.putBoolean("is_app_blocked", false)
        // apply writes the flag without waiting for it to reach disk.
        editor.apply()
        attachedView?.onEmpty()
    }

    override fun onRefresh() {
        if (tokenDeletionReason == PinRetryError.INCORRECT_PIN_RETRIES_EXCEEDED) {
            attachedView?.onShowLoading()
        } else {
            attachedView?.onHideLoading()
        }
    }

}
