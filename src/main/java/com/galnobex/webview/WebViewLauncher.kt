/*
 * Starts WebViewActivity with a prepared Input as its EXTRA_KEY_INPUT extra, expecting no result
 * back.
 */
package com.galnobex.webview

import android.content.Context
import android.content.Intent

class WebViewLauncher(
    private val input: WebViewActivity.Input,
) {

    fun launch(context: Context) {
        val intent = Intent(context, WebViewActivity::class.java)
            .putExtra(WebViewActivity.EXTRA_KEY_INPUT, input)
        context.startActivity(intent)
    }
}
