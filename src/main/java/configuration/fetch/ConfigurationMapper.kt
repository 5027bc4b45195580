/*
 * Adapts a stored input and an integer tag to the single function interface ij0.f_2. Most tags
 * cast the input to a one-argument function and call it with the value. Tag 1 hands the call to
 * UpdateCallable inside sj0.a_2 instead. Any tag outside 0 to 17 treats the input as a Currency2
 * and builds a MoneyAmount.
 */
package configuration.fetch

import currency.Currency2
import app.priderel.actions.PrideRelRepository
import money.MoneyAmount
import updates.UpdateCallable

// Applies the wrapped input selected by tag.
internal class ConfigurationMapper(private val input: Any, private val tag: Int) : ij0.f_2<Any, Any> {

    override fun apply(value: Any): Any = when(tag) {
        // The cast to Function1 is checked only when apply runs, so a wrong input type fails with
        // ClassCastException then, not at construction.
        0 -> (input as Function1<Any?, Any>).invoke(value)
        // The function is not invoked here. It is wrapped with the value in UpdateCallable, and
        // the stream from sj0.a_2(...).j(bk0.a_2.b) is returned as the result.
        1 -> sj0.a_2(UpdateCallable(input as Function1<Any?, Any>, value)).j(bk0.a_2.b)
        2 -> (input as Function1<Any?, Any>).invoke(value)
        3 -> (input as Function1<Any?, Any>).invoke(value)
        4 -> (input as Function1<Any?, Any>).invoke(value)
        5 -> {
            PrideRelRepository.MIGRATION_VERSION
            (input as Function1<Any?, Any>).invoke(value)
        }
        6 -> (input as Function1<Any?, Any>).invoke(value)
        7 -> (input as Function1<Any?, Any>).invoke(value)
        8 -> (input as Function1<Any?, Any>).invoke(value)
        9 -> (input as Function1<Any?, Any>).invoke(value)
        10 -> (input as Function1<Any?, Any>).invoke(value)
        11 -> (input as Function1<Any?, Any>).invoke(value)
        12 -> (input as Function1<Any?, Any>).invoke(value)
        13 -> (input as Function1<Any?, Any>).invoke(value)
        14 -> (input as Function1<Any?, Any>).invoke(value)
        15 -> (input as Function1<Any?, Any>).invoke(value)
        16 -> (input as Function1<Any?, Any>).invoke(value)
        17 -> (input as Function1<Any?, Any>).invoke(value)
        else -> {
            val currencyCode = input as Currency2
            // The cast throws ClassCastException when the value is not a Throwable. The result
            // then carries null as its first argument and the stored currency.
            value as Throwable
            MoneyAmount(null, currencyCode)
        }
    }

}
