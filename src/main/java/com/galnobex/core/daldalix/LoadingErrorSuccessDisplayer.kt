/*
 * Shows loading, error and success states as full-window dialogs in one FragmentManager. Every
 * dialog uses one tag, so each new state replaces the last. Errors arrive as MPSDKError values or
 * throwables, are mapped to exception types, and each type picks builder settings for a
 * GenericErrorFragment. Configs from LiveData arrive through resultObserver. showFragment is the
 * single path that shows a dialog: it records the dialog in shown and dismisses the earlier ones
 * after a delay.
 */
package com.galnobex.core.daldalix

import android.content.Context
import android.os.Handler
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import com.galnobex.R
import com.galnobex.mpsdk.api.io.MPSDKError
import com.galnobex.mpsdk.api.io.exception.AccountLockedException
import com.galnobex.mpsdk.api.io.exception.GenericErrorException
import com.galnobex.mpsdk.api.io.exception.NoNetworkException
import com.galnobex.mpsdk.api.io.exception.SessionExpiredException
import com.galnobex.network_2.exception.CustomAPIException
import app.payment.DaldaLixConfig as ApduCommandType
import app.payment.BasicDaldaLixConfig
import app.payment.ExtendedDaldaLixConfig
import app.payment.DaldaLixView
import app.payment.PlaceholderState

