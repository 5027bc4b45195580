// Stand-in for Glide's Options under another name (Options is final): holds the request's com.bumptech.glide.load.Options.
package decode;

import com.bumptech.glide.load.Options;

public class DecodeOptions {
    public final Options options;

    public DecodeOptions(Options options) {
        this.options = options;
    }
}
