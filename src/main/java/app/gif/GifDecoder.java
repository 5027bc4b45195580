package app.gif;

import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

/**
 * Parses the header and the frame descriptors of a GIF held in a {@link ByteBuffer}.
 *
 * @see GifFrame
 */
public final class GifDecoder {
    // The parsed header with its frames and metadata.
    // Its status is 0 when OK and 1 after a format error.
    public GifHeader header;

    // This is the ByteBuffer that stores the raw gif
    // bytes in memory.
    public ByteBuffer buffer;

    // The size of each block specified by the
    // GIF format spec. This acts as a buffer
    // when reading data chunk parts at a time.
    public final byte[] block = new byte[256];
    public int blockSize = 0;

    public final boolean hasError()
    {
        return header.status != 0;
    }

    /**
     * This reads the header of the gif, then the descriptor of each frame
     * as well as the Graphics Control Extension (a part of the GIF spec)
     * for that specific frame, if it exists. Each frame's descriptor and
     * its LCT (again part of the GIF spec) are stored in a {@link GifFrame}
     * instance; the image data itself is skipped.
     */
    public final GifHeader parseHeader2()
    {
        if (buffer == null) throw new IllegalStateException("You must call setData() before parseHeader()");
        // Don't parse again once an error has been flagged.
        if (hasError()) return header;

        //Check that this is a valid GIF file. Currently only
        //slightly verifies the format before we go deep into parsing.
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            id.append((char) readByte());
        }

        //If the GIF signature is invalid, flag a format error.
        if (!id.toString().startsWith("GIF")) {
            header.status = 1;
            return header;
        }

        /* (width, height) (as defined by GIF spec):
         * Indicates the width/height of the canvas for which the frames are rendered.
         * This may be bigger than the size of each frame.
         */
        header.width = readShort();
        header.height = readShort();

        /* Packed byte which contains a bunch of info:
         * 0x80  -- GCT Flag
         * 0x70  -- Color Resolution
         * 0x08  -- Sort Flag
         * 0x07  -- Size of GCT
         */
        int packed = readByte();
        header.gctFlag = (packed & 0x80) != 0;
        header.gctSize = (int) Math.pow(2, (packed & 0x07) + 1);

        //Background index of the GCT
        header.bgIndex = readByte();

        //Pixel Aspect Ratio -- not used
        readByte();

        if (header.gctFlag && !hasError()) {
            header.gct = readColorTable(header.gctSize);
            if (header.gct != null) {
                header.bgColor = header.gct[header.bgIndex];
            }
        }

