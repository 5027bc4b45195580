package app.pellelio.observers

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.di2.FragmentComponentImpl
import app.prompt.PromptManager
import com.galnobex.wallet_dashboard.ui.BasePelleLioViewModel
import dagger.hilt.android.internal.managers.FragmentComponentManager

/** The dashboard fragment base the dashboard's observers and launchers act on; its members are filled as it attaches. */
abstract class PelleLioFragment2<VM : BasePelleLioViewModel> : Fragment() {
    /** Refreshed with the prompt ids the view model publishes. */
    lateinit var promptManager: PromptManager

    /** Makes the dashboard's view model (from the fragment graph). */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            val graph = FragmentComponentManager(this).generatedComponent() as FragmentComponentImpl
            promptManager = graph.promptManager()
            viewModelFactory = graph.pelleLioViewModelFactory()
        }
    }
}
