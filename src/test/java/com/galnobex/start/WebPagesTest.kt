/*
 * Starts a web page through WebViewLauncherFactory from a bare host activity, checks that the
 * intent it started names WebViewActivity, then starts that activity and reads which address its
 * WebView loaded.
 */
package com.galnobex.start

import android.webkit.WebView
import com.galnobex.R
import com.galnobex.webview.WebViewActivity
import com.galnobex.webview.WebViewLauncherFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** An in-app page from the More menu opens in the web view screen and loads its address. */
@RunWith(RobolectricTestRunner::class)
class WebPagesTest {
    @Test
    fun inAppPageLoadsItsAddress() {
        // The host is a plain platform Activity with no app screen behind it.
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        WebViewLauncherFactory.create("https://example.org/terms").launch(host)
        val intent = StartRun.nextStarted(1_000)!!
        assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
        val activity = StartRun.launch(intent)
        val webView = activity.findViewById<WebView>(R.id.webView)
        // Robolectric's WebView shadow records the URL passed to the last load call, so the
        // address is checked without any page being fetched.
        assertEquals("https://example.org/terms", shadowOf(webView).lastLoadedUrl)
    }
}
