/*
 * Feeds the catalogue pager a new page fragment for each image id and passes the id as the
 * argument "image_id_extra".
 */
package flipper;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.galnobex.ui.save.news.catalogue.view.custom_views.image_flipper.CatalogPageFragment;

import java.util.ArrayList;

/**
 * One CatalogPageFragment per catalogue page image id.
 */
public final class CatalogPagerAdapter extends FragmentStatePagerAdapter {
    public final ArrayList pageImageIds;

    public CatalogPagerAdapter(FragmentManager fragmentManager, ArrayList pageImageIds) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, pages off screen stay STARTED and only the
        // visible page is resumed.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.pageImageIds = pageImageIds;
    }

    @Override
    public Fragment getItem(int position) {
        CatalogPageFragment fragment = new CatalogPageFragment();
        Bundle args = new Bundle();
        // The list is raw, so each element is cast to String here; an element of another type
        // throws ClassCastException.
        args.putString("image_id_extra", (String) pageImageIds.get(position));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return pageImageIds == null ? 0 : pageImageIds.size();
    }
}
