// Stand-in for Glide's Options under another name (Options is final): holds the request's com.bumptech.glide.load.Options, as decode.DecodeOptions does.
package loading;

import com.bumptech.glide.load.Options;

public final class LoadOptions extends decode.DecodeOptions {
    public LoadOptions(Options options) {
        super(options);
    }
}
