// Stand-in for Glide's Downsampler options under its shortened name: f (decode format) and g (preferred colour space) are options of the
// shortened enums o8.b_2 and o8.h_2 (no default; Glide's enums cannot be extended, so only a caller that sets f or g reaches
// the decoder with them); i is the real Downsampler.ALLOW_HARDWARE_CONFIG.
package x8;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.resource.bitmap.Downsampler;

import o8.b_2;
import o8.h_2;

public final class m_2 {
    public static final Option<b_2> f = Option.memory("x8.m_2.DecodeFormat");
    public static final Option<h_2> g = Option.memory("x8.m_2.PreferredColorSpace");
    public static final Option<Boolean> i = Downsampler.ALLOW_HARDWARE_CONFIG;

    private m_2() {
    }
}
