/*
 * Builds a capture bundle holding one default stage. The bundle rejects a null or empty stage list
 * and keeps an unmodifiable copy, so its stage list cannot change after construction.
 */
package app.callbacks5;

import androidx.camera.core.impl.d0_2;
import androidx.camera.core.impl.g0_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class CaptureStages {

    public static CaptureBundle createCaptureBundle() {
        final g0_2.a_2 stage = new g0_2.a_2();
        final g0_2[] array = {stage};
        return new CaptureBundle(Arrays.asList(array));
    }

    public static final class CaptureBundle implements d0_2 {
        public final List<g0_2> stages;

        public CaptureBundle(final List<g0_2> list) {
            if (list == null || list.isEmpty()) {
                throw new IllegalArgumentException("Cannot set an empty CaptureStage list.");
            }
            // Copying before wrapping means later edits to the caller's list do not show through.
            this.stages = Collections.unmodifiableList(new ArrayList<g0_2>(list));
        }

        @Override
        public final List<g0_2> a() {
            return this.stages;
        }
    }
}
