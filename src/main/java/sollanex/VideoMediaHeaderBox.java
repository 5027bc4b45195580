package sollanex;

import java.nio.ByteBuffer;

/**
 * Versioned 'vmhd' box. After the flags word, it writes the graphics mode and the three op colour
 * values, each as a 16-bit short, so any higher bits are dropped. The body is 16 bytes, and both
 * constructors leave every value at 0.
 */
public final class VideoMediaHeaderBox extends VersionedBox {
    public int graphicsMode;
    public int opRed;
    public int opGreen;
    public int opBlue;

    public VideoMediaHeaderBox() {
        super(new BoxHeader("vmhd"));
    }

    public VideoMediaHeaderBox(int unused) {
        super(new BoxHeader("vmhd"));
        graphicsMode = 0;
        opRed = 0;
        opGreen = 0;
        opBlue = 0;
    }

    @Override
    public final void writeBody(ByteBuffer output) {
        super.writeBody(output);
        output.putShort((short) this.graphicsMode);
        output.putShort((short) this.opRed);
        output.putShort((short) this.opGreen);
        output.putShort((short) this.opBlue);
    }
}
