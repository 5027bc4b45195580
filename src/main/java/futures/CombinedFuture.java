package futures;

import com.google.common.util.concurrent.ForwardingListenableFuture;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

/**
 * The joined results of several futures: done once all of them are, failed ones counting as null.
 */
public final class CombinedFuture extends ForwardingListenableFuture.SimpleForwardingListenableFuture<List<Void>> {
    CombinedFuture(ListenableFuture<List<Void>> joined) {
        super(joined);
    }
}
