// Stand-in for RxJava's SingleJust under its shortened name: hands on to io.reactivex.rxjava3.
package sj0;

import io.reactivex.rxjava3.core.*;
import io.reactivex.rxjava3.functions.*;
import org.reactivestreams.Publisher;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class k_2<T> extends dj0.Interop.SingleOf<T> {
    public k_2(T value) {
        super(Single.just(value));
    }
}
