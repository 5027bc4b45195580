// Stand-in for RxJava's ObservableMap under its shortened name: hands on to io.reactivex.rxjava3.
package rj0;

import io.reactivex.rxjava3.core.*;
import io.reactivex.rxjava3.functions.*;
import org.reactivestreams.Publisher;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class j_2<T, R> extends dj0.Interop.ObservableOf<R> {
    public j_2(ObservableSource<? extends T> source, Function<? super T, ? extends R> mapper) {
        super(Observable.wrap((ObservableSource<T>) source).map(mapper));
    }

    public j_2(ObservableSource<? extends T> source, kotlin.jvm.functions.Function1<? super T, ? extends R> mapper) {
        this(source, dj0.Interop.fn(mapper));
    }
}
