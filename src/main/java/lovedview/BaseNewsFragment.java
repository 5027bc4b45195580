/*
 * Gives news pages a fixed life cycle: each subclass supplies its layout, view setup and screen
 * name, and the base does the inflating and the screen tracking.
 */
package lovedview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import analytics3.ScreenTracker;

import com.galnobex.GalnoBex;

/**
 * A news page: inflates getLayoutId, hands the view to setupView, and tracks the screen on each
 * resume.
 */
public abstract class BaseNewsFragment extends Fragment {

    public abstract String getScreenName(GalnoBex instance);

    public abstract int getLayoutId();

    public abstract void setupView(View rootView);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container adds the returned view itself.
        View rootView = inflater.inflate(getLayoutId(), container, false);
        setupView(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        GalnoBex app = GalnoBex.instance;
        // The screen name is asked for anew on each resume, not cached.
        ScreenTracker.trackScreenOpen(app, getScreenName(app));
    }
}
