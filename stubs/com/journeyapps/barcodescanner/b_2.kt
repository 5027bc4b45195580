// Stand-in for zxing-android-embedded's CaptureManager under its shortened name (its activity field is private): a is the scanning activity, a() closes it.
package com.journeyapps.barcodescanner

import android.app.Activity

open class b_2(@JvmField val a: Activity) {
    open fun a() {
        a.finish()
    }
}
