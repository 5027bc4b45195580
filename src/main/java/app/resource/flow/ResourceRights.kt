package app.resource.flow

import app.resource.Resource
import app.resource.Status2
import dj0.Interop
import dj0.g_2
import io.reactivex.rxjava3.core.Flowable
import org.reactivestreams.Publisher

/**
 * Maps the data of each SUCCESS resource that has data; every other resource keeps its status and
 * error and loses its data.
 */
fun <T, R> Flowable<out Resource<T>>.mapRight(map: (T) -> R): g_2<Resource<R>> =
    Interop.flowable(map { resource ->
        val data = resource.data
        if (resource.status == Status2.SUCCESS && data != null) Resource(Status2.SUCCESS, map(data), null)
        else Resource<R>(resource.status, null, resource.error)
    })

/** Like [mapRight], with the success data mapped to a stream whose items become SUCCESS resources. */
fun <T, R> Flowable<out Resource<T>>.flatMapRight(map: (T) -> Publisher<out R>): g_2<Resource<R>> =
    Interop.flowable(concatMap { resource ->
        val data = resource.data
        if (resource.status == Status2.SUCCESS && data != null)
            Flowable.fromPublisher(map(data)).map { Resource(Status2.SUCCESS, it, null) }
        else Flowable.just(Resource<R>(resource.status, null, resource.error))
    })

/** Each item as a SUCCESS resource; an error ends the stream with an ERROR resource. */
fun <T : Any> Flowable<T>.asResource(): g_2<Resource<T>> =
    Interop.flowable(map { Resource(Status2.SUCCESS, it, null) }.onErrorReturn { Resource.error(it) })

/** Maps the data of each SUCCESS resource; a null result becomes a SUCCESS without data (see filterValid). */
fun <T, R> Publisher<out Resource<T>>.mapSuccess(map: (T) -> R?): g_2<Resource<R>> =
    Interop.flowable(Flowable.fromPublisher(this).map { resource ->
        val data = resource.data
        if (resource.status == Status2.SUCCESS && data != null) Resource(Status2.SUCCESS, map(data), null)
        else Resource<R>(resource.status, null, resource.error)
    })

/** Hands each ERROR resource to [map] and passes on what it returns; other resources pass unchanged. */
fun <T> Publisher<out Resource<T>>.onErrorResource(map: (Resource<T>) -> Resource<T>): g_2<Resource<T>> =
    Interop.flowable(Flowable.fromPublisher(this).map { if (it.status == Status2.ERROR) map(it) else it })
