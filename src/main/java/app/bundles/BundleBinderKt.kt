/*
 * Thin wrapper that puts a possibly null binder into a Bundle under the given key.
 */
package app.bundles

import android.os.Bundle
import android.os.IBinder

fun putBinder(bundle: Bundle, key: String, binder: IBinder?) {
    bundle.putBinder(key, binder)
}
