// Stand-ins for Fragment's pager adapters and BackStackRecord under their shortened names: d0_2 = FragmentPagerAdapter, g0_2 = FragmentStatePagerAdapter, a_2(manager) = a new transaction.
@file:Suppress("DEPRECATION")
package androidx.fragment.app

typealias d0_2 = FragmentPagerAdapter

typealias g0_2 = FragmentStatePagerAdapter

fun a_2(fragmentManager: FragmentManager): FragmentTransaction = fragmentManager.beginTransaction()
