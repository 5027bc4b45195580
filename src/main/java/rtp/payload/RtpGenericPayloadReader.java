/*
 * Passes each RTP packet's payload through unchanged as one complete sample. The sample time comes
 * from the packet timestamp, the first received timestamp, startTimeUs and the format's clock
 * rate. createTracks must run before consume so that trackOutput exists. Sequence gaps are logged
 * but never drop a packet.
 */
package rtp.payload;

import androidx.lifecycle.k_2;

import app.core.util.Logger2;
import app.core.util.ParsableByteArray;

import wb.TrackOutput;
import wb.TrackOutputProvider;

import xc.RtpPayloadFormat;
import xc.RtpUtil;

public final class RtpGenericPayloadReader implements RtpPayloadReader {
  public final RtpPayloadFormat payloadFormat;
  public TrackOutput trackOutput;
  public long firstReceivedTimestamp;
  public long startTimeUs;
  public int previousSequenceNumber;

  public RtpGenericPayloadReader(RtpPayloadFormat payloadFormat) {
    this.payloadFormat = payloadFormat;
    // Sentinel meaning no first timestamp is known yet.
    firstReceivedTimestamp = -9223372036854775807L;
    startTimeUs = 0;
    // -1 means nothing has been consumed, so the first packet skips the sequence check.
    previousSequenceNumber = -1;
  }

  @Override
  public void seek(long firstReceivedTimestamp, long startTimeUs) {
    this.firstReceivedTimestamp = firstReceivedTimestamp;
    this.startTimeUs = startTimeUs;
  }

  @Override
  public void createTracks(TrackOutputProvider trackOutputProvider, int trackId) {
    trackOutput = trackOutputProvider.track(trackId, /* trackType= */ 1);
    trackOutput.format(payloadFormat.format);
  }

  @Override
  public void consume(int sequenceNumber, long timestamp, ParsableByteArray data, boolean marker) {
    if (previousSequenceNumber != -1) {
      int expectedSequenceNumber = RtpUtil.getNextSequenceNumber(previousSequenceNumber);
      if (sequenceNumber != expectedSequenceNumber) {
        Logger2.formatMessage(
            "Received RTP packet with unexpected sequence number. Expected: %d; received: %d.",
            expectedSequenceNumber, sequenceNumber);
      }
    }

    long timeUs =
        k_2.I(
            startTimeUs, timestamp, firstReceivedTimestamp, payloadFormat.clockRate);
    // All unread bytes; for example, limit 1200 and position 12 write 1188 bytes.
    int bytesToWrite = data.limit - data.position;
    trackOutput.sampleData(bytesToWrite, data);
    // Every sample carries flag value 1, the value the VP8 and VP9 readers use for key frames.
    trackOutput.sampleMetadata(timeUs, /* flags= */ 1, bytesToWrite, 0, /* cryptoData= */ null);
    previousSequenceNumber = sequenceNumber;
  }

  @Override
  public void onReceivingFirstPacket(long timestamp) {
    // Overwrites freely, with no check that the timestamp was unset.
    firstReceivedTimestamp = timestamp;
  }

}
