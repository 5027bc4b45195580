package sollanex;

import java.nio.ByteBuffer;

/**
 * Container box whose body starts with six zero reserved bytes and a 16-bit data reference index,
 * which the second constructor sets to 1. writeBaseBody calls ContainerBox's writeBody directly
 * and skips this override.
 */
public class SampleEntryBox extends ContainerBox {
    public short dataReferenceIndex;

    public SampleEntryBox(BoxHeader header) {
        super(header);
    }

    public SampleEntryBox(BoxHeader header, int unused) {
        super(header);
        this.dataReferenceIndex = 1;
    }

    @Override
    public void writeBody(ByteBuffer bb) {
        byte[] reserved = new byte[6];
        bb.put(reserved);
        bb.putShort(this.dataReferenceIndex);
    }

    public final void writeBaseBody(ByteBuffer bb) {
        super.writeBody(bb);
    }
}
