package newsmodel;

import android.melon.com.database.entity.RetailerEntity;

import com.galnobex.ui.save.news.base.data.base.New;

/** One post of the news feed with the retailer that published it. */
public class NewsItem {

    public final New post;
    public final RetailerEntity retailer;

    public NewsItem(New post, RetailerEntity retailer) {
        this.post = post;
        this.retailer = retailer;
    }
}
