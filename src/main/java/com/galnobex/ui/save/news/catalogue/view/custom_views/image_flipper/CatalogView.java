/*
 * Pages through catalogue page images with a HackyViewPager and left and right arrow buttons.
 * setup must run first: it builds a CatalogPagerAdapter from the page list, attaches a
 * CatalogPageChangeListener and shows the right arrow when there is more than one page. Before
 * setup, the arrow handlers and setPage throw IllegalArgumentException. The arrows step from
 * currentPage, which this class reads but never writes, and move the pager through setPage.
 */
package com.galnobex.ui.save.news.catalogue.view.custom_views.image_flipper;

import flipper.CatalogPageChangeListener;
import flipper.CatalogPagerAdapter;
import flipper.OnPageSelectedListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnobex.R;

import java.util.ArrayList;

/**
 * CatalogView - View that shows catalogue pages.
 */
public class CatalogView extends FrameLayout {

	@BindView(R.id.catalog_hacky_view_pager)
    HackyViewPager mViewPager;
    @BindView(R.id.catalog_left_image_button)
    ImageButton mLeftButton;
    @BindView(R.id.catalog_right_image_button)
    ImageButton mRightButton;

    public int currentPage;
	public CatalogPagerAdapter pagerAdapter;
    public OnPageSelectedListener pageSelectedListener;

    public CatalogView(Context context, AttributeSet attrs) {
        super(context, attrs);
	    LayoutInflater.from(context).inflate(R.layout.catalog_view_layout, this);
        // Inflation must come first, because the binding looks up the pager and buttons among the
        // children just added.
        ButterKnife.bind(this, this);
	}

    /**
     * Middle pages show both arrows. Page 0 hides the left arrow and shows the right one when
     * there is a next page, and the last page hides the right arrow and shows the left one.
     */
    public static void updateArrowVisibility(CatalogView catalogView, int newPage) {
        // With 5 pages the last position is 4. Pages 1 to 3 take this branch, page 0 takes the
        // next one and page 4 the final one.
        if ((newPage > 0) && (newPage < catalogView.getLastItemPosition())) {
            catalogView.mLeftButton.setVisibility(VISIBLE);
            catalogView.mRightButton.setVisibility(VISIBLE);
        } else if (newPage == 0) {
            catalogView.mLeftButton.setVisibility(GONE);
            // With a single page the last position is 0, so the right arrow keeps whatever
            // visibility it already had.
            if (catalogView.getLastItemPosition() > 0) {
                catalogView.mRightButton.setVisibility(VISIBLE);
            }
        } else {
            catalogView.mLeftButton.setVisibility(VISIBLE);
            catalogView.mRightButton.setVisibility(GONE);
        }
    }

    private int getLastItemPosition() {
        return pagerAdapter.getCount() - 1;
    }

    public final void setup(FragmentManager fragmentManager, ArrayList clPages) {
        pagerAdapter = new CatalogPagerAdapter(fragmentManager, clPages);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new CatalogPageChangeListener(this));
        // Only the right arrow is touched here. The left arrow keeps its layout visibility until
        // updateArrowVisibility changes it.
        if (clPages.size() > 1) {
            mRightButton.setVisibility(VISIBLE);
        }
    }

	@Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // This removes every page change listener, including the one setup added, so the view
        // receives no page events once detached.
        mViewPager.clearOnPageChangeListeners();
    }
	
	@OnClick(R.id.catalog_left_image_button)
    public void onLeftArrowClicked() {
        if (pagerAdapter == null) throw new IllegalArgumentException("ImageFlipperView is not initialized: call ImageFlipperViewt#setup() before using it");
        int page = currentPage;
        if (page > 0) {
            --page;
            setPage(page);
        }
    }

    @OnClick(R.id.catalog_right_image_button)
    public void onRightArrowClicked() {
        if (pagerAdapter == null) throw new IllegalArgumentException("ImageFlipperView is not initialized: call ImageFlipperViewt#setup() before using it");
        // With 3 pages, currentPage 1 moves to page 2. At page 2, the last position, the click
        // does nothing.
        if (currentPage < getLastItemPosition()) {
            setPage(currentPage + 1);
        }
    }

    public void setOnPageSelectedListener(OnPageSelectedListener listener) {
        pageSelectedListener = listener;
    }

    public void setPage(int newPage) {
        if (pagerAdapter == null) throw new IllegalArgumentException("ImageFlipperView is not initialized: call ImageFlipperViewt#setup() before using it");
        mViewPager.setCurrentItem(newPage);
    }
}
