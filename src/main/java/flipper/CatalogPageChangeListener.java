package flipper;

import androidx.viewpager.widget.ViewPager;

import com.galnobex.ui.save.news.catalogue.view.custom_views.image_flipper.CatalogView;

/**
 * Keeps the catalogue view's current page and arrows in step with the pager, and tells its page
 * listener.
 */
public final class CatalogPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final CatalogView view;

    public CatalogPageChangeListener(CatalogView view) {
        this.view = view;
    }

    @Override
    public void onPageSelected(int position) {
        view.currentPage = position;
        CatalogView.updateArrowVisibility(view, position);
        if (view.pageSelectedListener != null) {
            view.pageSelectedListener.onPageSelected(position);
        }
    }
}
