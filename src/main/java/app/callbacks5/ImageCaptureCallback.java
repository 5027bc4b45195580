/*
 * Error callback whose branch is chosen by type. Type 0 closes and clears a deferrable surface
 * held by the target. Any other value treats the target as a capture, drains its queued and
 * in-flight requests, resets the capture and, if the key check passes, rebuilds state from key,
 * config and resolution and offers the saved requests back in order.
 */
package app.callbacks5;

import android.util.Size;

import androidx.camera.core.f_2;
import androidx.camera.core.g_2;
import androidx.camera.core.p_2;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.m1_2;
import androidx.camera.core.impl.p0_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import concurrent.FutureAdapter;
import preconditions.Preconditions;

public final class ImageCaptureCallback implements m1_2.c_2 {
    public final int type;
    public final p_2 target;
    public final String key;
    public final Object config;
    public final Size resolution;

    public ImageCaptureCallback(final p_2 target, final String key, final Object config, final Size resolution, final int type) {
        this.type = type;
        this.target = target;
        this.key = key;
        this.config = config;
        this.resolution = resolution;
    }

    @Override
    public final void onError() {
        // The casts depend on type: 0 needs an f_2 target; other values need a g_2 target and a
        // p0_2 config.
        switch (type) {
            case 0 -> {
                final f_2 surfaceOwner = (f_2) this.target;
                Preconditions.checkThread();
                final DeferrableSurface surface = surfaceOwner.m;
                if (surface != null) {
                    surface.close();
                    // Cleared after closing, so a repeated call finds null and does nothing.
                    surfaceOwner.m = null;
                }
            }
            default -> {
                final g_2 capture = (g_2) this.target;
                final String key = this.key;
                final p0_2 config = (p0_2) this.config;
                final Size size = this.resolution;
                final g_2.h_2 handler = capture.D;
                List<g_2.g_3> list;
                if (handler != null) {
                    synchronized (handler.h) {
                        // The queue is copied and then cleared inside handler.h, so requests move
                        // out in one step and none is seen twice.
                        final ArrayList requests = new ArrayList(handler.a);
                        handler.a.clear();
                        final g_2.g_3 pending = handler.b;
                        handler.b = null;
                        // The in-flight request goes back in front only when its future exists and
                        // cancel succeeds. For example, queue [r1, r2] with pending p cancelled
                        // gives [p, r1, r2]; if cancel fails, p is not carried over.
                        if (pending != null) {
                            final FutureAdapter.AdapterFuture future = handler.c;
                            if (future != null && future.cancel(true)) {
                                requests.add(0, pending);
                            }
                        }
                        list = requests;
                    }
                }
                else {
                    // With no handler there is nothing to carry over.
                    list = Collections.emptyList();
                }
                capture.z();
                if (capture.i(key)) {
                    capture.x = capture.A(key, config, size);
                    // If D is null after the rebuild, the saved requests are not re-offered.
                    if (capture.D != null) {
                        for (final g_2.g_3 request : list) {
                            final g_2.h_2 requestHandler = capture.D;
                            synchronized (requestHandler.h) {
                                requestHandler.a.offer(request);
                                final Locale us = Locale.US;
                                final Object[] array = new Object[2];
                                Integer value;
                                // The log pair is 1 when a request is in flight, else 0, followed
                                // by the queue size, e.g. [1, 3].
                                if (requestHandler.b != null) {
                                    value = 1;
                                }
                                else {
                                    value = 0;
                                }
                                array[0] = value;
                                array[1] = requestHandler.a.size();
                                String.format(us, "Send image capture request [current, pending] = [%d, %d]", array);
                                TagLogger.log("ImageCapture");
                                // Called once per re-offered request, still holding the handler's
                                // lock.
                                requestHandler.c();
                            }
                        }
                    }
                    // Runs whether or not any requests were re-offered, and only after capture.x
                    // has been rebuilt.
                    capture.y(capture.x.e());
                    capture.k();
                }
            }
        }
    }
}
