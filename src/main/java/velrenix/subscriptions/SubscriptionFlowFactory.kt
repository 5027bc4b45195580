package velrenix.subscriptions

import app.either2.Either
import com.galnobex.utility_bills.domain.model.UtilityBillSubscription
import errors.AccountErrorSource
import errors.ApiError
import io.reactivex.rxjava3.core.Maybe
import app.reactive2.PredicateAdapter2
import app.functional2.f_2
import oj0.h0_2
import oj0.p_2
import pj0.s_2
import landetro.VelreNixRepository

class SubscriptionFlowFactory(private val velreNixRepository: VelreNixRepository) {

    /** The subscription with the given id, typed as the pipeline below produces it. */
    @Suppress("UNCHECKED_CAST")
    fun observeSubscription(subscriptionId: String) =
        Companion.observeSubscription(this, subscriptionId) as Maybe<Either<ApiError<AccountErrorSource>, UtilityBillSubscription>>

    companion object {
        /**
         * Emits the subscription with the given id, skipping results where it is absent.
         */
        @JvmStatic
        fun observeSubscription(factory: SubscriptionFlowFactory, subscriptionId: String): s_2<Either<Any, Any?>, Either<Any?, Any?>> {
            val source = factory.velreNixRepository.fetchSubscriptions(false)
            val toSubscriptionsList = f_2(ToSubscriptionsList()::invoke)
            val subscriptionsList = h0_2(source, toSubscriptionsList)
            val findById = f_2(FindSubscriptionById(subscriptionId)::invoke)
            val foundSubscription = h0_2(subscriptionsList, findById)
            // The predicate rejects every Left as well as an absent subscription, so errors are
            // skipped along with misses.
            val hasSubscription = HasSubscriptionPredicate()
            val predicate = PredicateAdapter2(hasSubscription)
            val filtered = oj0.s_2(foundSubscription, predicate)
            val first = p_2(filtered)
            // RequireSubscription runs after the filter. Moved before it, an unknown id would
            // throw instead of being skipped.
            val requireSubscription = f_2(RequireSubscription()::invoke)
            return s_2(first, requireSubscription)
        }
    }
}
