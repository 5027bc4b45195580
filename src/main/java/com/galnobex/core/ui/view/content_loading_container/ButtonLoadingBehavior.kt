/*
 * Hides a button's label while loading and puts it back afterwards by caching the last non-empty
 * text it has seen.
 */
package com.galnobex.core.ui.view.content_loading_container

import android.widget.Button
import androidx.annotation.Keep

@Keep
class ButtonLoadingBehavior(hideDuringLoading: Boolean) : TypedViewLoadingBehavior<Button>(hideDuringLoading) {

    private var text: CharSequence? = null

    override fun update(view: Button, loading: Boolean) {
        // Emptied text, such as after a loading update, falls back to the cache: "Pay" is cached
        // on loading=true and restored on loading=false.
        var text = view.text?.takeIf { it.isNotEmpty() }
        if (text == null) {
            text = this.text
        }
        this.text = text

        if (loading) {
            view.text = null
        } else {
            view.setText(text)
        }
    }
}
