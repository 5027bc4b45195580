// Stand-in for a shortened helper class: b = bundleOf with one pair.
package androidx.fragment.app

import android.os.Bundle
import androidx.core.os.bundleOf

object l_2 {
    @JvmStatic
    fun b(key: String, value: Any?): Bundle = bundleOf(key to value)
}
