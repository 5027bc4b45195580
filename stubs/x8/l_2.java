// Stand-in for Glide's DownsampleStrategy under its shortened name: b is getScaleFactor, handed on to the real strategy it wraps;
// f is its option (by default DownsampleStrategy.DEFAULT, as the real option).
package x8;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public final class l_2 {
    public static final Option<l_2> f = Option.memory("x8.l_2.DownsampleStrategy", new l_2(DownsampleStrategy.DEFAULT));

    private final DownsampleStrategy strategy;

    public l_2(DownsampleStrategy strategy) {
        this.strategy = strategy;
    }

    public float b(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
        return strategy.getScaleFactor(sourceWidth, sourceHeight, requestedWidth, requestedHeight);
    }
}
