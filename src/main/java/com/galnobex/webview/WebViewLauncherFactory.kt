/*
 * Builds a WebViewLauncher for a URL with JavaScript and both zoom options on and no fixed title,
 * so WebViewActivity shows the page's own title once loading finishes.
 */
package com.galnobex.webview

object WebViewLauncherFactory {

    fun create(url: String): WebViewLauncher {
        val settings = WebViewSettings(
            jsEnabled = true,
            builtInZoomControls = true,
            supportsZoom = true
        )

        val input = WebViewActivity.Input(
            title = null,
            url = url,
            webViewSettings = settings
        )

        return WebViewLauncher(input)
    }
}

/** A launcher for [url] with the default web view settings. */
fun webViewLauncher(url: String): WebViewLauncher = WebViewLauncherFactory.create(url)
