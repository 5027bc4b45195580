// Stand-in for Glide's GlideUrl under another name (the OkHttp loader's model): the real com.bumptech.glide.load.model.GlideUrl (as this package's ContactlessProfileFactory);
// headers is its headers, toUrl its toStringUrl.
package data.uri;

import com.bumptech.glide.load.model.Headers;

public class UriModel extends ContactlessProfileFactory {
    public final Headers headers;

    public UriModel(String url, Headers headers) {
        super(url, headers);
        this.headers = headers;
    }

    public String toUrl() {
        return toStringUrl();
    }
}
