/*
 * Wraps Kotlin lambdas and app-specific lambda types into the single-method types f_2 (apply), h_2
 * (test) and e_2 (accept) so they can be passed where those types are required. Each wrapper holds
 * one function, forwards its argument unchanged and returns whatever the function returns. Most
 * wrappers first cast the held object to a one-argument Kotlin function type, so that object must
 * really be such a function at runtime. toSingle is the only function on the object itself.
 */
package app.reactive2

import app.analytics3.HasUserFilter
import app.analytics3.IdentifyUserMapper
import auth.AuthStateMapper
import configuration.ConfigurationCheck
import dj0.k_2
import app.freemium.plans.ResultHasValue
import app.functional2.e_2
import app.functional2.f_2
import app.functional2.h_2
import kyc.upload.KycInfoStatusHandler
import activationcode.KycVerifiedPredicate
import loyaltycard.preview.LoyaltyCardLoadedLambda
import mapping.ValueMapper
import pj0.s_2
import rateus.RateUsMapper
import rateus.RateUsPredicate
import app.transactiondetails.TransactionDetailMapper
import app.transactions.pipeline.TransactionsViewModel.ReloadOnSuccessLambda
import app.velrenix.mapping.SubscriptionFieldsMapper

// Adapters from Kotlin functions to the Rx functional interfaces
object RxAdapters {

    @JvmStatic
    fun toSingle(single: k_2<Any?>): s_2<Any?, Any?> {
        // The returned s_2 receives the source unchanged together with a wrapper around a new
        // EitherToLeftMapper, created on every call.
        return s_2(single,
            SingleFunctionWrapper(
                EitherToLeftMapper()
            )
        )

    }
    class SingleFunctionWrapper(private val function: EitherToLeftMapper) : f_2<Any?, Any?> {
        override fun apply(t: Any?): Any? {
            // The cast is unchecked: if EitherToLeftMapper is not a one-argument Kotlin function,
            // a ClassCastException is thrown here when apply runs, not at construction.
            return (function as (Any?) -> Any?).invoke(t)
        }

    }

    /**
     * Forwards to the lambda with no cast; behaves the same as FunctionWrapper.
     */
    class NonNullFunctionWrapper<T, R>(private val function: (T) -> R) : f_2<T, R> {
        override fun apply(t: T): R {
            return function.invoke(t)
        }

    }

    class FunctionWrapper<T, R>(private val function: (T) -> R) : f_2<T, R> {
        override fun apply(t: T): R {
            return function.invoke(t)
        }

    }

    class ResultHasValuePredicateWrapper<T>(private val function: ResultHasValue) : h_2<T> {
        override fun test(t: T): Boolean {
            // The type parameter T is not checked; any value is passed to the function as Any?,
            // and its Boolean becomes the test result.
            return (function as (Any?) -> Boolean).invoke(t)
        }

    }

    class LoyaltyCardLoadedConsumerWrapper(
        private val function: LoyaltyCardLoadedLambda
    ) : e_2<Any> {
        override fun accept(t: Any) {
            (function as (Any?) -> Unit).invoke(t)
        }

    }

    class ConfigurationCheckFunctionWrapper(
        private val function: ConfigurationCheck
    ) : f_2<Any, Any> {
        override fun apply(t: Any): Any {
            return (function as (Any?) -> Any).invoke(t)
        }

    }

    class KycVerifiedPredicateWrapper(
        private val function: KycVerifiedPredicate
    ) : h_2<Any> {
        override fun test(t: Any): Boolean {
            // KycVerifiedPredicate is invoked directly without a cast, so its own invoke signature
            // decides the accepted argument and the Boolean result.
            return function.invoke(t)
        }

    }

    class KycInfoStatusConsumerWrapper(
        private val function: KycInfoStatusHandler
    ) : e_2<Any> {
        override fun accept(t: Any) {
            (function as (Any?) -> Unit).invoke(t)
        }

    }

    class RateUsFunctionWrapper(
        private val function: RateUsMapper
    ) : f_2<Any, Any> {
        override fun apply(t: Any): Any {
            return (function as (Any?) -> Any).invoke(t)
        }

    }

    class RateUsPredicateWrapper(
        private val function: RateUsPredicate
    ) : h_2<Any> {
        override fun test(t: Any): Boolean {
            return (function as (Any?) -> Boolean).invoke(t)
        }

    }

    class HasUserPredicateWrapper(
        private val function: HasUserFilter
    ) : h_2<Any> {
        override fun test(t: Any): Boolean {
            return (function as (Any?) -> Boolean).invoke(t)
        }

    }

    class IdentifyUserFunctionWrapper(
        private val function: IdentifyUserMapper
    ) : f_2<Any, Any> {
        override fun apply(t: Any): Any {
            return (function as (Any?) -> Any).invoke(t)
        }

    }

    class ValueMapperFunctionWrapper(
        private val function: ValueMapper
    ) : f_2<Any, Any> {
        override fun apply(t: Any): Any {
            // As with KycVerifiedPredicate, no cast is needed because ValueMapper's own invoke is
            // called.
            return function.invoke(t)
        }

    }

    class TransactionDetailFunctionWrapper(
        private val function: TransactionDetailMapper
    ) : f_2<Any, Any> {
        override fun apply(t: Any): Any {
            return (function as (Any?) -> Any).invoke(t)
        }

    }

    class SubscriptionFieldsFunctionWrapper(
        private val function: SubscriptionFieldsMapper
    ) : f_2<Any, Any> {
        override fun apply(t: Any): Any {
            return (function as (Any?) -> Any).invoke(t)
        }

    }

    class ReloadOnSuccessConsumerWrapper(
        private val function: ReloadOnSuccessLambda
    ) : e_2<Any> {
        /**
         * Any return value of the lambda is discarded; accept only runs it for its effect.
         */
        override fun accept(t: Any) {
            (function as (Any?) -> Unit).invoke(t)
        }

    }

    class AuthStateFunctionWrapper(
        private val function: AuthStateMapper
    ) : f_2<Any, Any> {
        override fun apply(t: Any): Any {
            return (function as (Any?) -> Any).invoke(t)
        }

    }
}
