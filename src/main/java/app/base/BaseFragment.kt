package app.base

import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/** Base of a fragment that hosts a navigation graph; navigationController is the host's controller. */
abstract class BaseFragment : NavHostFragment() {
    val navigationController: NavController get() = navController
}
