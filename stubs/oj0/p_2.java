// Stand-in for RxJava's FlowableElementAtMaybe under its shortened name: hands on to io.reactivex.rxjava3.
package oj0;

import io.reactivex.rxjava3.core.*;
import io.reactivex.rxjava3.functions.*;
import org.reactivestreams.Publisher;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class p_2<T> extends dj0.Interop.MaybeOf<T> {
    public p_2(Publisher<? extends T> source) {
        super(Flowable.fromPublisher((Publisher<T>) source).firstElement());
    }
}
