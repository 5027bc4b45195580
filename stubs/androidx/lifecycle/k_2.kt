// Stand-in for a merged static helper under its shortened name: l hands on to NavHostFragment.findNavController.
package androidx.lifecycle

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

object k_2 {
    @JvmStatic
    fun l(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)
}
