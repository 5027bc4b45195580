// Stand-in for RxJava's MaybeToSingle under its shortened name: hands on to io.reactivex.rxjava3.
package pj0;

import io.reactivex.rxjava3.core.*;
import io.reactivex.rxjava3.functions.*;
import org.reactivestreams.Publisher;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class b0_2<T> extends dj0.Interop.SingleOf<T> {
    public b0_2(MaybeSource<? extends T> source, T defaultValue) {
        super(Maybe.wrap((MaybeSource<T>) source).defaultIfEmpty(defaultValue));
    }
}
