/*
 * Sealed state whose getFragment invokes the stored factory anew on every call.
 */
package fragment.state

import androidx.fragment.app.Fragment

sealed class FragmentState(
    cancelable: Boolean,
    protected val createFragment: () -> Fragment
) : DaldaLix<Fragment>(cancelable) {
    final override fun getFragment() = createFragment()
}
