package posts;

import com.galnobex.ui.save.news.base.data.base.New;
import com.galnobex.ui.save.news.base.data.base.PostImage;

import android.melon.com.database.entity.news.Page;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A news post that opens a retailer's catalogue.
 */
public class CataloguePost extends New {
    // The catalogue's pages; they travel with the post to the catalogue screen.
    public List<Page> pages = new ArrayList<>();

    public CataloguePost(String id, String retailerId, String title, PostImage image, Date creationDate,
                         Date expirationDate, boolean isLoved, int loveCount, String category) {
        super(id, retailerId, title, image, creationDate, expirationDate, isLoved, loveCount, category);
    }
}
