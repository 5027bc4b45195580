// Stand-in for ExoPlayer's RTP packet helper (the RTSP module is not on the class path) under its shortened name: the sequence number that follows, RTP's 16-bit counter wrapping to 0.
package xc;

public final class RtpUtil {
    private RtpUtil() {
    }

    public static int getNextSequenceNumber(int sequenceNumber) {
        return (sequenceNumber + 1) % 65536;
    }
}
