package kycbase

import androidx.navigation.fragment.NavHostFragment

/** Base of the KYC flow's nav host: a NavHostFragment whose graph and members the subclass sets. */
abstract class KycBaseFragment : NavHostFragment()
