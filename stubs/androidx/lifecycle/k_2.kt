// Stand-in for a shortened class that merges several libraries' helpers: its no-argument form is an RxJava FlowableOnSubscribe that emits nothing and stays open until cancelled; its static l hands on to NavHostFragment.findNavController; its static D looks up a currency's flag drawable.
package androidx.lifecycle

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

class k_2<T> : dj0.i_2<T> {
    override fun g(emitter: oj0.h_2.b_2<T>) {}

    companion object {
        @JvmStatic
        fun l(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)

        /** The flag drawable "country_<cc>" (as the app names flags), cc being the currency code's country part (BGN -> country_bg). */
        @JvmStatic
        fun D(resources: app.resources.ResourceProvider, currency: currency.Currency2): Int =
            resources.getDrawableId("country_" + currency.code.take(2).lowercase(java.util.Locale.ROOT))
    }
}
