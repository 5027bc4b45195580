package lovedpresenter;

import app.vignettes.history.AppUtils;

import com.galnobex.ui.save.news.base.data.base.New;
import com.galnobex.ui.save.news.loved.view.LovedNewsFragment;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.List;

import lovednews.LovedNewsPresenter;
import lovednews.LovedNewsView;
import newsfeeddata.NewsFeedInteractor;
import newsmodel.NewsItem;
import scheduling.Schedulers;

/**
 * Loads the loved posts off the main thread each time the page becomes visible and shows them, or
 * clears the page when there are none. Registers itself as the presenter of the LovedNewsFragment
 * it is created with.
 */
public final class LovedNewsPresenterImpl implements LovedNewsPresenter {
    public LovedNewsView view;
    public final AppUtils appUtils;
    public final NewsFeedInteractor interactor = new NewsFeedInteractor();
    public final CompositeDisposable disposables = new CompositeDisposable();

    public LovedNewsPresenterImpl(LovedNewsView view, AppUtils appUtils) {
        this.view = view;
        this.appUtils = appUtils;
        ((LovedNewsFragment) view).presenter = this;
    }

    @Override
    public void onVisible() {
        disposables.add(Single.fromCallable(interactor::loadLovedNews)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.mainThread())
                .subscribe(this::show, error -> show(null)));
    }

    private void show(List<NewsItem> news) {
        if (view == null) {
            return;
        }
        if (news == null || news.isEmpty()) {
            view.clearNews();
        } else {
            view.showNews(news);
        }
    }

    /** The user loved or un-loved a post; the post already holds the new state. An un-loved post leaves the page. */
    public void onPostLoveChanged(New post, boolean loved) {
        disposables.add(Completable.fromAction(() -> interactor.saveLove(post))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.mainThread())
                .subscribe(() -> {
                    if (!loved) {
                        onVisible();
                    }
                }, error -> onVisible()));
    }

    @Override
    public void onDestroy() {
        view = null;
        disposables.dispose();
    }
}
