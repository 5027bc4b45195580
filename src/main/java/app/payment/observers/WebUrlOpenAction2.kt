/*
 * For a non-null URL, creates a launcher with WebViewLauncherFactory and starts it from the
 * fragment's context; null URLs are skipped.
 */
package app.payment.observers

import com.galnobex.webview.WebViewLauncherFactory

class WebUrlOpenAction2(private val fragment: PaymentCardsFragment) : Function1<String?, Unit> {

    override fun invoke(url: String?) {
        url?.let {
            WebViewLauncherFactory.create(it)
                .launch(fragment.requireContext())
        }
    }
}
