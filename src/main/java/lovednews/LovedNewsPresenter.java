package lovednews;

/** Loads the loved news for its LovedNewsView. */
public interface LovedNewsPresenter {

    void onVisible();

    void onDestroy();
}
