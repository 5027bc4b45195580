package dashboard

import android.content.Context
import androidx.fragment.app.Fragment
import com.galnobex.credits.dashboard.ui.CreditsDashboardFragment
import credits.CreditsFragmentInjector
import dagger.hilt.android.internal.managers.FragmentComponentManager

/** Base of the credits dashboard screen: its members are filled once, as it first attaches. */
abstract class CreditsDashboardBaseFragment : Fragment() {
    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (FragmentComponentManager(this).generatedComponent() as CreditsFragmentInjector).inject(this as CreditsDashboardFragment)
        }
    }
}
