// Stand-in for RxJava's MaybeFlatMapCompletable under its shortened name: hands on to io.reactivex.rxjava3.
package pj0;

import io.reactivex.rxjava3.core.*;
import io.reactivex.rxjava3.functions.*;
import org.reactivestreams.Publisher;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class h_2<T> extends dj0.Interop.CompletableOf {
    public h_2(MaybeSource<T> source, Function<? super T, ? extends CompletableSource> mapper) {
        super(Maybe.wrap(source).flatMapCompletable(mapper));
    }
}
