/*
 * Sorts pages in ascending index order.
 */
package cataloguemodel;

import android.melon.com.database.entity.news.Page;

import java.util.Comparator;

/**
 * Orders catalogue pages by their index.
 */
public final class PageComparator implements Comparator<Page> {
    @Override
    public int compare(Page first, Page second) {
        // Integer.compare cannot overflow, whereas subtracting the indices could; for example,
        // MIN_VALUE minus 1 wraps to a positive result.
        return Integer.compare(first.getIndex(), second.getIndex());
    }
}
