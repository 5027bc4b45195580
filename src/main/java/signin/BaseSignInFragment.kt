package signin

import app.core.mvp.Presenter
import com.galnobex.core.daldalix.LoadingErrorSuccessDisplayer
import com.galnobex.ui.splash.SplashActivity
import landing.BaseMvpFragment
import login.SignInActions

/**
 * Base of the landing's sign-in screen: the listeners and the "forgot PIN" key are set up once the
 * view and presenter are ready.
 */
abstract class BaseSignInFragment : BaseMvpFragment(), SignInActions {
    override fun setUpViews() {
        setupListeners()
        configureForgotPin()
    }

    fun getFragmentPresenter(): Presenter = presenter

    fun getLoadingErrorSuccessDisplayer(): LoadingErrorSuccessDisplayer = lesDisplayer

    /** Signed in: the splash starts again and routes to home; the landing is closed. */
    fun completeSignIn() {
        val activity = requireActivity()
        startActivity(SplashActivity.createIntent(requireContext(), null, activity.intent?.data))
        activity.finish()
    }
}
