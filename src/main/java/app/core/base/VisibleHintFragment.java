/*
 * Reports a screen-open event whenever the fragment is made visible through its hint, and again on
 * each resume while the hint is true. Both methods are final, and a null message from
 * getVisibleMessage skips the report.
 */
package app.core.base;

import androidx.fragment.app.Fragment;

import analytics3.ScreenTracker;

@Deprecated
public abstract class VisibleHintFragment extends Fragment {
    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            String visibleMessage = this.getVisibleMessage();
            if (visibleMessage != null) {
                ScreenTracker.trackScreenOpen(this.getActivity(), visibleMessage);
            }
        }
    }

    public abstract String getVisibleMessage();

    @Override
    public final void onResume() {
        super.onResume();
        // A resumed fragment whose hint is false is hidden, for example an off-screen page, so it
        // is not reported.
        if (this.getUserVisibleHint()) {
            String visibleMessage = this.getVisibleMessage();
            if (visibleMessage != null) {
                ScreenTracker.trackScreenOpen(this.getActivity(), visibleMessage);
            }
        }
    }
}
