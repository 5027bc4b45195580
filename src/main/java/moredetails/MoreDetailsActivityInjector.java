package moredetails;

import com.galnobex.more_details.ui.MoreDetailsActivity;

/** Injector of its screen; the app components implement it. */
public interface MoreDetailsActivityInjector {
    void injectMoreDetailsActivity(MoreDetailsActivity activity);
}
