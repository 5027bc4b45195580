package bundles

import android.os.Bundle
import androidx.core.os.bundleOf

object BundleFactory {
    /** A bundle holding the given key-value pairs. */
    @JvmStatic
    fun create(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)
}
