// Stand-in for RxJava's CompletableEmpty under its shortened name: hands on to io.reactivex.rxjava3.
package nj0;

import io.reactivex.rxjava3.core.*;
import io.reactivex.rxjava3.functions.*;
import org.reactivestreams.Publisher;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class d extends dj0.Interop.CompletableOf {
    public d() {
        super(Completable.complete());
    }

    /** The one instance. */
    public static final d a = new d();
}
