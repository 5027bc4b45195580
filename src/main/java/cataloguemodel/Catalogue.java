package cataloguemodel;

import com.galnobex.ui.save.news.base.data.base.PostImage;

import java.util.Date;

import posts.CataloguePost;

/**
 * A catalogue as the catalogue screen reads it: the catalogue post with its pages.
 */
public class Catalogue extends CataloguePost {
    public Catalogue(String id, String retailerId, String title, PostImage image, Date creationDate,
                     Date expirationDate, boolean isLoved, int loveCount, String category) {
        super(id, retailerId, title, image, creationDate, expirationDate, isLoved, loveCount, category);
    }
}
