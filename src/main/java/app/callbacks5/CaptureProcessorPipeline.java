/*
 * Chains two processing stages behind one interface. c(size) creates an internal YUV reader,
 * points the first stage at its surface and registers a listener that passes each image to tasks
 * on the executor, while output surface and size go straight to the second stage. d marks the
 * pipeline started, records the image info of a bundle's first capture and forwards the bundle to
 * the first stage. closed and started are guarded by lock. close closes both stages, and
 * finishClose then closes the reader and handles the close completer only when closed is set and
 * no bundle was ever started.
 */
package app.callbacks5;

import android.util.Size;
import android.view.Surface;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.ImageReaderProxys;
import androidx.camera.core.i_2;
import androidx.camera.core.impl.f0_2;
import androidx.camera.core.impl.ImageProxyBundle;
import androidx.camera.core.impl.ImageReaderProxy;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import app.callbacks4.DispatchingListener;
import app.callbacks4.ResultFunction;
import concurrent.FutureAdapter;
import preconditions.Preconditions;
import futures.CombinedFuture;
import futures.ContactlessProfileData;
import processing.OutputProcessor;
import com.google.common.util.concurrent.ListenableFuture;
import util.DbUtil;

public final class CaptureProcessorPipeline implements f0_2 {
    public FutureAdapter.Completer<Void> closeCompleter;
    public FutureAdapter.AdapterFuture closeFuture;
    /**
     * Built once in the constructor from the two stages' b() futures, first stage then second, so
     * close completion can wait on both.
     */
    public final CombinedFuture combinedFutures;
    public boolean closed;
    /**
     * Written by d outside the lock, from the first capture of the latest bundle.
     */
    public ImageInfo imageInfo;
    public ImageReaderProxy imageReader;
    public final Executor executor;

    public final f0_2 firstStage;
    /**
     * Guards closed, started, closeFuture and closeCompleter; stage calls are made outside it.
     */
    public final Object lock;
    public final int maxImages;

    public final f0_2 secondStage;
    public boolean started;

    public CaptureProcessorPipeline(final f0_2 firstStage, final int maxImages, final OutputProcessor secondStage, final ExecutorService executor) {
        this.imageReader = null;
        this.imageInfo = null;
        this.lock = new Object();
        this.closed = false;
        this.started = false;
        this.firstStage = firstStage;
        this.secondStage = secondStage;
        final ArrayList<ListenableFuture<Void>> list = new ArrayList<ListenableFuture<Void>>();
        list.add(firstStage.b());
        list.add(secondStage.b());
        this.combinedFutures = ContactlessProfileData.combine(list);
        this.executor = executor;
        this.maxImages = maxImages;
    }

    @Override
    public final void a(final int n, final Surface surface) {
        this.secondStage.a(n, surface);
    }

    @Override
    public final ListenableFuture<Void> b() {
        final Object lock = this.lock;
        synchronized (lock) {
            // Closed with no bundle started means nothing more will flow, so the result simply
            // follows both stage futures, mapped through ResultFunction.
            if (this.closed && !this.started) {
                return ContactlessProfileData.transform(this.combinedFutures, new ResultFunction(1), DbUtil.callbackExecutor());
            }
            // Created lazily once and reused, so every later caller wraps the same future.
            if (this.closeFuture == null) {
                this.closeFuture = FutureAdapter.getFuture(new DispatchingListener(this, 2));
            }
            return ContactlessProfileData.wrap(this.closeFuture);
        }
    }

    @Override
    public final void c(final Size size) {
        // 35 is ImageFormat.YUV_420_888
        final ImageReaderProxy imageReader = ImageReaderProxys.createIsolatedReader(size.getWidth(), size.getHeight(), 35, this.maxImages);
        this.imageReader = imageReader;
        // The first stage writes into this reader's surface, so its output becomes the images the
        // listener below picks up.
        this.firstStage.a(35, imageReader.getSurface());
        this.firstStage.c(size);
        this.secondStage.c(size);
        // Registered last, after both stages have received the size.
        this.imageReader.setOnImageAvailableListener(new CaptureProcessorListener(this), DbUtil.callbackExecutor());
    }

    @Override
    public final void close() {
        synchronized (this.lock) {
            // A second close returns here, so stages are closed at most once.
            if (this.closed) {
                return;
            }
            this.closed = true;
        }
        // Stages are closed outside the lock, so their close work cannot block threads waiting on
        // it.
        this.firstStage.close();
        this.secondStage.close();
        this.finishClose();
    }

    @Override
    public final void d(final ImageProxyBundle t0) {
        synchronized (this.lock) {
            if (this.closed) {
                return;
            }
            // Set before any work on the bundle, which keeps finishClose from closing the reader
            // while a bundle is in use.
            this.started = true;
        }
        final Future<ImageProxy> future = t0.getImageProxy(t0.getCaptureIds().get(0));
        // Requires the future to be complete already, so get() below returns at once instead of
        // blocking.
        Preconditions.checkCondition(future.isDone());
        try {
            this.imageInfo = future.get().getImageInfo();
        }
        catch (final InterruptedException | ExecutionException ex) {
            // Interruption or a failed future is reported as a bad argument, with the cause
            // dropped.
            throw new IllegalArgumentException("Can not successfully extract ImageProxy from the ImageProxyBundle.");
        }
        this.firstStage.d(t0);
    }

    /**
     * Takes a snapshot of the flags and completer under the lock so the decision below uses one
     * consistent state. With closed true and started false the reader is closed inside the lock.
     * Then, if a completer exists, a task built from it is queued to run once both stage futures
     * finish. In every other case nothing happens.
     */
    public void finishClose() {
        final boolean closed;
        final boolean started;
        final FutureAdapter.Completer<Void> closeCompleter;
        final Object lock = this.lock;
        synchronized (lock) {
            closed = this.closed;
            started = this.started;
            closeCompleter = this.closeCompleter;
            if (closed && !started) {
                this.imageReader.close();
            }
        }
        if (closed && !started && closeCompleter != null) {
            this.combinedFutures.addListener(new androidx.activity.i_2(closeCompleter, 1), DbUtil.callbackExecutor());
        }
    }
}
