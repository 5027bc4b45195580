package com.galnobex.analytics

import android.content.Context
import com.mixpanel.android.mpmetrics.MixpanelAPI

/**
 * getContext must be assigned before getInstance runs, or the lateinit access throws.
 */
internal object MixpanelProvider {
    lateinit var getContext: () -> Context?
    var appToken: String? = null

    /**
     * Returns null when there is no context or token.
     */
    fun getInstance(): MixpanelAPI? {
        val context = getContext() ?: return null
        val token = appToken ?: return null
        // One instance per token and application context, kept by the library.
        return MixpanelAPI.getInstance(context, token, false)
    }
}
