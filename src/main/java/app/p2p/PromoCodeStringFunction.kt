package app.p2p

import com.galnobex.ui.promocode.view.PromoCodeActivity
import java.util.function.Function

public class PromoCodeStringFunction(@JvmField val function: (Any?) -> String, @JvmField val kind: Int) :
    Function<Any?, String> {

    /**
     * Applies this function to the given argument.
     *
     * @param t the function argument
     * @return the function result
     */
    override fun apply(t: Any?): String {
        // Both kinds return function(t). The else branch reads PromoCodeActivity.Companion first,
        // which initializes that class.
        when(kind) {
            0 -> {
                return function(t)
            }
            else -> {
                val companion = PromoCodeActivity.Companion
                return function(t)
            }
        }
    }
}
