// Stand-in for RxJava's ObservableAnySingle under its shortened name: hands on to io.reactivex.rxjava3.
package rj0;

import io.reactivex.rxjava3.core.*;
import io.reactivex.rxjava3.functions.*;
import org.reactivestreams.Publisher;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class b_2<T> extends dj0.Interop.SingleOf<Boolean> {
    public b_2(ObservableSource<? extends T> source, Predicate<? super T> predicate) {
        super(Observable.wrap((ObservableSource<T>) source).any(predicate));
    }

    public b_2(ObservableSource<? extends T> source, kotlin.jvm.functions.Function1<? super T, Boolean> predicate) {
        this(source, dj0.Interop.predicate(predicate));
    }
}
