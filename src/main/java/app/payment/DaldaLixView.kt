package app.payment

import androidx.annotation.StringRes
import app.core.mvp.MvpView
import com.galnobex.R
import com.galnobex.core.daldalix.ErrorDialogBuilder
import com.galnobex.core.daldalix.SuccessStateBuilder
import com.galnobex.mpsdk.api.io.MPSDKError

/**
 * Common UI contract for screens using the generic loading/error/success state.
 */
interface DaldaLixView : MvpView {

    /**
     * Configures the state through an [ErrorDialogBuilder].
     */
    fun configureState(configure: (ErrorDialogBuilder) -> Unit)

    /**
     * Configures the state through a [SuccessStateBuilder].
     */
    fun configureStateExtended(configure: (SuccessStateBuilder) -> Unit)

    fun showError(error: Throwable)

    fun handleError(error: MPSDKError): Boolean

    fun showMessage(@StringRes messageRes: Int)

    fun hideLoading()

    /**
     * These helpers act only through the interface, so any implementation can use them.
     */
    object DaldaLixViewDefaults {

        fun applyDefaultState(view: DaldaLixView) {
                // The configurer is a no-op, so the builder is left as the displayer provides it.
                view.configureState(NoOpLoadingConfigurer)
        }

        fun showLoadingMessage(view: DaldaLixView) {
            // Always shows the same payment loading string resource.
            view.showMessage(R.string.payment_loading_message)
        }
    }
}
