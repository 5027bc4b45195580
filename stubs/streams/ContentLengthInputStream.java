// Stand-in for Glide's ContentLengthInputStream under its own name (the real one is final, made by obtain): reads through the real
// com.bumptech.glide.util.ContentLengthInputStream.
package streams;

import java.io.FilterInputStream;
import java.io.InputStream;

public final class ContentLengthInputStream extends FilterInputStream {
    public ContentLengthInputStream(InputStream in, long contentLength) {
        super(com.bumptech.glide.util.ContentLengthInputStream.obtain(in, contentLength));
    }
}
