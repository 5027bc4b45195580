/*
 * Link span that runs an optional callback, then the normal URLSpan click handling, on each click.
 */
package com.galnobex.util.binding.adapters

import android.text.style.URLSpan
import android.view.View

class UrlSpan(
    private val onUrlClicked: Runnable?,
    url: String
) : URLSpan(url) {

    override fun onClick(widget: View) {
        onUrlClicked?.run()
        super.onClick(widget)
    }
}
