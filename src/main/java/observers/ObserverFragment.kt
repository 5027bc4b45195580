package observers

import androidx.navigation.fragment.NavHostFragment

/** Base of a fragment that hosts a navigation graph and follows its router's results. */
open class ObserverFragment : NavHostFragment()
