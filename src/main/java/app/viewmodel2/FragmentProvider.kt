/*
 * Returns the same fragment passed to the constructor on every call.
 */
package app.viewmodel2

import androidx.fragment.app.Fragment

/** Fragment instance provider */
internal class FragmentProvider(private val fragment: Fragment) : () -> Fragment {

  override fun invoke(): Fragment {
    return fragment
  }
}
