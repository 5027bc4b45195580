/*
 * Sends analytics events tied to a screen. Each start reads getOpenScreenName and launches
 * "<name>_open", and back and home presses send events built by sendScreenEvent. A null name turns
 * all three events off. onHomePressed can set ignoreBackEvent, which suppresses just the next back
 * event; onBackPressed and onDestroy clear it.
 */
package app.ui;

import analytics.events.AnalyticsEvent;

import app.core.base.BaseActivity;

import com.galnobex.GalnoBex;
import com.galnobex.ui.customview.toolbar.ToolbarBase;

import io.EventFactory;

import unnamed.TextHelper;

/** Adds automatic screen opening, back button and home button events analytics */
public abstract class AnalyticsActivity
    extends BaseActivity
    implements ToolbarBase.HomeButtonListener {

  public abstract String getOpenScreenName();

  public abstract AnalyticsScreen getAnalyticsScreen();

  public String screenName;

  public boolean ignoreBackEvent = false;

  public final void sendScreenEvent(String event) {
    StringBuilder sb = new StringBuilder();
    AnalyticsScreen analyticsScreen = getAnalyticsScreen();
    String prefix = android.melon.com.database.entity.b_2.b(new StringBuilder(), this.screenName, "_");
    // The analytics screen's own name plus "_" is added only when getAnalyticsScreen and its
    // getScreenName are both non-null. Otherwise the prefix stays as built from screenName.
    if (analyticsScreen != null && analyticsScreen.getScreenName() != null) {
      prefix =
          TextHelper.newBuilder(prefix).append(analyticsScreen.getScreenName()).append("_")
              .toString();
    }
    String eventName =
        sb.append(prefix).append(event).toString();
    AnalyticsEvent e = EventFactory.create(eventName);
    GalnoBex.instance.sdkLauncher.launch(e);
  }

  @Override
  public void onBackPressed() {
    // Super is called in every case, so navigation happens even when no event is sent or the event
    // is skipped.
    if (screenName != null) {
      if (ignoreBackEvent) {
        ignoreBackEvent = false;
      } else {
        sendScreenEvent("back");
      }
    }
    super.onBackPressed();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    ignoreBackEvent = false;
  }

  @Override
  public final void onStart() {
    super.onStart();
    // Read on every start, so a subclass can change the name between visits. For example, "cart"
    // launches "cart_open".
    screenName = getOpenScreenName();
    if (screenName != null) {
      AnalyticsEvent appOpenEvent = EventFactory.create(screenName + "_open");
      GalnoBex.instance.sdkLauncher.launch(appOpenEvent);
    }
  }


  @Override
  public final void onHomePressed(boolean ignoreBack) {
    if (screenName != null) {
      // The flag is stored before the home event is sent, so a back press that follows sees it.
      this.ignoreBackEvent = ignoreBack;
      sendScreenEvent("home");
    }
  }
}
