// Stand-in for RxJava's FlowableDistinctUntilChanged under its shortened name: hands on to io.reactivex.rxjava3.
package oj0;

import io.reactivex.rxjava3.core.*;
import io.reactivex.rxjava3.functions.*;
import org.reactivestreams.Publisher;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class k_2<T> extends a_2<T, T> {
    // Takes no key selector, unlike RxJava's class, so the comparer sees the items themselves.
    public k_2(Publisher<? extends T> source, BiPredicate<? super T, ? super T> comparer) {
        super(source, Flowable.fromPublisher((Publisher<T>) source).distinctUntilChanged(comparer));
    }

    public k_2(Publisher<? extends T> source, kotlin.jvm.functions.Function2<? super T, ? super T, Boolean> comparer) {
        this(source, dj0.Interop.bipredicate(comparer));
    }
}
