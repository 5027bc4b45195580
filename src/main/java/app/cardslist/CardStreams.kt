package app.cardslist

import app.either2.Either
import app.mapping.ResultToResourceMapper
import app.resource.Resource
import app.resource.Status
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse
import com.galnobex.gpay.GPayCardStatus
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import kotlinx.coroutines.rx3.asCoroutineDispatcher
import org.reactivestreams.Publisher
import kotlin.coroutines.CoroutineContext
import app.resource.flow.mapResource as resourceMap
import app.resource.flow.switchMapResource as resourceSwitchMap

// The card stream's steps, in the forms the cards page's mappers call them (RxJava 3).

/** The scheduler as a coroutine context, for the Google Pay status lookups. */
internal fun Scheduler.toCoroutineContext(): CoroutineContext = asCoroutineDispatcher()

/** Either results (Left a BaseError) as resources: the tree's ResultToResourceMapper on each item. */
@Suppress("UNCHECKED_CAST")
internal fun <T> toMappedFlowSafe(source: Publisher<out Either<*, T>>): Flowable<Resource<T>> =
    Flowable.fromPublisher(source).map { ResultToResourceMapper(it) as Resource<T> }

/** Flowable.combineLatest with this stream as the first source. */
internal fun <A : Any, B : Any, R : Any> Flowable<A>.combineLatest(other: Publisher<out B>, combiner: BiFunction<in A, in B, out R>): Flowable<R> =
    Flowable.combineLatest(this, other, combiner)

/** The tree's switchMapResource (app.resource.flow) on an RxJava 3 stream. */
@Suppress("UNCHECKED_CAST")
internal fun <T, R> Flowable<out Resource<out T>>.switchMapResource(
    scheduler: dj0.s_2?, func: (T) -> Publisher<out Resource<out R>>,
): Flowable<Resource<R>> = dj0.Interop.flowable(this as Flowable<Resource<T>>).resourceSwitchMap(scheduler, func)

/** The tree's mapResource (app.resource.flow): maps the data of each success. */
internal fun <T, R> Publisher<out Resource<T>>.mapResource(map: (T) -> R): Flowable<Resource<R>> = resourceMap(map)

/** The same, under the name the physical cards' mapper calls it. */
internal fun <T, R> Flowable<Resource<T>>.mapResourceData(map: (T) -> R): Flowable<Resource<R>> = resourceMap(map)

/** Pairs a card's Google Pay status with the card. */
internal class PaymentCardStatusPairMapper(private val card: PaymentCardDataResponse) :
    Function<GPayCardStatus, Pair<PaymentCardDataResponse, GPayCardStatus?>> {
    override fun apply(status: GPayCardStatus): Pair<PaymentCardDataResponse, GPayCardStatus?> = card to status
}

/** Each card-and-status pair as a success. */
internal object CardStatusResourceMapper :
    Function<Pair<PaymentCardDataResponse, GPayCardStatus?>, Resource<Pair<PaymentCardDataResponse, GPayCardStatus?>>> {
    override fun apply(pair: Pair<PaymentCardDataResponse, GPayCardStatus?>) = Resource(Status.SUCCESS, pair, null)
}

/** A one-card list, so that the pairs can be folded into one list. */
internal object CardStatusListMapper :
    (Pair<PaymentCardDataResponse, GPayCardStatus?>) -> List<Pair<PaymentCardDataResponse, GPayCardStatus?>> {
    override fun invoke(pair: Pair<PaymentCardDataResponse, GPayCardStatus?>) = listOf(pair)
}

/** Folds two list resources into one: the lists joined while both succeed, else the first that did not. */
internal class ResourceListsReducer<T> : BiFunction<Resource<List<T>>, Resource<List<T>>, Resource<List<T>>> {
    override fun apply(left: Resource<List<T>>, right: Resource<List<T>>): Resource<List<T>> = when {
        left.status != Status.SUCCESS -> left
        right.status != Status.SUCCESS -> right
        else -> Resource(Status.SUCCESS, left.data.orEmpty() + right.data.orEmpty(), null)
    }
}
