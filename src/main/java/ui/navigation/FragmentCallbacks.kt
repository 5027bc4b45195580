/*
 * Callbacks a fragment uses to ask its host to close, show another fragment, show an error or hide
 * the keyboard.
 */
package ui.navigation

import androidx.fragment.app.Fragment

interface FragmentCallbacks {

    fun onClose()

    fun showFragment(f: Fragment)

    fun showError(errorMessage: String)

    fun hideKeyboard()
}
