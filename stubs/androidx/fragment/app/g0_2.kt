// Stand-in for Fragment's FragmentStatePagerAdapter under its shortened name: it is the real class.
@file:Suppress("DEPRECATION")
package androidx.fragment.app

typealias g0_2 = FragmentStatePagerAdapter
