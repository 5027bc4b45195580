package newsviewholders;

import com.galnobex.ui.save.news.base.custom_views.PostView;

/**
 * A post view's tap listener: the post view finds the tapped item through the holder.
 */
public final class ItemClickListener implements PostView.PostClickListener {
    public final BaseViewHolder holder;

    public ItemClickListener(BaseViewHolder holder) {
        this.holder = holder;
    }
}
