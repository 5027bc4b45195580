/*
 * Maps a Boolean to the loading state: true shows the default loading message via
 * DaldaLixViewDefaults, and false hides loading on the displayer.
 */
package app.payment.observers

import com.galnobex.core.daldalix.LoadingErrorSuccessDisplayer

class LoadingVisibilityObserver(private val displayer: LoadingErrorSuccessDisplayer) :
    androidx.lifecycle.Observer<Boolean> {
    override fun onChanged(visible: Boolean) {
        if (visible) {
            app.payment.DaldaLixView.DaldaLixViewDefaults.showLoadingMessage(displayer)
        } else {
            displayer.hideLoading()
        }
    }
}
