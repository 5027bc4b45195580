package app.payment.authorize

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.di2.ActivityComponentImpl
import app.di2.FragmentComponentImpl
import app.di2.KycComponentImpl
import com.galnobex.security.authentication.dialog.AuthorizationDialogFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * What @AndroidEntryPoint puts under the authorize-payment dialog: as it attaches, its fragment
 * graph fills its members, and its other view models (the PIN step's) come from Hilt's factory.
 */
abstract class HiltAuthorizePaymentDialogFragment : AuthorizationDialogFragment(), GeneratedComponentManager<Any> {
    private var injected = false

    /** The host activity's fragment graph; the bills and vignettes activities have none, so one is made from the app graph. */
    private val component by lazy {
        val activity = requireActivity()
        if (activity is GeneratedComponentManager<*>) FragmentComponentManager(this).generatedComponent() else {
            val appComponent = ActivityComponentImpl.appComponentOf(activity)
            val retained = KycComponentImpl(appComponent)
            FragmentComponentImpl(appComponent, retained, ActivityComponentImpl(appComponent, retained, activity), this)
        }
    }

    override fun generatedComponent(): Any = component

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (generatedComponent() as FragmentComponentImpl).inject(this as AuthorizePaymentDialogFragment)
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
