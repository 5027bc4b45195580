// Stand-in for Glide's ResourceDecoder under another name: the real com.bumptech.glide.load.ResourceDecoder.
package codec;

import com.bumptech.glide.load.ResourceDecoder;

public interface ResourceCodec<T, R> extends ResourceDecoder<T, R> {
}
