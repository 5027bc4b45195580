// Stand-in for RxJava's the Flowable that concatWith builds under its shortened name: hands on to io.reactivex.rxjava3.
package oj0;

import io.reactivex.rxjava3.core.*;
import io.reactivex.rxjava3.functions.*;
import org.reactivestreams.Publisher;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class z0_2<T> extends dj0.Interop.FlowableOf<T> {
    public z0_2(Publisher<? extends T> first, Publisher<? extends T> second) {
        super(Flowable.concat(first, second));
    }
}
