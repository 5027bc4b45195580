// Stand-in for RxJava's CompletablePeek under its shortened name: hands on to io.reactivex.rxjava3.
package nj0;

import io.reactivex.rxjava3.core.*;
import io.reactivex.rxjava3.functions.*;
import org.reactivestreams.Publisher;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class m_2 extends dj0.Interop.CompletableOf {
    // Only the subscribe, error and complete hooks are taken; RxJava's CompletablePeek also takes
    // onTerminate, onAfterTerminate and onDispose actions, and this stub has no way to pass them.
    public m_2(CompletableSource source, Consumer<? super gj0.b_2> onSubscribe, Consumer<? super Throwable> onError, Action onComplete) {
        super(Completable.wrap(source).doOnSubscribe(x -> onSubscribe.accept(dj0.Interop.fromRx(x))).doOnError(onError).doOnComplete(onComplete));
    }

    public m_2(CompletableSource source, Consumer<? super gj0.b_2> onSubscribe, Consumer<? super Throwable> onError, kotlin.jvm.functions.Function0<?> onComplete) {
        this(source, onSubscribe, onError, dj0.Interop.action(onComplete));
    }

    public m_2(CompletableSource source, Consumer<? super gj0.b_2> onSubscribe, kotlin.jvm.functions.Function1<? super Throwable, ?> onError, Action onComplete) {
        this(source, onSubscribe, dj0.Interop.consumer(onError), onComplete);
    }

    public m_2(CompletableSource source, Consumer<? super gj0.b_2> onSubscribe, kotlin.jvm.functions.Function1<? super Throwable, ?> onError, kotlin.jvm.functions.Function0<?> onComplete) {
        this(source, onSubscribe, dj0.Interop.consumer(onError), dj0.Interop.action(onComplete));
    }

    public m_2(CompletableSource source, kotlin.jvm.functions.Function1<? super gj0.b_2, ?> onSubscribe, Consumer<? super Throwable> onError, Action onComplete) {
        this(source, dj0.Interop.consumer(onSubscribe), onError, onComplete);
    }

    public m_2(CompletableSource source, kotlin.jvm.functions.Function1<? super gj0.b_2, ?> onSubscribe, Consumer<? super Throwable> onError, kotlin.jvm.functions.Function0<?> onComplete) {
        this(source, dj0.Interop.consumer(onSubscribe), onError, dj0.Interop.action(onComplete));
    }

    public m_2(CompletableSource source, kotlin.jvm.functions.Function1<? super gj0.b_2, ?> onSubscribe, kotlin.jvm.functions.Function1<? super Throwable, ?> onError, Action onComplete) {
        this(source, dj0.Interop.consumer(onSubscribe), dj0.Interop.consumer(onError), onComplete);
    }

    public m_2(CompletableSource source, kotlin.jvm.functions.Function1<? super gj0.b_2, ?> onSubscribe, kotlin.jvm.functions.Function1<? super Throwable, ?> onError, kotlin.jvm.functions.Function0<?> onComplete) {
        this(source, dj0.Interop.consumer(onSubscribe), dj0.Interop.consumer(onError), dj0.Interop.action(onComplete));
    }
}
