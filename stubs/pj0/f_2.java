// Stand-in for RxJava's MaybeFilter under its shortened name: hands on to io.reactivex.rxjava3.
package pj0;

import io.reactivex.rxjava3.core.*;
import io.reactivex.rxjava3.functions.*;
import org.reactivestreams.Publisher;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class f_2<T> extends dj0.Interop.MaybeOf<T> {
    public f_2(MaybeSource<? extends T> source, Predicate<? super T> predicate) {
        super(Maybe.wrap((MaybeSource<T>) source).filter(predicate));
    }

    public f_2(MaybeSource<? extends T> source, kotlin.jvm.functions.Function1<? super T, Boolean> predicate) {
        this(source, dj0.Interop.predicate(predicate));
    }
}
