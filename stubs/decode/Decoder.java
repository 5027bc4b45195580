// Stand-in for Glide's ResourceDecoder under another name: handles and decode take DecodeOptions; the real
// com.bumptech.glide.load.ResourceDecoder's methods hand on to them.
package decode;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;


public interface Decoder<T, Z> extends ResourceDecoder<T, Z> {
    boolean handles(T source, DecodeOptions options) throws IOException;

    Resource<Z> decode(T source, int width, int height, DecodeOptions options) throws IOException;

    @Override
    default boolean handles(T source, Options options) throws IOException {
        return handles(source, new DecodeOptions(options));
    }

    @Override
    default Resource<Z> decode(T source, int width, int height, Options options) throws IOException {
        return decode(source, width, height, new DecodeOptions(options));
    }
}
