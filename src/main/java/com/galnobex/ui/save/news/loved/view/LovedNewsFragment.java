/*
 * Displays the loved news list in one bound container, driven by a presenter that setupView
 * creates with this fragment as its view. setupView binds the layout, wires click and update
 * listeners into the container, creates the presenter and, if the fragment is already visible to
 * the user, notifies it; setUserVisibleHint does the same later. showNews, refreshNews and
 * clearNews act only on the container, and onDestroyView releases the bindings, the presenter and
 * the disposables.
 */
package com.galnobex.ui.save.news.loved.view;

import android.view.View;

import app.vignettes.history.AppUtils;

import lovednews.LovedNewsPresenter;
import lovednews.LovedNewsView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galnobex.GalnoBex;
import com.galnobex.R;
import com.galnobex.ui.save.news.base.custom_views.containers.RetailerNewsContainer;

import lovedpresenter.LovedNewsPresenterImpl;

import lovedview.BaseNewsFragment;
import lovedview.LovedNewsClickListener;
import lovedview.LovedNewsUpdateListener;

import disposables.DisposableBag;

import java.util.List;

import newsmodel.NewsItem;

import tracking.Tracker;

public class LovedNewsFragment extends BaseNewsFragment implements LovedNewsView {

    @BindView(R.id.fragment_loved_retailer_news_container) RetailerNewsContainer mRetailerNewsContainer;

    public Tracker tracker;
    public Unbinder unbinder;

    public LovedNewsPresenter presenter;

    public final DisposableBag disposables = new DisposableBag();

    @Override public final String getScreenName(GalnoBex instance){
        return instance.getString(R.string.analytics_screen_news_loved);
    }

    @Override public final int getLayoutId(){
        return R.layout.fragment_loved_news;
    }

    public final void showNews(List<NewsItem> news){
        // News that arrives while the fragment is not marked visible to the user is dropped rather
        // than queued.
        if (getUserVisibleHint()) {
            mRetailerNewsContainer.setNewsList(news);
            mRetailerNewsContainer.showRecyclerView();
        }
    }

    @Override
    public final void refreshNews() {
        mRetailerNewsContainer.scrollToTop(true);
    }

    public final void clearNews() {
        mRetailerNewsContainer.hideRecyclerView();
    }

    @Override public final void onDestroyView(){
        super.onDestroyView();
        // Unbinding nulls mRetailerNewsContainer, so the show, refresh and clear methods must not
        // run after this. The binding throws if it is unbound twice.
        if (unbinder != null) unbinder.unbind();
        presenter.onDestroy();
        disposables.dispose();
    }

    @Override public final void setupView(final View rootView){
        unbinder = ButterKnife.bind(this, rootView);

        mRetailerNewsContainer.initAdapter(this,
            new LovedNewsClickListener(this));

        mRetailerNewsContainer.setNewsUpdateListener(new LovedNewsUpdateListener(this));

        // The presenter sets itself on this view
        new LovedNewsPresenterImpl(this, new AppUtils());
        // This relies on the constructor above having assigned presenter. Only a fragment that is
        // already visible is signalled here; later changes come through setUserVisibleHint.
        if (getUserVisibleHint()) presenter.onVisible();
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Since this may be called before presenter is initialized, we need to check if presenter is null
        if (isVisibleToUser && presenter != null) presenter.onVisible();
    }
}
