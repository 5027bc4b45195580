package segmentscontract;

/**
 * The segments screen as its presenter sees it.
 */
public interface SegmentsViewContract {
}
