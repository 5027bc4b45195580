// Stand-in for Glide's ResourceTranscoder under its shortened name: h is its transcode, and transcode hands on to h.
package c9;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public interface d extends ResourceTranscoder<Object, Object> {
    Resource<?> h(Resource<?> resource, Options options);

    @SuppressWarnings("unchecked")
    @Override
    default Resource<Object> transcode(Resource<Object> toTranscode, Options options) {
        return (Resource<Object>) h(toTranscode, options);
    }
}
