/*
 * Makes a view gone while loading and visible afterwards, but only when hiding is enabled;
 * otherwise the view stays untouched.
 */
package com.galnobex.core.ui.view.content_loading_container

import android.view.View
import androidx.annotation.Keep

@Keep
class DefaultViewLoadingBehavior(hideDuringLoading: Boolean) : TypedViewLoadingBehavior<View>(hideDuringLoading) {

    override fun update(view: View, loading: Boolean) {
        if (hideDuringLoading) {
            view.visibility = if (loading) View.GONE else View.VISIBLE
        }
    }
}
