package vignettes.hilt

import androidx.navigation.fragment.NavHostFragment

/** The vignettes nav host's base: the navigation library's host fragment, its objects set by the screen's injector. */
abstract class InjectableNavHostFragment : NavHostFragment()
