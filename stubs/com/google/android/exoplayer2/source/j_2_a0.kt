// Stand-in for the shortened ExoPlayer source listener j_2's event a0, as ClipboardPasteTask's first case calls it
// (the entry's two values and two payloads). The listener stand-in declares no such event, so nothing is delivered.
package com.google.android.exoplayer2.source

@Suppress("UNUSED_PARAMETER")
fun j_2.a0(first: Any?, second: Any?, third: Any?, fourth: Any?) {
}
