// Stand-in for RxJava's MaybeEmpty under its shortened name: hands on to io.reactivex.rxjava3.
package pj0;

import io.reactivex.rxjava3.core.*;
import io.reactivex.rxjava3.functions.*;
import org.reactivestreams.Publisher;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class e_2 extends dj0.Interop.MaybeOf<Object> {
    public e_2() {
        super(Maybe.empty());
    }

    /** The one instance. */
    public static final e_2 a = new e_2();
}
