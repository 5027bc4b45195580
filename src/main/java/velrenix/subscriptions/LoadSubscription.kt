package velrenix.subscriptions

import app.either2.Either
import com.galnobex.utility_bills.domain.model.UtilityBillSubscription
import errors.AccountErrorSource
import errors.ApiError
import io.reactivex.Flowable
import io.reactivex.Maybe

/** The subscription with the given id, read once through the factory's repository (as an RxJava 2 Maybe, for the main-thread scheduler the screen uses). */
fun loadSubscription(factory: SubscriptionFlowFactory, subscriptionId: String): Maybe<Either<ApiError<AccountErrorSource>, UtilityBillSubscription>> =
    Flowable.fromPublisher(factory.observeSubscription(subscriptionId).toFlowable()).firstElement()
