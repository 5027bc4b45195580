/*
 * Contract for RTP payload readers: createTracks binds output, seek and onReceivingFirstPacket set
 * timing, and consume takes one packet and may throw ParserException.
 */
package rtp.payload;

import com.google.android.exoplayer2.ParserException;

import app.core.util.ParsableByteArray;

import wb.TrackOutputProvider;

public interface RtpPayloadReader {
  void seek(long firstReceivedTimestamp, long startTimeUs);

  void createTracks(TrackOutputProvider trackOutputProvider, int trackId);

  void consume(int sequenceNumber, long timestamp, ParsableByteArray data, boolean marker)
      throws ParserException;

  void onReceivingFirstPacket(long timestamp);
}
