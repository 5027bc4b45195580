/*
 * Sealed base state holding a cancelable flag and supplying the fragment to display.
 */
package fragment.state

import androidx.fragment.app.Fragment

sealed class DaldaLix<T : Any?>(val cancelable: Boolean) {
    abstract fun getFragment(): Fragment
}
