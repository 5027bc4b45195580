// Stand-in for androidx.webkit's WebViewProviderFactory under its shortened name: only the members the app's adapter implements (f = the supported features).
package h6

import android.webkit.WebView
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface

interface z_2 {
    fun createWebView(view: WebView): WebViewProviderBoundaryInterface

    fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface

    fun f(): Array<String>
}
