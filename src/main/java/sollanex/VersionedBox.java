package sollanex;

import java.nio.ByteBuffer;

/**
 * Box whose body starts with one 32-bit word: version 0 in the high byte and the low 24 bits of
 * flags.
 */
public class VersionedBox extends Box {
    public int flags;

    public VersionedBox(BoxHeader header) {
        super(header);
    }

    @Override
    public void writeBody(ByteBuffer bb) {
        int ver = flags & 0xffffff | 0;
        bb.putInt(ver);
    }
}
