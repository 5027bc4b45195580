/*
 * A news post that carries a web address; it adds only url to the base post.
 */
package posts;

import com.galnobex.ui.save.news.base.data.base.New;
import com.galnobex.ui.save.news.base.data.base.PostImage;

import java.util.Date;

/**
 * A news post that opens a web page.
 */
public class LinkPost extends New {
    /**
     * Set once at construction and passed in unchanged.
     */
    public final String url;

    public LinkPost(String id, String retailerId, String title, PostImage image, Date creationDate,
                    Date expirationDate, boolean isLoved, int loveCount, String category, String url) {
        super(id, retailerId, title, image, creationDate, expirationDate, isLoved, loveCount, category);
        this.url = url;
    }
}
