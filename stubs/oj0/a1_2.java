// Stand-in for RxJava's FlowableTake under its shortened name: hands on to io.reactivex.rxjava3.
package oj0;

import io.reactivex.rxjava3.core.*;
import io.reactivex.rxjava3.functions.*;
import org.reactivestreams.Publisher;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class a1_2<T> extends a_2<T, T> {
    public a1_2(Publisher<? extends T> source) {
        super(source, Flowable.fromPublisher((Publisher<T>) source).take(1));
    }
}
