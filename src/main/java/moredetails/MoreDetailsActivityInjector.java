package moredetails;

/** Injector of its screen; the app components implement it. */
public interface MoreDetailsActivityInjector {
    void injectMoreDetailsActivity(com.galnobex.more_details.ui.MoreDetailsActivity activity);
}
