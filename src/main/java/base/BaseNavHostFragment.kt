package base

import androidx.navigation.fragment.NavHostFragment

/** The plain nav host base that screen hosts (utility bills) extend: the navigation library's host fragment. */
abstract class BaseNavHostFragment : NavHostFragment()
