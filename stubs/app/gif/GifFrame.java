// Stand-in for Glide gifdecoder's package-private GifFrame: the fields app/gif/GifDecoder fills for a frame.
package app.gif;

public final class GifFrame {
    public int x;
    public int y;
    public int width;
    public int height;
    public boolean interlace;
    public boolean transparency;
    public int disposal;
    public int transparentIndex;
    public int delay;
    public int bufferFrameStart;
    public int[] lct;
}
