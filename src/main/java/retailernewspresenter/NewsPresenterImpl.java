package retailernewspresenter;

import com.galnobex.ui.save.news.base.data.base.New;
import com.galnobex.ui.save.news.retailer_news.view.RetailerNewsActivity;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.List;

import retailernews.RetailerNewsPresenter;
import retailernews.RetailerNewsView;
import retailernewsdata.NewsInteractor;
import scheduling.Schedulers;

/**
 * Reads the retailer's news off the main thread and shows it, or the empty state when there is
 * none. Registers itself as the presenter of the RetailerNewsActivity it is created with.
 */
public final class NewsPresenterImpl implements RetailerNewsPresenter {
    public RetailerNewsView view;
    public final NewsInteractor interactor;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public NewsPresenterImpl(RetailerNewsView view, NewsInteractor interactor) {
        this.view = view;
        this.interactor = interactor;
        ((RetailerNewsActivity) view).presenter = this;
    }

    @Override
    public void onViewCreated() {
    }

    @Override
    public void onStart() {
        disposables.add(Single.fromCallable(interactor::loadNews)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.mainThread())
                .subscribe(this::show, error -> show(null)));
    }

    private void show(List<New> news) {
        if (view == null) {
            return;
        }
        if (news == null || news.isEmpty()) {
            view.showEmptyState();
        } else {
            view.showNews(news);
        }
    }

    @Override
    public void onPostLoveChanged(New post, boolean loved) {
        disposables.add(Completable.fromAction(() -> interactor.saveLove(post))
                .subscribeOn(Schedulers.io())
                .subscribe(() -> { }, error -> onStart()));
    }

    @Override
    public void onDestroy() {
        view = null;
        disposables.dispose();
    }
}
