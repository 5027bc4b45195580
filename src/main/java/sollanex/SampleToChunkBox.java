package sollanex;

import java.nio.ByteBuffer;

/**
 * Versioned 'stsc' box. After the flags word it writes the entry count, then three 32-bit ints per
 * entry. Three entries therefore make a body of 4 + 4 + 36 = 44 bytes. The entries field must be
 * set before writing.
 */
public final class SampleToChunkBox extends VersionedBox {
    public Entry2[] entries;

    public SampleToChunkBox() {
        super(new BoxHeader("stsc"));
    }

    public SampleToChunkBox(Entry2[] entries) {
        super(new BoxHeader("stsc"));
        this.entries = entries;
    }

    @Override
    public final void writeBody(ByteBuffer bb) {
        super.writeBody(bb);
        Entry2[] all = this.entries;
        int nEntries = all.length;
        bb.putInt(nEntries);

        Entry2 entry;
        for (Entry2 entry2 : all) {
            entry = entry2;
            // firstChunk is a long but is written as an int, so its high 32 bits are dropped.
            bb.putInt((int) entry.firstChunk);
            bb.putInt(entry.samplesPerChunk);
            bb.putInt(entry.sampleDescriptionIndex);
        }

    }

    /**
     * One run of chunks: the first chunk's number, the samples in each of these chunks and the
     * sample description index they use.
     */
    public static final class Entry2 {
        public final long firstChunk;
        public final int samplesPerChunk;
        public final int sampleDescriptionIndex;

        public Entry2(long firstChunk, int samplesPerChunk, int sampleDescriptionIndex) {
            this.firstChunk = firstChunk;
            this.samplesPerChunk = samplesPerChunk;
            this.sampleDescriptionIndex = sampleDescriptionIndex;
        }
    }
}
