package newsmodel;

import android.melon.com.database.entity.news.NewsEntity;

import com.galnobex.ui.save.news.base.data.base.New;
import com.galnobex.ui.save.news.base.data.base.PostImage;

import posts.CataloguePost;
import posts.LinkPost;

/**
 * Turns stored news rows into the posts the news lists show: a LINK row becomes a LinkPost, any
 * other row a CataloguePost with its pages.
 */
public final class NewsPosts {
    private NewsPosts() {
    }

    public static New toPost(NewsEntity entity) {
        PostImage image = new PostImage(entity.getImageId(), entity.getImageWidth(), entity.getImageHeight());
        if (entity.isPost()) {
            return new LinkPost(entity.getNewId(), entity.getRetailerId(), entity.getTitle(), image,
                    entity.getCreationDate(), entity.getExpirationDate(), entity.isLoved(),
                    entity.getLovedCount(), entity.getCategory(), entity.getPostLink());
        }
        CataloguePost post = new CataloguePost(entity.getNewId(), entity.getRetailerId(), entity.getTitle(), image,
                entity.getCreationDate(), entity.getExpirationDate(), entity.isLoved(),
                entity.getLovedCount(), entity.getCategory());
        if (entity.getCatalogPages() != null) {
            post.pages.addAll(entity.getCatalogPages());
        }
        return post;
    }
}
