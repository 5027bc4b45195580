// Stand-in for Glide's Encoder under another name: the real com.bumptech.glide.load.Encoder.
package codec;

public interface Encoder<T> extends com.bumptech.glide.load.Encoder<T> {
}
