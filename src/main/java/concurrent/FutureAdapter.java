/*
 * Adapts callback-style work to a ListenableFuture over androidx CallbackToFutureAdapter.
 * getFuture wraps the library's completer in a Completer and hands it to the Resolver, and it
 * wraps the library's future in an AdapterFuture. Whichever of set, setException or setCancelled
 * is called first settles that future. Cancelling the AdapterFuture reaches the completer's
 * cancellation listeners through the shared library future.
 */
package concurrent;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Turns callback-style work into a future: the resolver gets a completer, and whatever it sets on
 * the completer settles the future that getFuture returned.
 */
public final class FutureAdapter {
    /**
     * Holds only static members and nested types, so it is never instantiated.
     */
    private FutureAdapter() {
    }

    public interface Resolver<T> {
        /** Starts the work; the returned object only labels the future in its description. */
        Object getCancellationTag(Completer<T> completer) throws Exception;
    }

    /**
     * The resolver runs right away, inside this call. If it throws, the library fails the future
     * with that exception rather than throwing here.
     */
    public static <T> AdapterFuture<T> getFuture(Resolver<T> resolver) {
        return new AdapterFuture<>(CallbackToFutureAdapter.getFuture(
                completer -> resolver.getCancellationTag(new Completer<>(completer))));
    }

    public static class Completer<T> {
        private final CallbackToFutureAdapter.Completer<T> delegate;

        Completer(CallbackToFutureAdapter.Completer<T> delegate) {
            this.delegate = delegate;
        }

        /**
         * The first call to settle the future wins; later calls return false and change nothing.
         */
        public boolean set(T value) {
            return delegate.set(value);
        }

        public boolean setException(Throwable error) {
            return delegate.setException(error);
        }

        public boolean setCancelled() {
            return delegate.setCancelled();
        }

        /**
         * The runnable runs on the executor only when the future is cancelled, for example to stop
         * the work the resolver started.
         */
        public void addCancellationListener(Runnable runnable, Executor executor) {
            delegate.addCancellationListener(runnable, executor);
        }
    }

    /** A completer whose failure is reported through fail. */
    public static class ResultCompleter<T> extends Completer<T> {
        ResultCompleter(CallbackToFutureAdapter.Completer<T> delegate) {
            super(delegate);
        }

        /**
         * Same result as setException, under a different name.
         */
        public boolean fail(Throwable error) {
            return setException(error);
        }
    }

    public static final class AdapterFuture<T> implements ListenableFuture<T> {
        private final ListenableFuture<T> delegate;

        AdapterFuture(ListenableFuture<T> delegate) {
            this.delegate = delegate;
        }

        @Override
        public void addListener(Runnable listener, Executor executor) {
            delegate.addListener(listener, executor);
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            // Cancels the library future, which in turn fires the listeners added through
            // addCancellationListener.
            return delegate.cancel(mayInterruptIfRunning);
        }

        @Override
        public boolean isCancelled() {
            return delegate.isCancelled();
        }

        @Override
        public boolean isDone() {
            return delegate.isDone();
        }

        @Override
        public T get() throws ExecutionException, InterruptedException {
            // Blocks until settled. A failure from setException arrives wrapped in an
            // ExecutionException, and a cancellation arrives as a CancellationException.
            return delegate.get();
        }

        @Override
        public T get(long timeout, TimeUnit unit) throws ExecutionException, InterruptedException, TimeoutException {
            return delegate.get(timeout, unit);
        }
    }
}
