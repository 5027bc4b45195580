// Stand-in for RxJava's FlowableJust under its shortened name: hands on to io.reactivex.rxjava3.
package oj0;

import io.reactivex.rxjava3.core.*;
import io.reactivex.rxjava3.functions.*;
import org.reactivestreams.Publisher;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class g0_2<T> extends dj0.Interop.FlowableOf<T> {
    public g0_2(T value) {
        super(Flowable.just(value));
    }
}
