package app.file;

import com.bumptech.glide.load.engine.Resource;
import decode.DecodeOptions;
import decode.Decoder;

import java.io.File;
import java.io.IOException;


/**
 * Decoder that accepts every source and wraps it in a FileDataFetcher. A source that is not a File
 * fails the cast with ClassCastException. The width, height and options are ignored.
 */
public final class FileModelLoader implements Decoder {
    public boolean handles(Object source, DecodeOptions options) throws IOException {
        File file = (File) source;
        return true;
    }

    public Resource decode(Object source, int width, int height, DecodeOptions options) throws IOException {
        File file = (File) source;
        return new FileDataFetcher(file);
    }
}
