package vignettes.hilt

import android.content.Context

/** The vignettes screens' base: as it attaches, the app graph fills the screen's injected objects. */
abstract class VignettesBaseFragment : base.BaseFragment() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        app.di2.FragmentComponentImpl.injectVignettes(this)
    }
}
