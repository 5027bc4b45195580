package posts;

import com.galnobex.ui.save.news.base.data.base.New;
import com.galnobex.ui.save.news.base.data.base.PostImage;

import java.util.Date;

/**
 * A news post that opens a retailer's catalogue.
 */
public class CataloguePost extends New {
    public CataloguePost(String id, String retailerId, String title, PostImage image, Date creationDate,
                         Date expirationDate, boolean isLoved, int loveCount, String category) {
        super(id, retailerId, title, image, creationDate, expirationDate, isLoved, loveCount, category);
    }
}
