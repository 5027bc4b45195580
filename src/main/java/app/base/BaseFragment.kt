package app.base

import android.content.Context
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.di2.FragmentComponentImpl
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * Base of a fragment that hosts a navigation graph; navigationController is the host's controller.
 * The credits host (its only user) gets its members once, as it first attaches.
 */
abstract class BaseFragment : NavHostFragment() {
    private var injected = false

    val navigationController: NavController get() = navController

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (FragmentComponentManager(this).generatedComponent() as FragmentComponentImpl).inject(this as credits.ui.CreditsDashboardFragment)
        }
    }
}
