// Stand-in for RxJava's MaybeSwitchIfEmptySingle under its shortened name: hands on to io.reactivex.rxjava3.
package pj0;

import io.reactivex.rxjava3.core.*;
import io.reactivex.rxjava3.functions.*;
import org.reactivestreams.Publisher;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class z_2<T> extends dj0.Interop.SingleOf<T> {
    public z_2(MaybeSource<? extends T> source, SingleSource<? extends T> other) {
        super(Maybe.wrap((MaybeSource<T>) source).switchIfEmpty(other));
    }
}
