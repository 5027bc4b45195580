// Stand-in for RxJava's FlowableDoOnEach under its shortened name: hands on to io.reactivex.rxjava3.
package oj0;

import io.reactivex.rxjava3.core.*;
import io.reactivex.rxjava3.functions.*;
import org.reactivestreams.Publisher;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class m_2<T> extends a_2<T, T> {
    public m_2(Publisher<T> source, Consumer<? super T> onNext, Action onComplete) {
        super(source, Flowable.fromPublisher(source).doOnNext(onNext).doOnComplete(onComplete));
    }
}
