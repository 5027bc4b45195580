// Stand-in for ExoPlayer's TrackOutput under its shortened name, in the form the RTP payload readers call it: the track's format, its sample bytes and each sample's metadata.
package wb;

import app.core.util.ParsableByteArray;

import com.google.android.exoplayer2.Format;

public interface TrackOutput {
    void format(Format format);

    void sampleData(int length, ParsableByteArray data);

    void sampleMetadata(long timeUs, int flags, int size, int offset,
            com.google.android.exoplayer2.extractor.TrackOutput.CryptoData cryptoData);
}
