package addcard.viewmodel

import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/** The add-card flow's host: a navigation host fragment; requireNavController is its controller. */
abstract class BaseAddLoyaltyCardFragment : NavHostFragment() {
    fun requireNavController(): NavController = navController
}
