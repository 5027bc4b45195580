package postlists;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.galnobex.ui.save.news.base.custom_views.PostView;

/**
 * A vertical list of news posts. The subclass makes the adapter and its image loader; the list
 * counts how many times the user started scrolling it.
 */
public abstract class PostsRecyclerView extends RecyclerView {
    public int timesScrolledCount;

    public PostsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_DRAGGING) {
                    timesScrolledCount++;
                }
            }
        });
    }

    public abstract RecyclerView.Adapter createAdapter(Context context, Object imageLoader, PostView.PostLoveListener loveListener);

    public abstract Object createImageLoader(RequestManager glide);

    /** Sets the adapter up for a list shown in a fragment. */
    public final void setUp(Fragment fragment, PostView.PostLoveListener loveListener) {
        setAdapter(createAdapter(fragment.requireContext(), createImageLoader(Glide.with(fragment)), loveListener));
    }

    /** Sets the adapter up for a list shown directly in an activity. */
    public final void initAdapter(FragmentActivity activity, PostView.PostLoveListener loveListener) {
        setAdapter(createAdapter(activity, createImageLoader(Glide.with(activity)), loveListener));
    }

    public final int getTimesScrolledCount() {
        return timesScrolledCount;
    }
}
