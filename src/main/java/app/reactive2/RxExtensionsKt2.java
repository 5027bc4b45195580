package app.reactive2;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import org.reactivestreams.Publisher;

import kotlin.jvm.functions.Function1;

/**
 * Subscribes a flow on a scheduler with one value callback; the returned subscriber disposes it.
 * Errors go to RxJavaPlugins.
 */
public final class RxExtensionsKt2 {
    private RxExtensionsKt2() {
    }

    public static <T> vj0.c_2<T> observeWithLifecycle(Publisher<T> source, Scheduler scheduler, Function1<? super T, ?> onNext) {
        vj0.c_2<T> subscriber = new vj0.c_2<>(dj0.Interop.consumer(onNext), RxJavaPlugins::onError, () -> { });
        Flowable.fromPublisher(source).observeOn(scheduler).subscribe(subscriber);
        return subscriber;
    }
}
