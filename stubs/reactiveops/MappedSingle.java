// Stand-in for RxJava's SingleMap under a second shortened name: hands on to io.reactivex.rxjava3's Single.map with the app's ThrowingFunction.
package reactiveops;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

@SuppressWarnings("unchecked")
public final class MappedSingle<T, R> extends dj0.Interop.SingleOf<R> {
    public MappedSingle(SingleSource<? extends T> source, app.functional2.ThrowingFunction<? super T, ? extends R> mapper) {
        super(Single.wrap((SingleSource<T>) source).map(mapper::apply));
    }
}
