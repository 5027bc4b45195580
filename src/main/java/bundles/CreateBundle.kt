package bundles

import android.os.Bundle

/** A bundle holding the given key-value pairs. */
fun createBundle(vararg pairs: Pair<String, Any?>): Bundle = BundleFactory.create(*pairs)
