// Stand-in for Glide's Headers under another name: the real com.bumptech.glide.load.model.Headers (DEFAULT included).
package data.uri;

import com.bumptech.glide.load.model.Headers;

public interface BindingHolder extends Headers {
}
