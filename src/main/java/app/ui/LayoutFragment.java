/*
 * Inflates getLayoutId into the container without attaching it, and hands the view to bindViews
 * before returning it. onBaseCreate runs right after Fragment.onCreate. Both AnalyticsScreen names
 * default to null, so a subclass must override getScreenName for any open event to be sent.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Fragment with simple layout inflation */
@Deprecated
public abstract class LayoutFragment extends AnalyticsFragment {

    public abstract int getLayoutId();

    public abstract void bindViews(View parent);

    public void onBaseCreate() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onBaseCreate();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        bindViews(view);
        return view;
    }

    @Override
    public String getScreenGroup() {
        return null;
    }

    @Override
    public String getScreenName() {
        return null;
    }
}
