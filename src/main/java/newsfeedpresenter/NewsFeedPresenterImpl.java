package newsfeedpresenter;

import android.content.Context;
import android.content.Intent;

import com.galnobex.ui.save.news.base.data.base.New;
import com.galnobex.ui.save.news.newsfeed.view.NewsFeedFragment;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.List;

import newsfeed.NewsFeedPresenter;
import newsfeed.NewsFeedView;
import newsfeeddata.NewsFeedInteractor;
import newsmodel.NewsItem;
import scheduling.Schedulers;

/**
 * Loads the news feed off the main thread each time the page resumes and shows it, or clears it
 * when there is none. Registers itself as the presenter of the NewsFeedFragment it is created with.
 */
public final class NewsFeedPresenterImpl implements NewsFeedPresenter {
    public NewsFeedView view;
    public final NewsFeedInteractor interactor;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public NewsFeedPresenterImpl(NewsFeedView view, NewsFeedInteractor interactor) {
        this.view = view;
        this.interactor = interactor;
        ((NewsFeedFragment) view).presenter = this;
    }

    @Override
    public void onFeedResumed() {
        disposables.add(Single.fromCallable(interactor::loadNews)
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

    /** The search action browses the news by segment. */
    @Override
    public void onSearchClicked() {
        Context context = ((NewsFeedFragment) view).getContext();
        if (context != null) {
            // Named by class name: the segments screen is built apart from the feed.
            context.startActivity(new Intent().setClassName(context, "com.galnobex.ui.save.news.segments.view.SegmentsActivity"));
        }
    }

    /** The user loved or un-loved a post; the post already holds the new state. */
    public void onPostLoveChanged(New post, boolean loved) {
        disposables.add(Completable.fromAction(() -> interactor.saveLove(post))
                .subscribeOn(Schedulers.io())
                .subscribe(() -> { }, error -> onFeedResumed()));
    }

    @Override
    public void onDestroy() {
        view = null;
        disposables.dispose();
    }
}