        //Read blocks until the trailer or an error.
        boolean done = false;
        while (!done && !hasError() && header.frameCount <= Integer.MAX_VALUE) {
            switch (readByte()) {
                case 0x21: //Extension Label
                    switch (readByte()) {
                        case 0x01: //Plain Text Extension
                            skipBlock();
                            break;
                        case 0xf9: //Graphics Control Extension
                            header.currentFrame = new GifFrame();
                            readByte(); //Block size (always 0x04)
                            packed = readByte();

                            /* Packed byte (for specific frame):
                             * 0xE0  -- Reserved
                             * 0x1C  -- Disposal Method
                             * 0x02  -- User Input Flag
                             * 0x01  -- Transparent Color Flag
                             */
                            header.currentFrame.disposal = (packed & 0x1c) >> 2;
                            if (header.currentFrame.disposal == 0) {
                                header.currentFrame.disposal = 0x1;
                            }

                            header.currentFrame.transparency = (packed & 1) != 0;
                            int delayInHundredthsOfASecond = readShort();
                            if (delayInHundredthsOfASecond < 2) {
                                // 0 or 1 means an undefined delay; use 10.
                                delayInHundredthsOfASecond = 10;
                            }
                            header.currentFrame.delay = delayInHundredthsOfASecond * 10; //Delay in milliseconds
                            header.currentFrame.transparentIndex = readByte(); //Transparent color index
                            //Block terminator
                            readByte();
                            break;
                        case 0xfe: //Comment Extension.
                            skipBlock();
                            break;
                        case 0xff: //Application Extension (e.g. animation loop count)
                            readBlock();
                            StringBuilder app = new StringBuilder();
                            for (int i = 0; i < 11; i++) {
                                app.append((char) block[i]);
                            }
                            if (app.toString().equals("NETSCAPE2.0")) {
                                do {
                                    readBlock();
                                    if (block[0] == 1) {
                                        //Loop count sub-block; the count is not kept.
                                        int b1 = block[1];
                                        int b2 = block[2];
                                    }
                                } while (blockSize > 0 && !hasError());
                            } else {
                                skipBlock(); //Don't care
                            }
                            break;
                        default: //Uninteresting Extension; skip it.
                            skipBlock();
                    }
                    break;
                case 0x2c: // Image Separator

                    //Sometimes there might be multiple extensions, and they may come in any order, so we must check for both image descriptors AND extensions.
                    if (header.currentFrame == null) {
                        header.currentFrame = new GifFrame();
                    }

                    header.currentFrame.x = readShort();
                    header.currentFrame.y = readShort();
                    header.currentFrame.width = readShort();
                    header.currentFrame.height = readShort();

                    /* Info about the frame contained in a byte field:
                     * 0x80  -- LCT Flag
                     * 0x40  -- Interlace
                     * 0x20  -- Sorted
                     * 0x18  -- Reserved
                     * 0x07  -- Size of LCT
                     */
                    packed = readByte();
                    boolean lctFlag = (packed & 0x80) != 0; //1: local color table present, 0: use global table
                    int lctSize = (int) Math.pow(2, (packed & 0x07) + 1);
                    header.currentFrame.interlace = (packed & 0x40) != 0;

                    if (lctFlag) {
                        //If a color table exists, replace the old color table with this one
                        header.currentFrame.lct = readColorTable(lctSize);
                    } else {
                        //If no color table exists (i.e. lctFlag == 0), then we must null out the last one
                        //Otherwise, old color tables will be applied to new frames where they don't belong!
                        header.currentFrame.lct = null;
                    }

                    header.currentFrame.bufferFrameStart = buffer.position(); //Make a note of where this frame's image data starts for later decoding if we need to render it

                    readByte(); //Minimum code size -- don't care because we don't decode here, just grab chunks of the image.

                    skipBlock();

                    //Count the frame unless an error occurred.
                    if (!hasError()) {
                        header.frameCount++;
                        header.frames.add(header.currentFrame); //Add image to frame
                    }
                    break;
                case 0x3b: //Trailer Markers (end of file)
                    done = true;
                    break;
                default:
                    header.status = 1;
                    break;
            }
        }

        //A negative frame count means the counter overflowed.
        if (header.frameCount < 0) {
            header.status = 1;
        }

        return header;
    }

    /**
     * Skip bytes until you get a zero-ed buffer block (a block that has a length value
     * of zero) which is either the end of the current extension or the terminating block
     * for the gif.
     */
    public final void skipBlock() {
        int blockSize;
        do {
            blockSize = readByte();
            ((Buffer) buffer).position(Math.min(buffer.position() + blockSize, buffer.limit()));
        } while (blockSize > 0);
    }

    /**
     * Reads a single unsigned byte from the ByteBuffer, flagging a format
     * error and returning 0 if that fails.
     */
    public final int readByte() {
        int v;
        try {
            v = buffer.get() & 0xFF;
        } catch (Exception e) {
            v = 0;
            header.status = 1;
        }
        return v;
    }

    /**
     * Reads next variable length block from input.
     */
    public final void readBlock() {
        blockSize = readByte();
        if (blockSize > 0) {
            int n = 0;
            try {
                int count;
                while (n < blockSize) {
                    count = blockSize - n;
                    buffer.get(block, n, count);
                    n += count;
                }
            } catch (Exception e) {
                header.status = 1;
            }
        }
    }


    /**
     * Reads color table as 256 RGB integer values.
     *
     * @param ncolors int number of colors to read.
     * @return int array containing 256 colors (packed ARGB with full alpha).
     */
    public final int[] readColorTable(int ncolors) {
        int nbytes = 3 * ncolors;
        int[] tab = null;
        byte[] c = new byte[nbytes];

        try {
            buffer.get(c);

            // Max size to avoid bounds checks.
            tab = new int[256];
            int i = 0;
            int j = 0;
            while (i < ncolors) {
                int r = c[j++] & 0xff;
                int g = c[j++] & 0xff;
                int b = c[j++] & 0xff;
                //Pack as opaque ARGB
                tab[i++] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        } catch (BufferUnderflowException e) {
            //Die gracefully if the color table has problems
            header.status = 1;
        }

        return tab;
    }

    /**
     * Reads a short value from the next available 2 bytes.
     *
     * @return next 16 bit short available in the ByteBuffer.
     */
    public final int readShort() {
        return buffer.getShort();
    }
}
