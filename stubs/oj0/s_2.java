// Stand-in for RxJava's FlowableFilter under its shortened name: hands on to io.reactivex.rxjava3.
package oj0;

import io.reactivex.rxjava3.core.*;
import io.reactivex.rxjava3.functions.*;
import org.reactivestreams.Publisher;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class s_2<T> extends a_2<T, T> {
    public s_2(Publisher<? extends T> source, Predicate<? super T> predicate) {
        super(source, Flowable.fromPublisher((Publisher<T>) source).filter(predicate));
    }

    public s_2(Publisher<? extends T> source, kotlin.jvm.functions.Function1<? super T, Boolean> predicate) {
        this(source, dj0.Interop.predicate(predicate));
    }
}
