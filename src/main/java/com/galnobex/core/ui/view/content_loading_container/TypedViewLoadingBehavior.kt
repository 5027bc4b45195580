/*
 * Lets behaviors work with a specific view type by casting the generic view before calling update.
 */
package com.galnobex.core.ui.view.content_loading_container

import android.view.View

abstract class TypedViewLoadingBehavior<ViewT: View>(hideDuringLoading: Boolean) :
    ContentLoadingContainer.ViewLoadingBehavior(hideDuringLoading) {
    override fun updateView(view: View, loading: Boolean) {
        // The cast is unchecked, so a view of another type fails only inside the typed update.
        @Suppress("UNCHECKED_CAST")
        update(view as ViewT, loading)
    }

    abstract fun update(view: ViewT, loading: Boolean)
}
