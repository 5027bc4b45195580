// Stand-in for ExoPlayer's AudioRendererEventListener under its shortened name: its calls hand on to the real listener's methods; a_2 is its event dispatcher, b the listener.
package com.google.android.exoplayer2.audio

import com.google.android.exoplayer2.decoder.DecoderCounters

interface b_2 : AudioRendererEventListener {
    fun r(counters: DecoderCounters?) = onAudioDisabled(counters!!)

    fun e(decoderName: String?) = onAudioDecoderReleased(decoderName!!)

    fun h(error: Exception?) = onAudioSinkError(error!!)

    fun s(error: Exception?) = onAudioCodecError(error!!)

    class a_2(@JvmField val b: b_2)
}
