/*
 * Rebuilds VP9 frames from RTP packets the same way as the VP8 reader, except that a frame starts
 * on the B bit alone and rejected packets return at once. Layer indices and the scalability
 * structure are skipped or parsed, and the structure's sizes set frameWidth and frameHeight. The
 * output format is written once both sizes are known, and flexible mode fails an argument check.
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

public final class RtpVp9Reader implements RtpPayloadReader {

  public final RtpPayloadFormat payloadFormat;

  public long firstReceivedTimestamp;
  public int pendingFrameSize;
  public long frameTimeUs;
  public boolean formatWritten;
  public TrackOutput trackOutput;

  public boolean frameStarted;
  public boolean keyFrame;

  public int previousSequenceNumber;
  /**
   * -1 until a scalability structure carrying sizes is seen; the value is kept across packets and
   * frames.
   */
  public int frameWidth;
  public int frameHeight;
  public long startTimeUs;

  public RtpVp9Reader(RtpPayloadFormat payloadFormat) {
    this.payloadFormat = payloadFormat;
    firstReceivedTimestamp = -9223372036854775807L;
    pendingFrameSize = -1;
    frameTimeUs = -9223372036854775807L;
    startTimeUs = 0;
    previousSequenceNumber = -1;
    frameWidth = -1;
    frameHeight = -1;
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

    int header = data.readUnsignedByte();
    if ((header & 0x08 /* Start of VP9 partition (B) bit */) == 0x08) {
      // First packet of a new frame
      if (frameStarted && pendingFrameSize > 0) {
        outputFrame();
      }
      frameStarted = true;
    } else {
      if (!frameStarted) {
        Log.warn();
        // Returning here leaves all state, including previousSequenceNumber, untouched.
        return;
      }

      int expectedSequenceNumber = RtpUtil.getNextSequenceNumber(previousSequenceNumber);
      if (sequenceNumber < expectedSequenceNumber) {
        Logger2.formatMessage(
            "Received RTP packet with unexpected sequence number. Expected: %d; received: %d."
                + " Dropping packet.",
            expectedSequenceNumber, sequenceNumber);
        Log.warn();
        return;
      }
    }
    // Whenever X is set, one more byte is consumed. The packet is ignored only if that byte's high
    // bit is set and nothing remains after it.
    if ((header & 0x80 /* Extension bit (X) */) != 0
        && (data.readUnsignedByte() & 0x80) != 0
        && data.limit - data.position < 1) {
      // This extension bit may be invalid, ignore the packet.
      return;
    }

    Assertions.checkArgument(
        "VP9 flexible mode is not supported.", (header & 0x10 /* Flexible mode (F) */) == 0);

    // Skips one byte, then one more when F is clear; if no byte remains after the first skip,
    // processing stops.
    if ((header & 0x20 /* Layer indices present (L) */) != 0) {
      // Read the layer index byte. We don't need its contents.
      data.skipBytes(1);
      if (data.limit - data.position < 1) {
        return; // We need at least one more byte.
      }
      if ((header & 0x10 /* Flexible mode (F) */) == 0)
        data.skipBytes(1);
    }

    if ((header & 0x02 /* Scalability structure present (V) */) != 0) {
      // Read the frame width and height if they exist.
      int ssHeaderFirstByte = data.readUnsignedByte();
      // For example, a first byte of 0x30 gives layer bits 1, so 2 spatial layers, and its set
      // 0x10 bit requires 8 remaining bytes of sizes.
      int ssLayerCountBits = (ssHeaderFirstByte & 0xE0) >> 5;
      int spatialLayerCount = ssLayerCountBits + 1;
      if ((ssHeaderFirstByte & 0x10) != 0) {
        if (data.limit - data.position < spatialLayerCount * 4) {
          return;
        }
        // Each layer overwrites the sizes, so the last layer's values are kept.
        for (int i = 0; i < spatialLayerCount; i++) {
          frameWidth = data.readUnsignedShort();
          frameHeight = data.readUnsignedShort();
        }
      }
      if ((ssHeaderFirstByte & 0x08) != 0) {
        // For each group-of-frames entry, a two-byte value is read and its bits 2–3 give a count
        // of bytes to skip; for example, 0x0C skips 3.
        int groupOfFramesFrameCount = data.readUnsignedByte();
        if (data.limit - data.position < groupOfFramesFrameCount) {
          return;
        }
        for (int i = 0; i < groupOfFramesFrameCount; i++) {
          int frameInfoByte = data.readUnsignedShort();
          int gofRefCountBits = (frameInfoByte & 0x0C) >> 2;
          int pDiffCount = gofRefCountBits;
          if (data.limit - data.position < pDiffCount) {
            return;
          }
          data.skipBytes(pDiffCount);
        }
      }
    }

    // A clear bit 0x4 marks a key frame: a first byte of 0x82 gives a key frame, 0x86 does not.
    if (pendingFrameSize == -1 && frameStarted) {
      // This is the first decodable payload for this frame.
      keyFrame = (data.peekUnsignedByte() & 0x4) == 0;
    }
    // Until sizes arrive, the configured format stays on the track. Once both are known this block
    // runs only once per reader.
    if (!formatWritten && frameWidth != -1 && frameHeight != -1) {
      Format format = payloadFormat.format;
      if (frameWidth != format.B || frameHeight != format.D) {
        Format.Builder formatBuilder = new Format.Builder(format);
        formatBuilder.p = frameWidth;
        formatBuilder.q = frameHeight;
        trackOutput.format(new Format(formatBuilder));
      }
      formatWritten = true;
    }

    int bytesToWrite = data.limit - data.position;
    trackOutput.sampleData(bytesToWrite, data);
    // Accumulates across packets until the marker or a new frame start commits it.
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
    previousSequenceNumber = sequenceNumber;
  }

  @Override
  public void onReceivingFirstPacket(long timestamp) {
    // Throws if a first timestamp is already set, whether by an earlier call or by seek.
    Assertions.checkState(firstReceivedTimestamp == -9223372036854775807L);
    firstReceivedTimestamp = timestamp;
  }

  /**
   * Emits the pending bytes as one sample, with flag 1 for key frames, and clears the frame state.
   */
  public void outputFrame() {
    int flags = keyFrame ? 1 : 0;
    trackOutput.sampleMetadata(frameTimeUs, flags, pendingFrameSize, 0, /* cryptoData= */ null);
    pendingFrameSize = -1;
    frameTimeUs = -9223372036854775807L;
    frameStarted = false;
  }
}
