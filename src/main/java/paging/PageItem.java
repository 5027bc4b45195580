package paging;

/** One item a page source serves. */
public interface PageItem {
}
