// Stand-in for a shortened class that merges several libraries' helpers: its no-argument form is an RxJava FlowableOnSubscribe that emits nothing and stays open until cancelled; its static l hands on to NavHostFragment.findNavController.
package androidx.lifecycle

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

class k_2<T> : dj0.i_2<T> {
    override fun g(emitter: oj0.h_2.b_2<T>) {}

    companion object {
        @JvmStatic
        fun l(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)
    }
}
