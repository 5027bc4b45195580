// Stand-in for Fragment's BackStackRecord constructor under its shortened name: a new transaction of the manager.
package androidx.fragment.app

fun a_2(fragmentManager: FragmentManager): FragmentTransaction = fragmentManager.beginTransaction()
