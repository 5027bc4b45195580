/*
 * FragmentState that carries only a cancelable flag and a fragment factory.
 */
package fragment.state

import androidx.fragment.app.Fragment

class LazyFragmentState(cancelable: Boolean, createFragment: () -> Fragment) :
    FragmentState(cancelable, createFragment)
