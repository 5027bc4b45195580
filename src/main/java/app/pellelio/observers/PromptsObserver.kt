package app.pellelio.observers

import com.galnobex.wallet_dashboard.ui.BasePelleLioViewModel

internal class PromptsObserver
    (val fragment: PelleLioFragment2<BasePelleLioViewModel>) :
    Function1<List<String>, Unit> {
    override fun invoke(event: List<String>) {
        // Each identifier in the list becomes one vararg argument to refreshPrompts.
        fragment.promptManager.refreshPrompts(*event.toTypedArray())
    }
}
