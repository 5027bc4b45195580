package sollanex;

import java.nio.ByteBuffer;

/**
 * Versioned 'stsz' box. After the flags word it writes a zero int, the sample count and each size
 * as a 32-bit int; for example, {100, 200} writes 0, 2, 100, 200. The sampleSizes field must be
 * set before writing.
 */
public final class SampleSizeBox extends VersionedBox {
    public int[] sampleSizes;

    public SampleSizeBox() {
        super(new BoxHeader("stsz"));
    }

    public SampleSizeBox(int[] sampleSizes) {
        this();
        this.sampleSizes = sampleSizes;
    }

    @Override
    public final void writeBody(ByteBuffer bb) {
        super.writeBody(bb);
        bb.putInt(0);
        int[] sizes = this.sampleSizes;
        int nSamples = sizes.length;
        bb.putInt(nSamples);
        int[] all = sizes;
        int count = sizes.length;

        for (int i = 0; i < count; ++i) {
            int size = all[i];
            bb.putInt((int) (long) size);
        }

    }
}
