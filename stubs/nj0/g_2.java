// Stand-in for RxJava's CompletableFromSingle under its shortened name: hands on to io.reactivex.rxjava3.
package nj0;

import io.reactivex.rxjava3.core.*;
import io.reactivex.rxjava3.functions.*;
import org.reactivestreams.Publisher;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class g_2 extends dj0.Interop.CompletableOf {
    public <T> g_2(SingleSource<? extends T> source) {
        super(Single.wrap((SingleSource<T>) source).ignoreElement());
    }
}
