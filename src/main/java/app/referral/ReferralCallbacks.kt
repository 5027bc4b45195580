package app.referral

import app.livedata.LiveEvents
import app.permissions.ContactsPermissionPrompt
import app.di.PinAuthenticatedHandler
import app.di.SplashActivity2
import com.galnobex.ui.payment.custom_view.PaymentProgressView
import com.galnobex.ui.referrals.invite_friends.InviteFriendsReferralCodeActivity
import deeplink.DeepLinkHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import java.lang.reflect.Type
import okhttp3.Call
import okhttp3.EventListener
import org.apache.commons.lang3.Functions
import org.apache.commons.lang3.reflect.Typed

/**
 * Every callback casts target to the type it needs, so an instance only works for the interface
 * that matches what it was built with. (The merged icon provider of Intercom's composer, a library
 * that is not in the build, is left out.)
 */
class ReferralCallbacks : PaymentProgressView.RetryCallback, ContactsPermissionPrompt.Listener,
    EventListener.Factory, Functions.FailableSupplier<Any?, Throwable>, Typed<Any?>,
    DeepLinkHandler.Callback {
    val target: Any?

    constructor(target: Any?) {
        this.target = target
    }

    override fun onRetry() {
        // The invite screen's retry loads its contacts again.
        val invite = this.target as? InviteFriendsReferralCodeActivity
        if (invite != null) return invite.loadContacts()
        val activity = this.target as SplashActivity2
        val viewModel = activity.viewModel
        // A blocked app emits the blocked event instead of checking login again.
        if (activity.sharedPrefs.preferences.getBoolean("is_app_blocked", false)) {
            LiveEvents.trigger(viewModel.landingNavigation)
        } else {
            val disposable = viewModel.sessionManager.observeUserLoggedIn()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PinAuthenticatedHandler<Any>(viewModel)::accept)
            // The subscription is handed to the view model for disposal.
            viewModel.disposeInOnCleared(disposable)
        }
    }

    /** The splash's deep links are handled: go on as after a retry. */
    override fun onComplete() = onRetry()

    override fun create(call: Call): EventListener {
        // Every call gets the same listener held in target.
        return this.target as EventListener
    }

    override fun onPermissionGranted() {
        val activity = this.target as InviteFriendsReferralCodeActivity
        val presenter = activity.presenter
        // Loading is shown before contacts load; ContactsLoadCallback hides it.
        presenter.getAttachedView()?.showLoading()
        val callback = ContactsLoadCallback(presenter)
        presenter.contactRepository.fetch(callback, false)
    }

    @Throws(Throwable::class)
    override fun get(): Any? {
        return (this.target as Functions.FailableCallable<*, *>).call()
    }

    override fun getType(): Type {
        return this.target as Type
    }
}
