/*
 * Parcelable web view options carried inside WebViewActivity.Input; the no-argument constructor
 * turns on JavaScript and both zoom options.
 */
package com.galnobex.webview

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WebViewSettings(
    val jsEnabled: Boolean,
    val builtInZoomControls: Boolean,
    val supportsZoom: Boolean
) : Parcelable {
    constructor() : this(
        jsEnabled = true,
        builtInZoomControls = true,
        supportsZoom = true
    )
}
