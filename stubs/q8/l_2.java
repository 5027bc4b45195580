// Stand-in for Glide's DiskCacheStrategy under its shortened name: its constants are the real strategies.
package q8;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class l_2 {
    /** DiskCacheStrategy.DATA (third of ALL, NONE, DATA, RESOURCE, AUTOMATIC). */
    public static final DiskCacheStrategy c = DiskCacheStrategy.DATA;
}
