// Stand-in for an ExoPlayer source class under its shortened name whose real type its one caller (ActionTask2's case 3) does not show: x takes an entry's two values and two callbacks.
package com.google.android.exoplayer2.source

import app.paste.ErrorCallback
import app.paste.ResultCallback

interface j_2 {
    fun x(first: Any?, second: Any?, result: ResultCallback, error: ErrorCallback)

    /** An entry of the source: its two values. */
    class a_2(@JvmField val a: Any?, @JvmField val b: Any?)
}
