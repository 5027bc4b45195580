package app.resource.flow

import app.cache3.DataCache
import app.resource.Resource
import app.resource.Status2
import org.reactivestreams.Publisher

/** Resource streams kept in a cache. */
object ResourceCaching {
    /** Writes each SUCCESS value into [cache] before handing the resource on; other resources pass on unchanged. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> c(source: Publisher<out Resource<*>>, cache: DataCache<T>): dj0.g_2<Resource<T>> =
        dj0.Interop.flowable(io.reactivex.rxjava3.core.Flowable.fromPublisher(source as Publisher<Resource<T>>).concatMap { resource ->
            val data = resource.data
            if (resource.status == Status2.SUCCESS && data != null) cache.write(data).andThen(io.reactivex.rxjava3.core.Flowable.just(resource))
            else io.reactivex.rxjava3.core.Flowable.just(resource)
        })
}
