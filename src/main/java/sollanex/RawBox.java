package sollanex;

import java.nio.ByteBuffer;

/**
 * Box whose body is the given buffer's contents, written by BufferUtils.write when the box is
 * written.
 */
public final class RawBox extends Box {
    public final ByteBuffer data;

    public RawBox(BoxHeader header, ByteBuffer contents) {
        super(header);
        this.data = contents;
    }

    @Override
    public final void writeBody(ByteBuffer output) {
        BufferUtils.write(output, data);
    }
}
