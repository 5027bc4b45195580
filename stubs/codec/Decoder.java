// Stand-in for the decoder type of a Glide registry under another name: its registry (app/registry/DecoderRegistry) only holds it, so
// the type has no members.
package codec;

public interface Decoder<T> {
}
