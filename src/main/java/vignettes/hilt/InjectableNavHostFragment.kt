package vignettes.hilt

import android.content.Context
import androidx.navigation.fragment.NavHostFragment

/** The vignettes nav host's base: the navigation library's host fragment, its objects set by the screen's injector as it attaches. */
abstract class InjectableNavHostFragment : NavHostFragment() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        app.di2.FragmentComponentImpl.injectVignettes(this)
    }
}
