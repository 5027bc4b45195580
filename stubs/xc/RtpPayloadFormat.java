// Stand-in for ExoPlayer's RtpPayloadFormat (the RTSP module is not on the class path) under its shortened name: the stream's format and RTP clock rate.
package xc;

import com.google.android.exoplayer2.Format;

public final class RtpPayloadFormat {
    public final Format format;
    public final int clockRate;

    public RtpPayloadFormat(Format format, int clockRate) {
        this.format = format;
        this.clockRate = clockRate;
    }
}
