package paging;

import java.util.List;

/** Serves the items of a paged list laid out in getSpanCount() columns. */
public interface PageSource {
    int getSpanCount();

    /** The position of the item with this id, or -1 when it is not known. */
    int findPosition(long itemId);

    /** The items around the item with this id. */
    List<PageItem> getItems(long anchorItemId);

    long getItemId(int pos);
}
