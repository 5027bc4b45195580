/*
 * Abstract binding for an onboarding-style layout that exposes a button, an input field, a
 * progress indicator, a spinner, four text views, a horizontal item list, a page indicator, a
 * WebView and a nested SecureCardBinding for an included layout. The constructor only stores the
 * views it is handed; a concrete subclass implements setViewModel for the TopUpPresenter and all
 * binding logic.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.galnobex.core.view.HorizontalItemsRecyclerView;
import com.pageindicator.PageIndicatorView;

import app.creditcard.TopUpPresenter;

public abstract class OnboardingBinding extends ViewDataBinding {
  public static final int NONE;

  public final Button nextButton;

  public final EditText inputText;

  public final CircularProgressIndicator progressIndicator;

  /**
   * The included layout's own binding, so its views are reached through this object rather than as
   * direct fields here.
   */
  public final SecureCardBinding includedContent;

  public final HorizontalItemsRecyclerView itemsList;

  public final Spinner spinner;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView descriptionText;

  public final TextView footerText;

  public final PageIndicatorView pageIndicator;

  public final WebView webView;

  /**
   * Stays null until the subclass's setViewModel assigns it.
   */
  public TopUpPresenter viewModel;

  static {
    NONE = 0;
  }

  public OnboardingBinding(Object _bindingComponent, View _root, Button nextButton,
      EditText inputText, CircularProgressIndicator progressIndicator,
      SecureCardBinding includedContent, HorizontalItemsRecyclerView itemsList, Spinner spinner,
      TextView titleText, TextView subtitleText, TextView descriptionText, TextView footerText,
      PageIndicatorView pageIndicator, WebView webView) {
    // Five local observable field slots are reserved, so the subclass registers with slot ids 0 to
    // 4.
    super(_bindingComponent, _root, 5);
    this.nextButton = nextButton;
    this.inputText = inputText;
    this.progressIndicator = progressIndicator;
    this.includedContent = includedContent;
    this.itemsList = itemsList;
    this.spinner = spinner;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.footerText = footerText;
    this.pageIndicator = pageIndicator;
    this.webView = webView;
  }

  public abstract void setViewModel(TopUpPresenter viewModel);
}
