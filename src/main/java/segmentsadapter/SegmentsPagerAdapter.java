package segmentsadapter;

import android.content.Context;
import android.melon.com.database.entity.SegmentsEntity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.galnobex.R;
import com.galnobex.ui.save.news.retailers.view.RetailersFragment;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * The segments screen's pages: the default page first, then one retailers page a segment. The
 * default page gets the saved notification extras; a segment page gets its segment as JSON under
 * "selected_segment".
 */
public class SegmentsPagerAdapter extends FragmentStatePagerAdapter {

    /** The page that lists the retailers of every segment. */
    public static final class DefaultPage {
    }

    public final Context context;

    public ArrayList items;

    public Bundle savedState;

    public SegmentsPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Fragment getItem(int position) {
        Object item = items.get(position);
        RetailersFragment fragment = new RetailersFragment();
        if (item instanceof SegmentsEntity) {
            Bundle arguments = new Bundle();
            arguments.putString("selected_segment", new Gson().toJson(item));
            fragment.setArguments(arguments);
        } else {
            fragment.setArguments(savedState);
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Object item = items.get(position);
        if (item instanceof SegmentsEntity) {
            return ((SegmentsEntity) item).getName();
        }
        return context.getString(R.string.segments_default_page_title);
    }
}
