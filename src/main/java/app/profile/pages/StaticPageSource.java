/*
 * Page source over a fixed list that shows one column and returns the same list for any anchor.
 * findPosition always gives -1, and every position gets item id 0.
 */
package app.profile.pages;

import java.util.List;

import paging.PageItem;
import paging.PageSource;

public final class StaticPageSource implements PageSource {

    public final List<PageItem> items;

    public StaticPageSource(List<PageItem> items) {
        this.items = items;
    }

    @Override
    public int getSpanCount() {
        return 1;
    }

    @Override
    public int findPosition(long itemId) {
        return -1;
    }

    @Override
    public List<PageItem> getItems(long anchorItemId) {
        return items;
    }

    @Override
    public long getItemId(int pos) {
        return 0;
    }
}
