// Stand-in for RxJava's FlowableDoOnEach under its shortened name: hands on to io.reactivex.rxjava3.
package oj0;

import io.reactivex.rxjava3.core.*;
import io.reactivex.rxjava3.functions.*;
import org.reactivestreams.Publisher;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class m_2<T> extends a_2<T, T> {
    // Takes only onNext and onComplete, unlike RxJava's FlowableDoOnEach, which also takes onError
    // and onAfterTerminate callbacks.
    public m_2(Publisher<? extends T> source, Consumer<? super T> onNext, Action onComplete) {
        super(source, Flowable.fromPublisher((Publisher<T>) source).doOnNext(onNext).doOnComplete(onComplete));
    }

    public m_2(Publisher<? extends T> source, Consumer<? super T> onNext, kotlin.jvm.functions.Function0<?> onComplete) {
        this(source, onNext, dj0.Interop.action(onComplete));
    }

    public m_2(Publisher<? extends T> source, kotlin.jvm.functions.Function1<? super T, ?> onNext, Action onComplete) {
        this(source, dj0.Interop.consumer(onNext), onComplete);
    }

    public m_2(Publisher<? extends T> source, kotlin.jvm.functions.Function1<? super T, ?> onNext, kotlin.jvm.functions.Function0<?> onComplete) {
        this(source, dj0.Interop.consumer(onNext), dj0.Interop.action(onComplete));
    }
}
