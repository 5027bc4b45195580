/*
 * Shows one web page in an in-app WebView under a toolbar with a progress bar. Callers pass an
 * Input (optional title, URL, settings) as a parcelable extra under EXTRA_KEY_INPUT, through
 * Contract or WebViewLauncher. onCreate reads the Input, wires the toolbar and page-load
 * callbacks, applies the settings and then loads the URL. A back press steps through the WebView
 * history before closing the screen, and Contract returns no result.
 */
package com.galnobex.webview

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import webview.InjectableActivity
import clipboard.AppClipboardManager
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.galnobex.R
import app.contract.ResultContract
import app.databinding.WebViewBinding
import kotlinx.parcelize.Parcelize

class WebViewActivity : InjectableActivity() {

    override val screenName: String
        get() = "WebViewActivity"

    lateinit var clipboardManager: AppClipboardManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent; setContentView attaches it below.
        val root = layoutInflater.inflate(R.layout.activity_webview, null, false)
        // Resolve the layout's required views; a missing one fails with its resource name
        val progressBar = ViewBindings.findChildViewById<LinearProgressIndicator>(root, R.id.progressBar)
            ?: throw missingViewException(root, R.id.progressBar)
        val toolbar = ViewBindings.findChildViewById<Toolbar>(root, R.id.toolbar)
            ?: throw missingViewException(root, R.id.toolbar)
        val webView = ViewBindings.findChildViewById<WebView>(root, R.id.webView)
            ?: throw missingViewException(root, R.id.webView)
        // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
        val binding = WebViewBinding(root as ConstraintLayout, progressBar, toolbar, webView)

        setContentView(root)

        with(binding) {
            // The Input extra is required: a launch without it throws NullPointerException here.
            val input = intent.extras?.getParcelable<Input>(EXTRA_KEY_INPUT)!!

            // With no title given, a single space shows until onPageFinished puts in the page's
            // own title.
            toolbar.title = input.title ?: " "
            toolbar.setNavigationOnClickListener {
                finish()
            }
            // Returning false leaves every menu click unconsumed.
            toolbar.setOnMenuItemClickListener { false }

            val chromeClient = WebChromeClient() // Handle things like alerts
            val viewClient = object : WebViewClient() { // Handle page load start and finish
                override fun onPageFinished(view: WebView, url: String?) {
                    super.onPageFinished(view, url)
                    val webViewTitle = webView.title

                    // A given title always wins: with title "Help" the toolbar keeps "Help"
                    // whatever the page says, while with a null title it takes the page's title.
                    toolbar.title = input.title ?: webViewTitle
                    progressBar.hide()
                    toolbar.subtitle = url
                }

                override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    // The subtitle follows each page start, so redirects and link clicks update it
                    // too.
                    toolbar.subtitle = url
                    progressBar.show()
                }
            }
            webView.webChromeClient = chromeClient
            webView.webViewClient = viewClient

            webView.settings.apply {
                javaScriptEnabled = input.webViewSettings.jsEnabled
                builtInZoomControls = input.webViewSettings.builtInZoomControls
                displayZoomControls = false
                setSupportZoom(input.webViewSettings.supportsZoom)
                // DOM storage is on for every page, whatever the Input settings say.
                domStorageEnabled = true
            }

            webView.loadUrl(input.url)

            // Enabled from the start, so it handles every back press while the activity lives.
            onBackPressedDispatcher.addCallback(
                owner = this@WebViewActivity,
                onBackPressedCallback = object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        if (webView.canGoBack()) {
                            webView.goBack()
                        } else {
                            finish()
                        }
                    }
                }
            )
        }
    }

    /**
     * Builds the exception with the view's full resource name, so a broken layout is easy to find.
     */
    private fun missingViewException(root: View, id: Int) =
        NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    @Parcelize
    data class Input(
        val title: String?,
        val url: String,
        val webViewSettings: WebViewSettings
    ) : Parcelable

    /**
     * Builds the same intent as WebViewLauncher; parseResult ignores the result code and the data.
     */
    object Contract : ResultContract<Input, Unit>() {
        override fun createIntent(context: Context, input: Input): Intent =
            Intent(context, WebViewActivity::class.java)
                .putExtra(EXTRA_KEY_INPUT, input)

        override fun parseResult(resultCode: Int, intent: Intent?) = Unit
    }

    companion object {
        /**
         * Internal so WebViewLauncher can put the same extra.
         */
        internal const val EXTRA_KEY_INPUT = "extra-key-input"
    }
}
