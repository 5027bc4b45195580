// Stand-in for ExoPlayer's MediaItem under its shortened name (the real class is final, its constructor private):
// it wraps the item built through MediaItem.Builder. j, m, n, p, q are the keys of its bundle (media id, live
// configuration, metadata, clipping, request metadata); e_2 wraps LiveConfiguration, b_2 ClippingConfiguration
// (its creator gives c_2, the ClippingProperties), h_2 RequestMetadata.
package com.google.android.exoplayer2

import com.google.android.exoplayer2.util.Util

class q_2(
    mediaId: String,
    clipping: c_2,
    @Suppress("UNUSED_PARAMETER") localConfiguration: Any?,
    live: e_2,
    metadata: s_2,
    request: h_2,
) : f_2 {
    @JvmField
    val item: MediaItem = MediaItem.Builder()
        .setMediaId(mediaId)
        .setClippingConfiguration(clipping.properties)
        .setLiveConfiguration(live.configuration)
        .setMediaMetadata(metadata.metadata)
        .setRequestMetadata(request.metadata)
        .build()

    companion object {
        @JvmField val j: String = Util.intToStringMaxRadix(0)
        @JvmField val m: String = Util.intToStringMaxRadix(1)
        @JvmField val n: String = Util.intToStringMaxRadix(2)
        @JvmField val p: String = Util.intToStringMaxRadix(3)
        @JvmField val q: String = Util.intToStringMaxRadix(4)
    }

    class e_2(@JvmField val configuration: MediaItem.LiveConfiguration) : f_2 {
        companion object {
            @JvmField val h = e_2(MediaItem.LiveConfiguration.UNSET)
            @JvmField val q = f_2.a_2 { e_2(MediaItem.LiveConfiguration.CREATOR.fromBundle(it)) }
        }
    }

    class b_2 {
        companion object {
            @JvmField val q = f_2.a_2 { c_2(MediaItem.ClippingConfiguration.CREATOR.fromBundle(it)) }
        }
    }

    class c_2(@JvmField val properties: MediaItem.ClippingProperties) : f_2 {
        companion object {
            @JvmField val s = c_2(MediaItem.ClippingProperties.UNSET)
        }
    }

    class h_2(@JvmField val metadata: MediaItem.RequestMetadata) : f_2 {
        companion object {
            @JvmField val c = h_2(MediaItem.RequestMetadata.EMPTY)
            @JvmField val i = f_2.a_2 { h_2(MediaItem.RequestMetadata.CREATOR.fromBundle(it)) }
        }
    }
}
