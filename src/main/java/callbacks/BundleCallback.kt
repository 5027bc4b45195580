/*
 * A single-method callback that receives a Bundle, so a lambda can implement it.
 */
package callbacks

import android.os.Bundle

fun interface BundleCallback {
    fun onBundle(map: Bundle)
}
