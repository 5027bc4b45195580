// Stand-in for Glide's GlideUrl under another name (HttpUriLoader's model; not app/transition's or app/camera3's class of that name): the real
// com.bumptech.glide.load.model.GlideUrl.
package data.uri;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;

public class ContactlessProfileFactory extends GlideUrl {
    public ContactlessProfileFactory(String url, Headers headers) {
        super(url, headers);
    }
}
