// Stand-in for Glide's Options under another name (Options is final): holds the request's com.bumptech.glide.load.Options.
package loading;

import com.bumptech.glide.load.Options;

public final class LoadOptions {
    public final Options options;

    public LoadOptions(Options options) {
        this.options = options;
    }
}
