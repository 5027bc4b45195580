package app.pellelio.observers

import androidx.fragment.app.Fragment
import app.prompt.PromptManager
import com.galnobex.wallet_dashboard.ui.BasePelleLioViewModel

/** The dashboard fragment base the dashboard's observers and launchers act on. */
abstract class PelleLioFragment2<VM : BasePelleLioViewModel> : Fragment() {
    /** Refreshed with the prompt ids the view model publishes. */
    lateinit var promptManager: PromptManager
}
