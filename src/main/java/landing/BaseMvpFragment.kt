package landing

import app.core.mvp.Presenter
import app.payment.BaseDaldaLixFragment
import com.galnobex.core.daldalix.ErrorDialogBuilder
import com.galnobex.core.daldalix.SuccessStateBuilder

/**
 * Base of the landing and sign-up screens: the layout comes from [getLayoutId], [setUpViews] runs
 * once the view and presenter are ready, and leaving the screen (stop) reports an abandoned
 * sign-up where the screen counts one.
 */
abstract class BaseMvpFragment : BaseDaldaLixFragment<Presenter>() {
    abstract fun getLayoutId(): Int

    override fun getLayoutResId(): Int = getLayoutId()

    open fun setUpViews() = Unit

    open fun reportAbandonedSignUp() = Unit

    /** Hooks the views' listeners up once the view and presenter are ready, after [setUpViews]. */
    open fun bindListeners() = Unit

    override fun onViewReady() {
        setUpViews()
        bindListeners()
    }

    override fun onStopExtra() = reportAbandonedSignUp()

    /** Active while added (see BaseFragment.isActive). */
    override fun setActive(active: Boolean) = Unit

    /** Shows an error state built by [configure] over the default error. */
    fun showError(configure: ErrorDialogBuilder.() -> Unit) = configureState(configure)

    fun showSuccess(configure: SuccessStateBuilder.() -> Unit) = configureStateExtended(configure)
}
