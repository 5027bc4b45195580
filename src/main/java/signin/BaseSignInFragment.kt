package signin

import app.core.mvp.Presenter
import app.payment.BaseDaldaLixFragment
import com.galnobex.core.daldalix.LoadingErrorSuccessDisplayer
import com.galnobex.ui.splash.SplashActivity
import login.SignInActions

/**
 * Base of the landing's sign-in screen: the layout comes from [getLayoutId], the listeners and the
 * "forgot PIN" key are set up once the view and presenter are ready.
 */
abstract class BaseSignInFragment : BaseDaldaLixFragment<Presenter>(), SignInActions {
    abstract fun getLayoutId(): Int

    override fun getLayoutResId(): Int = getLayoutId()

    override fun onViewReady() {
        setupListeners()
        configureForgotPin()
    }

    /** Active while added (see BaseFragment.isActive). */
    override fun setActive(active: Boolean) = Unit

    fun getLoadingErrorSuccessDisplayer(): LoadingErrorSuccessDisplayer = lesDisplayer

    /** Signed in: the splash starts again and routes to home; the landing is closed. */
    fun completeSignIn() {
        val activity = requireActivity()
        startActivity(SplashActivity.createIntent(requireContext(), null, activity.intent?.data))
        activity.finish()
    }
}
