/*
 * Fragment base that loads data only when the fragment is both shown to the user and has a view.
 * Either the view appears after the fragment became visible, or it becomes visible after its view
 * exists. viewCreated follows the view's life. dataLoaded is set by loadData and cleared only when
 * a fragment that was visible is hidden, so the next show loads again. Each load reports a
 * screen-open event when getLoadTag returns a tag.
 */
package app.core.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import analytics3.ScreenTracker;

import com.galnobex.GalnoBex;
import com.galnobex.core.daldalix.LoadingErrorSuccessDisplayer;

public abstract class LazyLoadFragment extends Fragment
{
    public boolean wasVisibleToUser = false;
    public LoadingErrorSuccessDisplayer loadingDisplayer;
    public boolean viewCreated = false;
    public boolean dataLoaded = false;

    /**
     * The default inflates getLayoutResId, so a subclass that keeps this default must override
     * that method to return a real layout.
     */
    public View createContentView(LayoutInflater inflater, ViewGroup container)
    {
        return inflater.inflate(getLayoutResId(), container, false);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Bound to this fragment's lifecycle, so the displayer follows create and destroy events.
        loadingDisplayer = new LoadingErrorSuccessDisplayer(getActivity(), getFragmentManager());
        this.getLifecycle().addObserver(loadingDisplayer);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = createContentView(inflater, container);
        onViewBound(v);
        // Set only after onViewBound, so a visible hint arriving during binding does not load into
        // a half-bound view.
        viewCreated = true;
        return v;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        viewCreated = false;
    }
    
    @Override
    public final void onPause()
    {
        super.onPause();
        this.getUserVisibleHint();
    }

    public abstract String getLoadTag(GalnoBex app);

    @Override
    public void onResume()
    {
        super.onResume();
        this.getUserVisibleHint();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        onPrepareViews();
        // Example: the hint turns true before the view exists, so setUserVisibleHint skips the
        // load and this branch runs it once the view is ready.
        if (getUserVisibleHint() && !dataLoaded) // already visible but not loaded yet
        {
            loadData();
        }
    }
    public void onViewBound(View view)
    {
        // override me
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);

        // Loads on every visible hint while the view exists, even if dataLoaded is already true.
        if (isVisibleToUser)
        {
            if (viewCreated)
            {
                loadData();
            }
        }
        else if (wasVisibleToUser) // only reset after having been visible
        {
            dataLoaded = false;
        }
        
        wasVisibleToUser = isVisibleToUser;
    }

    public void onHideContent()
    {
        // override me
    }

    public void loadData()
    {
        dataLoaded = true;
        GalnoBex app = GalnoBex.instance;
        String loadTag = getLoadTag(app);
        if (loadTag != null)
        {
            ScreenTracker.trackScreenOpen(app, loadTag);
        }
    }

    @Deprecated
    public int getLayoutResId()
    {
        return -1;
    }

    public void onPrepareViews()
    {
        // OVERRIDE ME
    }
}
