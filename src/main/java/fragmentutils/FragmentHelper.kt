package fragmentutils

import androidx.fragment.app.Fragment
import app.settings2.ViewUtils

object FragmentHelper {
    /** Hides the soft keyboard of the fragment's activity; a detached fragment is left alone. */
    fun hideKeyboard(fragment: Fragment) {
        fragment.activity?.let { ViewUtils.hideKeyboard(it) }
    }

    /** Readies the screen to be left by a back press: the keyboard goes. */
    fun prepareForBack(fragment: Fragment) = hideKeyboard(fragment)
}
