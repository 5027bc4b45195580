// Stand-in for Glide gifdecoder's GifHeader under its own name (its fields are package-private): the fields app/gif/GifDecoder fills.
package app.gif;

import java.util.ArrayList;
import java.util.List;

public final class GifHeader {
    /** 0 when OK, 1 after a format error. */
    public int status;
    public int frameCount;
    public GifFrame currentFrame;
    public final List<GifFrame> frames = new ArrayList<>();
    public int width;
    public int height;
    public boolean gctFlag;
    public int gctSize;
    public int bgIndex;
    public int[] gct;
    public int bgColor;
}
