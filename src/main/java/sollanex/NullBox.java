package sollanex;

import java.nio.ByteBuffer;

/**
 * Box with a null header whose body is four zero bytes.
 */
public final class NullBox extends Box {
    protected NullBox() {
        super(null);
    }

    @Override
    public final void writeBody(ByteBuffer bb) {
        bb.putInt((int) 0F);
    }
}
