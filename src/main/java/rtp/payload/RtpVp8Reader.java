/*
 * Rebuilds VP8 frames from RTP packets. consume strips each payload descriptor and appends the
 * rest to the current sample. It commits the sample's metadata when the marker bit arrives or a
 * new frame starts, and a frame starts when S is set with partition index 0. Continuation packets
 * are accepted only inside a started frame and only when not older than the expected sequence
 * number.
 */
package rtp.payload;

import androidx.lifecycle.k_2;

import com.google.android.exoplayer2.Format;

import app.core.util.Log;
import app.core.util.Logger2;
import app.core.util.ParsableByteArray;

import wb.TrackOutput;
import wb.TrackOutputProvider;

import b3.Assertions;

import xc.RtpPayloadFormat;
import xc.RtpUtil;

public final class RtpVp8Reader implements RtpPayloadReader {
  public final RtpPayloadFormat payloadFormat;

  public long firstReceivedTimestamp;
  public int previousSequenceNumber;
  /**
   * -1 means no bytes are pending; otherwise it holds the total written to trackOutput since the
   * last outputFrame.
   */
  public int pendingFrameSize;
  public long frameTimeUs;
  public TrackOutput trackOutput;

  public long startTimeUs;
  public boolean formatWritten;

  public boolean frameStarted;
  public boolean keyFrame;

  public RtpVp8Reader(RtpPayloadFormat payloadFormat) {
    this.payloadFormat = payloadFormat;
    firstReceivedTimestamp = -9223372036854775807L;
    previousSequenceNumber = -1;
    pendingFrameSize = -1;
    frameTimeUs = -9223372036854775807L;
    startTimeUs = 0;
  }

  @Override
  public void seek(long firstReceivedTimestamp, long startTimeUs) {
    this.firstReceivedTimestamp = firstReceivedTimestamp;
    pendingFrameSize = -1;
    this.startTimeUs = startTimeUs;
  }

  @Override
  public void createTracks(TrackOutputProvider trackOutputProvider, int trackId) {
    trackOutput = trackOutputProvider.track(trackId, /* trackType= */ 2);
    trackOutput.format(payloadFormat.format);
  }

  @Override
  public void consume(int sequenceNumber, long timestamp, ParsableByteArray data, boolean marker) {
    Assertions.checkStateNotNull(trackOutput);

    boolean isValidRtpPayloadHeader;

    int header = data.readUnsignedByte();
    // For example, header 0x10 starts a frame, while 0x11 (partition 1) or 0x00 takes the
    // continuation path.
    if ((header & 0x10 /* Start of VP8 partition (S) bit */) != 0 && (header & 0x07 /* PID */) == 0) {
      // First packet of a new frame
      if (frameStarted && pendingFrameSize > 0) {
        outputFrame();
      }
      frameStarted = true;
      isValidRtpPayloadHeader = true;
    } else {
      if (!frameStarted) {
        Log.warn();

        isValidRtpPayloadHeader = false;
      } else {

        int expectedSequenceNumber = RtpUtil.getNextSequenceNumber(previousSequenceNumber);
        // Only older packets are dropped. After 100 the expected value is 101, so 99 is dropped
        // but 103 is accepted despite the gap.
        if (sequenceNumber < expectedSequenceNumber) {
          Logger2.formatMessage(
              "Received RTP packet with unexpected sequence number. Expected: %d; received: %d."
                  + " Dropping packet.",
              expectedSequenceNumber, sequenceNumber);
          Log.warn();

          isValidRtpPayloadHeader = false;
        } else {
          isValidRtpPayloadHeader = true;
        }
      }
    }

    if (isValidRtpPayloadHeader && (header & 0x80 /* Extension bit (X) */) != 0) {
      int extensionControlByte = data.readUnsignedByte();
      if ((extensionControlByte & 0x80 /* Picture ID present (I)*/) != 0
          && (data.readUnsignedByte() & 0x80 /* M */) != 0) {
        // If M == 1 then PictureID has 2 bytes
        data.skipBytes(1);
      }
      if ((extensionControlByte & 0x40 /* Logical picture id present (L) */) != 0) {
        data.skipBytes(1);
      }
      // T and K share one byte, so either bit set skips exactly one byte.
      if ((extensionControlByte & 0x20 /* Temporal layer index present (T) */) != 0
          || (extensionControlByte & 0x10 /* Key frame (K) */) != 0) {
        data.skipBytes(1);
      }
    }

    if (isValidRtpPayloadHeader) {
      // A low bit of 0 marks a key frame: a first byte of 0x50 gives a key frame, 0x51 does not.
      if (pendingFrameSize == -1 && frameStarted) {
        // This is the first decodable payload for this frame.
        keyFrame = (data.peekUnsignedByte() & 0x1) == 0;
      }

      if (!formatWritten) {
        // Width and height are little-endian 16-bit values at offsets 6 and 8, masked to 14 bits.
        // Bytes 0x80 0x42 give 0x4280 & 0x3FFF = 640. The position is restored so these bytes are
        // still written.
        int headerStartIndex = data.position;
        // Generate format.
        data.setPosition(headerStartIndex + 6);
        int frameWidth = data.readLittleEndianUnsignedShort() & 0x3FFF;
        int frameHeight = data.readLittleEndianUnsignedShort() & 0x3FFF;
        // Reset the position.
        data.setPosition(headerStartIndex);

        Format format = payloadFormat.format;
        if (frameWidth != format.B || frameHeight != format.D) {
          Format.Builder formatBuilder = new Format.Builder(format);
          formatBuilder.p = frameWidth;
          formatBuilder.q = frameHeight;
          this.trackOutput.format(new Format(formatBuilder));
        }
        // Set even when no new format was needed, and never reset, so the size is parsed at most
        // once per reader.
        formatWritten = true;
      }

      int bytesToWrite = data.limit - data.position;
      trackOutput.sampleData(bytesToWrite, data);
      // For example, accepted payloads of 1000, 1000 and 400 bytes give 2400 when the marker
      // commits the frame.
      pendingFrameSize =
          pendingFrameSize == -1 ? bytesToWrite : pendingFrameSize + bytesToWrite;
      // We calculate the frame time from the first received timestamp of the RTP stream,
      // packet timestamps and start time offset.
      frameTimeUs =
          k_2.I(
              startTimeUs, timestamp, firstReceivedTimestamp, /* timescale= */ 90000);

      if (marker) {
        outputFrame();
      }
      // Only accepted packets advance this, so a dropped packet does not move the expected number.
      previousSequenceNumber = sequenceNumber;
    }
  }

  @Override
  public void onReceivingFirstPacket(long timestamp) {
    // Throws if a first timestamp is already set, whether by an earlier call or by seek.
    Assertions.checkState(firstReceivedTimestamp == -9223372036854775807L);
    firstReceivedTimestamp = timestamp;
  }

  /**
   * Commits the accumulated bytes as one sample, with flag 1 for key frames, then clears the frame
   * state.
   */
  public void outputFrame() {
    int flags = keyFrame ? 1 : 0;
    trackOutput.sampleMetadata(frameTimeUs, flags, pendingFrameSize, 0, /* cryptoData= */ null);
    pendingFrameSize = -1;
    frameTimeUs = -9223372036854775807L;
    frameStarted = false;
  }
}