class LoadingErrorSuccessDisplayer @JvmOverloads constructor(
    val context: Context,
    private val fragmentManager: FragmentManager,
    override val isActive: Boolean = false,
    val showNavigation: Boolean = false,
) : DaldaLixView, LifecycleObserver {

    /**
     * Fires only once this displayer is added as a lifecycle observer; it then removes the tagged
     * dialog when the owner is destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        hideLoading()
    }

    /**
     * Defaults are applied before the caller's configure, so the caller's values win. applyTo then
     * copies them into the fragment before it is shown.
     */
    override fun configureState(configure : (ErrorDialogBuilder) -> Unit) {
        val dialogBuilder = ErrorDialogBuilder(context)
        dialogBuilder.applyDefaults()
        configure(dialogBuilder)
        val f = GenericErrorFragment()
        dialogBuilder.applyTo(f)
        showFragment(f)
    }

    /**
     * Receiver-lambda form for Kotlin callers, e.g. showError { primaryMessageRes = ... }.
     */
    fun showError(configure: ErrorDialogBuilder.() -> Unit) = configureState(configure)

    /**
     * Success states get no defaults; the fragment comes entirely from builder.build().
     */
    override fun configureStateExtended(configure : (SuccessStateBuilder) -> Unit) {
        val builder = SuccessStateBuilder(context)
        configure(builder)
        showFragment(builder.build())
    }

    /**
     * Each emitted config picks a dialog: PlaceholderState gives a loading dialog with its label,
     * Basic gives the error builder and Extended gives the success builder. Any other type shows
     * nothing.
     */
    class ResultObserver(private val displayer: LoadingErrorSuccessDisplayer) : Observer<ApduCommandType> {
       override fun onChanged(o: ApduCommandType) {
            val config = o
            when {
                config is PlaceholderState -> {
                    val f = LoadingFragment()
                    f.arguments?.putString("title_primary_message_arg", config.label)
                    displayer.showFragment(f)
                }
                config is BasicDaldaLixConfig -> {
                   displayer.configureState(config.configure)
                }
                config is ExtendedDaldaLixConfig -> {
                    displayer.configureStateExtended(config.configure)
                }
            }
        }
    }

    val resultObserver = ResultObserver(this)

    /** The state dialog shown last; while its show waits in the manager's queue, a lookup by tag does not find it. */
    private var shown: DialogFragment? = null

    /** The displayer's flag is fixed when it is made; the screens keep their own active state. */
    override fun setActive(active: Boolean) = Unit

    override fun showMessage(@StringRes messageId: Int) {
        val message = context.getString(messageId)
        val f = LoadingFragment()
        f.arguments?.putString("title_primary_message_arg", message)
        showFragment(f)
    }

    /**
     * Always passes withAlert = true, so a NoNetworkException here does show the offline dialog.
     */
    override fun showError(error: Throwable) {
        handleThrowable(error, true)
    }

    /**
     * Returns true once a dialog has been requested. UNKNOWN_ERROR shows nothing and returns
     * false, which leaves handling to the caller.
     */
    override fun handleError(error: MPSDKError): Boolean {
        return when (error) {
            MPSDKError.OFFLINE_ERROR -> {
                showError(NoNetworkException()); true
            }
            MPSDKError.ACCOUNT_LOCKED_ERROR -> {
                showError(AccountLockedException()); true
            }
            MPSDKError.SESSION_EXPIRED -> {
                showError(SessionExpiredException()); true
            }
            MPSDKError.GENERIC_ERROR -> {
                showError(GenericErrorException()); true
            }
            MPSDKError.UNKNOWN_ERROR -> {
                false
            }

        }
    }

    /**
     * For a CustomAPIException the response code is looked up as an MPSDKError. If the code
     * matches none, ifPresent skips and nothing is shown. Other throwables go straight to
     * showErrorFor.
     */
    fun handleThrowable(error: Throwable, withAlert: Boolean) {
        if (error is CustomAPIException) {

            MPSDKError.of(error.response.error?.code)
                .ifPresent { mpsdkError -> showErrorFor(mpsdkError.asException(), withAlert) }
        } else {
            showErrorFor(error, withAlert)
        }
    }

    /**
     * withAlert matters only for NoNetworkException, where false shows nothing. Every other type
     * is shown either way, and unmatched types get the generic defaults.
     */
    fun showErrorFor(e : Throwable, withAlert: Boolean) {
        if (e is AccountLockedException) {
            configureState {
                with(it) {
                    primaryMessageRes = R.string.blocked_message
                    imageRes = R.drawable.eligibility_shield
                    primaryButtonTextRes = R.string.ok
                    primaryListener = DisplayerCloseListenerPrimary(this@LoadingErrorSuccessDisplayer)
                }
            }
        } else if (e is NoNetworkException) {
            if (withAlert) {
                configureState {
                    with(it) {
                        primaryMessageRes = R.string.no_internet_connection_title
                        secondaryMessageRes = R.string.no_internet_connection_subtitle
                        imageRes = R.drawable.ic_no_connection
                        primaryButtonTextRes = R.string.ok
                        primaryListener = DisplayerCloseListenerSecondary(this@LoadingErrorSuccessDisplayer)
                    }
                }
            }

        } else if (e is SessionExpiredException) {
            configureState {
                with(it) {
                    primaryMessageRes = R.string.global_session_exp_title
                    secondaryMessageRes = R.string.global_session_exp_subtitle
                    imageRes = R.drawable.ic_error_generic
                    // Unlike the two cases above, no primaryListener is set here.
                    primaryButtonTextRes = R.string.button_sign_in
                }
            }
        } else {
            configureState {
                // configureState has already run applyDefaults, so this sets the same values
                // again.
                it.applyDefaults()
            }
        }
    }

    /**
     * Any exception from styling or showing is caught, such as a commit after state is saved, and
     * the tagged dialog is then cleared.
     */
    fun showFragment(f: DaldaLixDialogFragment) {
        val manager = fragmentManager
        try {
            f.setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_Phyre_DialogFragment_FillWindow)
            // The current dialogs (the one under the tag, and the one shown last, whose show may
            // not have run yet) are looked up before the new one is shown under the same tag,
            // because afterwards the lookup could find the new one.
            val dialogFragments =
                listOfNotNull(manager.findFragmentByTag(FRAGMENT_TAG) as? DialogFragment, shown).distinct()
            val transaction =
                manager.beginTransaction().setCustomAnimations(
                    R.anim.slide_in_up,
                    R.anim.slide_out_up
                )
            f.show(transaction, FRAGMENT_TAG)
            // Recorded only after the show call, so the next call finds this dialog even before
            // its transaction has run.
            shown = f
            // The previous state is dismissed once the new one has animated in
            dialogFragments.forEach {
                // Handler() binds to the calling thread's Looper, so this must run on a looper
                // thread. Dismissing with state loss lets the delayed call run after state is
                // saved.
                Handler().postDelayed({ it.dismissAllowingStateLoss() }, ANIMATION_DELAY)
            }
        }
        catch (e: Exception) {
            hideLoading()
        }
    }

    /**
     * Dismisses only what the tag lookup finds, not shown. Exceptions are caught and handed on
     * rather than thrown.
     */
    override fun hideLoading() {
        try {
            val fragmentByTag = fragmentManager.findFragmentByTag(FRAGMENT_TAG) as? DialogFragment
            fragmentByTag?.dismissAllowingStateLoss()
        } catch (e: Exception) {
            dp0.a_2.a.d(e)
        }
    }

    /**
     * Skips applyDefaults, so only what the caller set on the builder reaches the fragment.
     */
    fun showError(b : ErrorDialogBuilder) {
        val f2 = GenericErrorFragment()
        b.applyTo(f2)
        showFragment(f2)
    }

    companion object {
        private const val FRAGMENT_TAG = "generic_state"
        /**
         * Milliseconds between showing a new dialog and dismissing the earlier ones.
         */
        private const val ANIMATION_DELAY = 300L
    }

}
