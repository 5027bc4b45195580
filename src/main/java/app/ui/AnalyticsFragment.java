/*
 * Fragment that caches its screen name and group from the AnalyticsScreen methods in
 * onViewCreated. On each resume, while the user-visible hint is true and a name is set, it
 * launches an "_open" event. The lifecycle calls onViewCreated before onResume, so until then
 * screenName is null and nothing is sent. A non-null group is passed through z_2.e with '_' and
 * placed before the name.
 */
package app.ui;

import analytics.events.AnalyticsEvent;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.z_2;

import com.galnobex.GalnoBex;

import io.EventFactory;

import unnamed.TextHelper;

/** Fragment that sends a screen opening analytics event when resumed */
public abstract class AnalyticsFragment extends Fragment implements AnalyticsScreen {

    public String screenName;
    public String screenGroup;

    @Override
    public final void onResume() {
        super.onResume();

        if (getUserVisibleHint() && screenName != null) {
            String group = null;
            if (screenGroup != null) {
                group = z_2.e(new StringBuilder(), screenGroup, '_');
            }
            String eventName = TextHelper.newBuilder(group).append(screenName).append("_open").toString();
            AnalyticsEvent e = EventFactory.create(eventName);
            GalnoBex.instance.sdkLauncher.launch(e);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        screenName = getScreenName();
        screenGroup = getScreenGroup();
    }
}
