// Stand-in for RxJava's ObservableFromIterable under its shortened name: hands on to io.reactivex.rxjava3.
package rj0;

import io.reactivex.rxjava3.core.*;
import io.reactivex.rxjava3.functions.*;
import org.reactivestreams.Publisher;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class g_2<T> extends dj0.Interop.ObservableOf<T> {
    public g_2(Iterable<? extends T> source) {
        super(Observable.fromIterable(source));
    }
}
