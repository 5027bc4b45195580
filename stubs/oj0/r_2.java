// Stand-in for RxJava's FlowableEmpty under its shortened name: hands on to io.reactivex.rxjava3.
package oj0;

import io.reactivex.rxjava3.core.*;
import io.reactivex.rxjava3.functions.*;
import org.reactivestreams.Publisher;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class r_2 extends dj0.Interop.FlowableOf<Object> {
    public r_2() {
        super(Flowable.empty());
    }

    /** The one instance. */
    public static final r_2 b = new r_2();
}
