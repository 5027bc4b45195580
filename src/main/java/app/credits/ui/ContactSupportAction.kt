package app.credits.ui

import app.either2.Either
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The contact-support button: registers the user with the support chat on the io scheduler; a
 * Right result fires completionEvents, which opens the messenger.
 */
internal class ContactSupportAction(private val viewModel: CreditDashboardViewModel) : () -> Boolean {
    override fun invoke(): Boolean {
        viewModel.disposeInOnCleared(
            viewModel.registerUserWithIntercomUseCase.createUserStateStream()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ if (it is Either.Right) viewModel.completionEvents.m(Unit) }, {})
        )
        return false
    }
}
