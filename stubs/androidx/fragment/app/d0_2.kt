// Stand-in for Fragment's FragmentPagerAdapter under its shortened name: it is the real class.
@file:Suppress("DEPRECATION")
package androidx.fragment.app

typealias d0_2 = FragmentPagerAdapter
