/*
 * Injection entry point that the context listener calls with the activity.
 */
package webview;

import com.galnobex.webview.WebViewActivity;

public interface WebViewActivityInjector {
    void injectActivity(WebViewActivity webViewActivity);
}
