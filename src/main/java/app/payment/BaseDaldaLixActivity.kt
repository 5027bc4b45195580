/*
 * Base activity that forwards the loading, error and success view calls to one
 * LoadingErrorSuccessDisplayer. The displayer is created in onCreate and tied to the activity
 * lifecycle. Nearly all view methods are final and delegate to it. Subclasses may override
 * showError and shouldShowProgress, and hook into stopping through onStopExtra.
 */
package app.payment

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.viewbinding.ViewBinding
import app.core.mvp.BaseActivity
import app.core.mvp.Presenter
import com.galnobex.core.daldalix.ErrorDialogBuilder
import com.galnobex.core.daldalix.LoadingErrorSuccessDisplayer
import com.galnobex.core.daldalix.SuccessStateBuilder
import com.galnobex.mpsdk.api.io.MPSDKError

/**
 * Base activity implementation for [DaldaLixView].
 *
 * Override [onStopExtra] for work that runs when the activity stops.
 */
abstract class BaseDaldaLixActivity<P : Presenter, VB : ViewBinding> : BaseActivity<P, VB>(),
    DaldaLixView {

    /**
     * Set in onCreate, so calling any view method before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var lesDisplayer: LoadingErrorSuccessDisplayer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // shouldShowProgress is read here, during onCreate, so an override must not rely on state
        // that a subclass sets later.
        lesDisplayer = LoadingErrorSuccessDisplayer(this, supportFragmentManager, shouldShowProgress())
        // Registering the displayer as an observer lets it follow the activity's lifecycle events.
        lifecycle.addObserver(lesDisplayer)
    }

    open fun shouldShowProgress(): Boolean = false

    final override fun configureState(configure: (ErrorDialogBuilder) -> Unit) {
        lesDisplayer.configureState(configure)
    }

    final override fun configureStateExtended(configure: (SuccessStateBuilder) -> Unit) {
        lesDisplayer.configureStateExtended(configure)
    }

    open fun onStopExtra() = Unit

    override fun onStop() {
        // Subclass work runs before the framework stop, while the activity is still in its started
        // state.
        onStopExtra()
        super.onStop()
    }

    final override fun onDestroy() {
        // Any loading shown is dismissed before the activity is torn down.
        hideLoading()
        super.onDestroy()
    }

    final override fun handleError(error: MPSDKError): Boolean = lesDisplayer.handleError(error)

    override fun showError(error: Throwable) = lesDisplayer.showError(error)

    final override fun showMessage(@StringRes messageRes: Int) = lesDisplayer.showMessage(messageRes)

    final override fun hideLoading() = lesDisplayer.hideLoading()
}
