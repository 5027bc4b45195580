package app.presenter;

/** A screen's presenter; the screen destroys it with itself. */
public interface BasePresenter {
    default void onDestroy() {
    }
}
