package futures;

import androidx.arch.core.util.Function;
import androidx.camera.core.impl.utils.futures.Futures;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Collection;
import java.util.concurrent.Executor;

/** Future helpers of the copied camera code, handing on to CameraX's Futures. */
public final class ContactlessProfileData {
    private ContactlessProfileData() {
    }

    /** Joins the futures; the result is done once every one of them is. */
    public static CombinedFuture combine(Collection<? extends ListenableFuture<Void>> futures) {
        return new CombinedFuture(Futures.successfulAsList(futures));
    }

    public static <I, O> ListenableFuture<O> transform(ListenableFuture<I> input, Function<? super I, ? extends O> function, Executor executor) {
        return Futures.transform(input, function, executor);
    }

    /** The same result, without passing a cancel on to the given future. */
    public static <V> ListenableFuture<V> wrap(ListenableFuture<V> future) {
        return Futures.nonCancellationPropagating(future);
    }
}
