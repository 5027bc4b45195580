/*
 * Adapts a coroutine block to an Rx Completable. Each subscribe builds a coroutine context from
 * GlobalScope plus scopeProvider, wraps the observer's emitter in an ActionCoroutine, registers a
 * cancellation adapter for it, and only then starts the block.
 */
package app.reactive;

import context.ContextProvider;
import disposable.SubscriptionAdapter;
import disposable.SubscriptionUtil;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import kotlin.Unit;
import io.reactivex.rxjava3.internal.operators.completable.CompletableCreate;
import gpay.migration.CompletableObserver;
import gpay.migration.CompletableSource;

public final class ScopedCompletableSource implements CompletableSource  {
    public final CoroutineScope dispatcher;
    public final ContextProvider scopeProvider;
    public final Function2 scopeContext;

    public ScopedCompletableSource(final ContextProvider scopeProvider, final Function2 scopeContext) {
        // GlobalScope's context is empty, so these coroutines have no parent job.
        this.dispatcher = GlobalScope.INSTANCE;
        this.scopeProvider = scopeProvider;
        this.scopeContext = scopeContext;
    }

    @Override
    public final void subscribe(final CompletableObserver observer) {
        // newCoroutineContext merges scopeProvider in and adds a default dispatcher when none is
        // present.
        final kotlin.coroutines.CoroutineContext scope = CoroutineContextKt.newCoroutineContext(this.dispatcher, this.scopeProvider);
        // The observer must really be a CompletableEmitter; any other observer fails this cast
        // with ClassCastException.
        final io.reactivex.rxjava3.core.CompletableEmitter emitter = (io.reactivex.rxjava3.core.CompletableEmitter) observer;
        final AbstractCoroutine<Unit> coroutine = new ActionCoroutine(scope, emitter);
        final CoroutineCancellable cancellable = new CoroutineCancellable(coroutine);
        // The coroutine is registered with the emitter before it is started.
        SubscriptionUtil.setSubscription(emitter, new SubscriptionAdapter(cancellable));
        // Passing the coroutine as the receiver makes it the block's scope; DEFAULT schedules it
        // at once.
        coroutine.start(CoroutineStart.DEFAULT, coroutine, scopeContext);
    }
}
